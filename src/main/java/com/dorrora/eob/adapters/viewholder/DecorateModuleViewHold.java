/*
 * Declares the decorate-module row with constructors only. The annotation names its layout, the
 * class has no view fields or bind method, and the underscore subclass inflates the layout.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌团装修模块位。视图由DecorateModuleViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_decorate_module)
public class DecorateModuleViewHold extends LinearLayout {

    public DecorateModuleViewHold(Context context) {
        super(context);
    }

    public DecorateModuleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
