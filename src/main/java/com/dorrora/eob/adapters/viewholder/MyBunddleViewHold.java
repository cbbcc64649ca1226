/*
 * Has no fields or logic of its own; everything it shows comes from its static layout, so a layout
 * change needs no code change here.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌团头部轮播位。视图由MyBunddleViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_my_bunddle)
public class MyBunddleViewHold extends LinearLayout {

    public MyBunddleViewHold(Context context) {
        super(context);
    }

    public MyBunddleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
