/*
 * Stand-in for RollViewPager's RollPagerView (com.jude.rollviewpager), which no registry here
 * serves (the app's MyRollPagerView builds on it): a ViewPager with a HintView along its bottom.
 * With a play delay set it turns to the next page (wrapping) every delay ms while it is attached to
 * a window and has more than one page. Only the members the app's pager uses.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.HintView;

/**
 * A ViewPager fills the frame, and the HintView is laid on its bottom edge. Page selections and
 * the adapter's data changes both keep the hint's dots in step through initHint and setCurrent.
 * playTask moves one page on and then reposts itself, so it keeps firing every playDelay ms while
 * attached.
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private View hintView;
    private int playDelay;
    private boolean attached;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            schedulePlay();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // The library reads its own XML attributes here. This one passes attrs only to
        // FrameLayout, so the play delay and the hint come only from the setters.
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(position);
                }
            }
        });
    }

    /** The hint must be a View that implements HintView. */
    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = (View) hint;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        hintView.setPadding(pad, pad, pad, pad);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initHint();
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedulePlay();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = viewPager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        initHint();
    }

    private void initHint() {
        if (hintView instanceof HintView) {
            PagerAdapter adapter = viewPager.getAdapter();
            ((HintView) hintView).initView(adapter == null ? 0 : adapter.getCount(), Gravity.CENTER_HORIZONTAL);
            ((HintView) hintView).setCurrent(viewPager.getCurrentItem());
        }
    }

    private void schedulePlay() {
        removeCallbacks(playTask);
        if (attached && playDelay > 0) {
            postDelayed(playTask, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
