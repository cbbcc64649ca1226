package com.dorrora.eob.interfaces;

/**
 * 列表适配器的点击回调
 */
public interface AdapterClickListener<T> {
    /** 点击条目 */
    void setOnItemClickListener(int position, T item);

    /** 点击条目里的控件 */
    void setOnViewClickListener(T item);
}
