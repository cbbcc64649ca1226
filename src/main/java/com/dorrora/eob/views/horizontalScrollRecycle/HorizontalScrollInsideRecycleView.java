/*
 * A horizontal RecyclerView for use inside a vertically scrolling parent. On every touch event it
 * tells the parent, from needSlidingAround, whether the parent may intercept. True keeps the
 * gesture in this list, and false lets the parent take over.
 */
package com.dorrora.eob.views.horizontalScrollRecycle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在竖向列表中的横向列表：滑动时不让父列表拦截，滑到尽头(needSlidingAround为false)时交还父列表
 */
public class HorizontalScrollInsideRecycleView extends RecyclerView {

    /**
     * True by default, so the parent cannot take a gesture from this list until the flag is set to
     * false.
     */
    private boolean needSlidingAround = true;

    public HorizontalScrollInsideRecycleView(Context context) {
        super(context);
    }

    public HorizontalScrollInsideRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollInsideRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNeedSlidingAround(boolean needSlidingAround) {
        this.needSlidingAround = needSlidingAround;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // Sent before each dispatch, and ViewGroup passes the request up through every
            // ancestor.
            getParent().requestDisallowInterceptTouchEvent(needSlidingAround);
        }
        return super.dispatchTouchEvent(ev);
    }
}
