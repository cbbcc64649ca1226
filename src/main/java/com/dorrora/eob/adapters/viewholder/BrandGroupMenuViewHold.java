package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.MainCategoryId;

import org.androidannotations.annotations.EViewGroup;

/**
 * 品牌团分类菜单。视图由BrandGroupMenuViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_group_menu)
public class BrandGroupMenuViewHold extends LinearLayout {

    public BrandGroupMenuViewHold(Context context) {
        super(context);
    }

    public BrandGroupMenuViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(MainCategoryId category, String selectId) {
    }
}
