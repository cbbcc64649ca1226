/*
 * Declares a LinearLayout row whose layout is inflated by the ActivityProductViewHold_ subclass;
 * it holds no views or logic of its own.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 活动商品(已停用)。视图由ActivityProductViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_activity_product)
public class ActivityProductViewHold extends LinearLayout {

    public ActivityProductViewHold(Context context) {
        super(context);
    }

    public ActivityProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
