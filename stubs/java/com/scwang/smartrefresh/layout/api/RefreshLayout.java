/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout), which
 * no registry here serves: only the members the app calls on the layout its listeners receive.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshState getState();

    boolean autoRefresh();

    boolean autoLoadMore();
}
