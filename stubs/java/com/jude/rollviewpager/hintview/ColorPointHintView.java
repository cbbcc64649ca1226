/*
 * Stand-in for RollViewPager's ColorPointHintView (com.jude.rollviewpager), which no registry here
 * serves: a row of round dots, the current page's in the focus colour, the others in the normal one.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * initView rebuilds one 6 dp dot per page, with 3 dp on each side, and marks page 0. setCurrent
 * then recolours every dot, giving the given index focusColor.
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            dot.setBackground(dot(normalColor));
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(dot(i == current ? focusColor : normalColor));
        }
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }
}
