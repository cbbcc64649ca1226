package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.models.BrandGroupProductInfoList;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌团商品。视图由BrandGroupItemViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_group_item)
public class BrandGroupItemViewHold extends LinearLayout {

    public BrandGroupItemViewHold(Context context) {
        super(context);
    }

    public BrandGroupItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(BrandGroupProductInfoList item) {
    }
}
