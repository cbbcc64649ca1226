/*
 * An AppCompatImageView subclass with the three usual constructors and no extra behaviour, giving
 * layouts a separate type for the floating icon.
 */
package com.dorrora.eob.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 首页悬浮广告图标
 */
public class FloatingImageView extends AppCompatImageView {

    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
