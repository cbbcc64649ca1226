/*
 * Callbacks from AutoLoadMoreRecyclerView: reload from the first page, load the next page, and the
 * running vertical scroll total.
 */
package com.dorrora.eob.views.autorefresh;

/**
 * AutoLoadMoreRecyclerView的刷新/加载更多回调
 */
public interface MyPtrClassicListener {

    void onRefreshBegin();

    void onLoadMoreBegin();

    void setScrollY(float scrollY);
}
