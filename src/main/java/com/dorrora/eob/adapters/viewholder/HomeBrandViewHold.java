/*
 * Declares the row backed by adapter_home_brand: the annotation names the layout and the
 * underscore subclass inflates it. The class has no view fields, and bind receives a
 * GroupTeMaiModle.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.models.GroupTeMaiModle;

import org.androidannotations.annotations.EViewGroup;

/**
 * 特卖商品。视图由HomeBrandViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_home_brand)
public class HomeBrandViewHold extends LinearLayout {

    public HomeBrandViewHold(Context context) {
        super(context);
    }

    public HomeBrandViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GroupTeMaiModle model) {
    }
}
