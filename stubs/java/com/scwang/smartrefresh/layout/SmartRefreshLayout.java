/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves:
 * a plain vertical container holding its header (a ClassicsHeader child, if any) above its content.
 * It keeps the refresh state and runs the listeners: a refresh starts from autoRefresh() or from a
 * downward pull of the content at its top; a load-more starts from autoLoadMore() or when a
 * RecyclerView content is scrolled to its end. finishRefresh/finishLoadMore (optionally delayed)
 * return to the idle state; finishLoadMoreWithNoMoreData stops further load-mores until the next
 * refresh finishes or setNoMoreData(false) is called. Only the members the app calls, plus those two triggers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays header and content out as plain LinearLayout rows, so the header only shows or hides and
 * the content never moves with the finger; the library's SmartRefreshLayout extends ViewGroup and
 * slides header and content by the pull distance. Here the listeners run straight from
 * autoRefresh, autoLoadMore and the touch and scroll handlers, on the calling thread.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData = false;
    private float dragRate = 0.5f;

    // pull gesture
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** How far the header follows the finger, as a share of the finger's travel. */
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None || refreshListener == null) {
            return false;
        }
        state = RefreshState.Refreshing;
        ClassicsHeader header = findHeader();
        if (header != null) {
            header.onRefreshing();
        }
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None || loadMoreListener == null) {
            return false;
        }
        state = RefreshState.Loading;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends a running refresh now, or after delayed ms; a refresh that already ended stays ended. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (state == RefreshState.Refreshing) {
                state = RefreshState.None;
                noMoreData = false;
                ClassicsHeader header = findHeader();
                if (header != null) {
                    header.onIdle(true);
                }
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable finish = () -> {
            if (state == RefreshState.Loading) {
                state = RefreshState.None;
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private ClassicsHeader findHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return (ClassicsHeader) getChildAt(i);
            }
        }
        return null;
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private float pullThreshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = findContent();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (enableRefresh && state == RefreshState.None && atTop && ev.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        ClassicsHeader header = findHeader();
        // A release starts a refresh only once the finger has travelled past 60dp divided by
        // dragRate: at the default 0.5 that is 120dp, or 240px at density 2. The library measures
        // the pull against its header's height instead.
        boolean over = (ev.getY() - downY) * dragRate > pullThreshold();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (header != null) {
                    header.onPulling(over);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (header != null) {
                    header.onIdle(false);
                }
                if (over && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                }
                return true;
            default:
                return true;
        }
    }
}
