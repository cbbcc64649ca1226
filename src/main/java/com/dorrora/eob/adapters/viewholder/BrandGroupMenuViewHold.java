/*
 * Shows one brand-group category in a menu. The underscore subclass inflates the layout and finds
 * tvMenu, and bind sets its name and selection styling from a MainCategoryId and the chosen id.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.MainCategoryId;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌团分类菜单。视图由BrandGroupMenuViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_group_menu)
public class BrandGroupMenuViewHold extends LinearLayout {

    @ViewById(R.id.tv_menu)
    TextView tvMenu;

    public BrandGroupMenuViewHold(Context context) {
        super(context);
    }

    public BrandGroupMenuViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 选中的分类(id 等于 selectId)白字红底，其余深色字无底色 */
    public void bind(MainCategoryId category, String selectId) {
        // The category id is compared with equals, so a null selectId marks no item. Colour and
        // background are set in both branches, so a reused view never keeps an earlier selection.
        boolean selected = category.getId().equals(selectId);
        tvMenu.setText(category.getName());
        tvMenu.setTextColor(getResources().getColor(selected ? R.color.white : R.color.color_222222));
        tvMenu.setBackgroundResource(selected ? R.drawable.bg_home_static_table_menu : R.color.transparent);
    }
}
