/*
 * RecyclerView that asks a MyPtrClassicListener for the next page when scrolled down to the last
 * item, and for a reload on refresh. The loading flag blocks repeat requests until
 * refreshCompleted clears it. loadAll, set by the caller when no pages remain, blocks loadMore and
 * is reset by refresh. On every scroll the view also reports the running vertical total.
 */
package com.dorrora.eob.views.autorefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部自动加载更多的列表：加载中或已全部加载(setLoadAll)时不再触发，refreshCompleted结束本次加载
 */
public class AutoLoadMoreRecyclerView extends RecyclerView {

    private MyPtrClassicListener listener;
    private boolean loading = false;
    private boolean loadAll = false;
    /**
     * The sum of every dy since the view was created; refresh does not reset it.
     */
    private float scrollYTotal = 0;

    public AutoLoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public AutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollYTotal += dy;
                if (listener != null) {
                    listener.setScrollY(scrollYTotal);
                }
                // Only a downward scroll triggers loading, so a list that never needs to scroll
                // has to call loadMore itself.
                if (dy > 0 && isAtBottom()) {
                    loadMore();
                }
            }
        });
    }

    private boolean isAtBottom() {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and passes this check; other layout
        // managers never count as at the bottom.
        if (lm instanceof LinearLayoutManager && getAdapter() != null) {
            // With an empty adapter both sides are -1, so an empty list counts as at the bottom.
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1;
        }
        return false;
    }

    /** 加载下一页 */
    public void loadMore() {
        // Needs a listener, no request in progress, and more pages left.
        if (listener != null && !loading && !loadAll) {
            loading = true;
            listener.onLoadMoreBegin();
        }
    }

    /** 下拉刷新：重新从第一页加载 */
    public void refresh() {
        if (listener != null) {
            // Marks a load as in progress even if a page load is already running, and allows page
            // loads again once this reload completes.
            loading = true;
            loadAll = false;
            listener.onRefreshBegin();
        }
    }

    public void setOnRefreshListener(MyPtrClassicListener listener) {
        this.listener = listener;
    }

    public void setLoadAll(boolean loadAll) {
        this.loadAll = loadAll;
    }

    public boolean isLoadAll() {
        return loadAll;
    }

    /**
     * Must be called after each refresh and each page load; until it is, loadMore does nothing.
     */
    public void refreshCompleted() {
        loading = false;
    }
}
