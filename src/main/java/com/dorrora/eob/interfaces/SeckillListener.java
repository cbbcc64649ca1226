/*
 * Click callback: one method gets a brand group id, the other a whole list item.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.SeckillListMode;

/**
 * 品牌团/秒杀列表的点击回调
 */
public interface SeckillListener {
    void setITemClickBrandGroupListener(String brandGroupId);

    void setItemClickListener(SeckillListMode item);
}
