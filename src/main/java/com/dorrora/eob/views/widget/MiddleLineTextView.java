/*
 * TextView that draws its text with a line through it, used for original prices.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带中划线的 TextView(原价)
 */
public class MiddleLineTextView extends AppCompatTextView {

    public MiddleLineTextView(Context context) {
        this(context, null);
    }

    public MiddleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR-ing keeps the paint's existing flags and adds strike-through plus anti-aliasing, so
        // both constructors give the same look.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
