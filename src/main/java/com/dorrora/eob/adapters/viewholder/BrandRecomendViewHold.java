/*
 * Declares the brand-recommendation row: the annotation names its layout and the underscore
 * subclass inflates it. The class holds no view fields, and bind takes a model, its position and
 * the list size.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.models.BrandRecomendModel;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌推荐。视图由BrandRecomendViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_recomend)
public class BrandRecomendViewHold extends LinearLayout {

    public BrandRecomendViewHold(Context context) {
        super(context);
    }

    public BrandRecomendViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(BrandRecomendModel model, int position, int size) {
    }
}
