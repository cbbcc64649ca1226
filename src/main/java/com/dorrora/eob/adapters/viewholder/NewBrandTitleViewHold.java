/*
 * Holds no fields or behaviour; the brand-group title is entirely static layout content, so
 * nothing here needs binding.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌团标题。视图由NewBrandTitleViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_new_brand_title)
public class NewBrandTitleViewHold extends LinearLayout {

    public NewBrandTitleViewHold(Context context) {
        super(context);
    }

    public NewBrandTitleViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
