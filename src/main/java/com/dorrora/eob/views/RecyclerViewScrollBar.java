/*
 * A view that moves sideways to follow the horizontal scroll position of the RecyclerView it is
 * attached to.
 */
package com.dorrora.eob.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向导航列表下方的滚动条(占位条)
 */
public class RecyclerViewScrollBar extends View {

    public RecyclerViewScrollBar(Context context) {
        super(context);
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 跟随横向列表的滚动位置平移 */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The distance the list can scroll: total content width minus the visible width.
                int range = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent();
                // A fraction from 0 to 1, or 0 when the content fits and nothing can scroll.
                float ratio = range > 0 ? (float) rv.computeHorizontalScrollOffset() / range : 0;
                // The bar moves at most its own width, e.g. range 1000, offset 250 and width 80
                // give 0.25 × 80 = 20 px.
                setTranslationX(ratio * getWidth());
            }
        });
    }
}
