/*
 * Implements the pager library's HintView with empty methods and no drawing of its own, so a
 * carousel using it shows no page indicator.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.view.View;

import com.jude.rollviewpager.hintview.HintView;

/**
 * 只有一张轮播图时用的指示器：什么也不显示
 */
public class EmptyShapHintView extends View implements HintView {

    public EmptyShapHintView(Context context) {
        super(context);
    }

    @Override
    public void initView(int length, int gravity) {
    }

    @Override
    public void setCurrent(int current) {
    }
}
