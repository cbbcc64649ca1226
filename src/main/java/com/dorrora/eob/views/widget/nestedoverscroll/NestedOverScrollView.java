/*
 * NestedScrollView that reports every scroll offset change together with whether a finger is down,
 * and detects drags past the top or bottom edge. onTouchEvent tracks the gesture and tells the
 * over-scroll listeners when an over-scroll starts, how far it has gone and when it ends. It still
 * hands every event to the normal scroll handling.
 */
package com.dorrora.eob.views.widget.nestedoverscroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的滚动容器：滚动时回调 ScrollerListeners(滚动距离)，在顶部或底部继续拉动时回调越界监听
 */
public class NestedOverScrollView extends NestedScrollView implements OverScrollView {

    private ScrollerListeners scrollerListeners;
    /**
     * Every added listener is notified in the order it was added; a listener added twice is
     * notified twice.
     */
    private final List<OnOverScrollListener> overScrollListeners = new ArrayList<>();
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, so scroll changes from a fling
     * after release report false.
     */
    private boolean touching;
    private float downY;
    /**
     * Zero means no over-scroll is in progress; otherwise it holds the edge the over-scroll
     * started at, so EDGE_TOP and EDGE_BOTTOM have to be nonzero.
     */
    private int overEdge;

    public NestedOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(ScrollerListeners listener) {
        scrollerListeners = listener;
    }

    public void addOnOverScrollListener(OnOverScrollListener listener) {
        overScrollListeners.add(listener);
    }

    /** 已滚到底部 */
    public boolean isScrollBottom() {
        // Also true when the content is too short to scroll.
        return !canScrollVertically(1);
    }

    /** 手指正按在上面 */
    public boolean isTouchEvent() {
        return touching;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollerListeners != null) {
            scrollerListeners.scroller(t, oldt, touching);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Origin of the gesture; it is moved to the crossing point once an over-scroll
                // starts.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up from downY, which pulls the content
                // toward the bottom edge.
                float dy = downY - ev.getY();
                // Bottom edge when pulling up with no room to scroll down, top edge when pulling
                // down with no room to scroll up, and 0 otherwise.
                int edge = dy > 0 && isScrollBottom() ? EDGE_BOTTOM : dy < 0 && !canScrollVertically(-1) ? EDGE_TOP : 0;
                if (edge != 0 && overEdge == 0) {
                    overEdge = edge;
                    // Resetting the origin makes the reported distance start at 0 where the edge
                    // was hit, not at the first touch.
                    downY = ev.getY();
                    dy = 0;
                    for (OnOverScrollListener l : overScrollListeners) {
                        l.onOverScrollStart(this, edge);
                    }
                }
                // Once started, the edge is not checked again until release. Example: with the
                // origin reset at y 500, a finger at 440 reports 60, and moving back to 530
                // reports 30.
                if (overEdge != 0) {
                    for (OnOverScrollListener l : overScrollListeners) {
                        l.onOverScrollDistanceChange(this, Math.abs(dy));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (overEdge != 0) {
                    for (OnOverScrollListener l : overScrollListeners) {
                        l.onOverScrollEnd(this, overEdge);
                    }
                    overEdge = 0;
                }
                break;
            default:
                break;
        }
        // Calling super keeps normal scrolling working alongside the edge tracking.
        return super.onTouchEvent(ev);
    }

    public interface ScrollerListeners {
        /** scrollY 为当前滚动距离 */
        void scroller(int scrollY, int oldScrollY, boolean isTouch);
    }
}
