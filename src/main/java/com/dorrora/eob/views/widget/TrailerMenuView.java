/*
 * Plain LinearLayout subclass that adds no behaviour; its two constructors let it be created in
 * code or declared in XML.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 活动专场顶部的排序/筛选菜单的位置(专场只列出活动商品，菜单所在的topMenu不显示)
 */
public class TrailerMenuView extends LinearLayout {

    public TrailerMenuView(Context context) {
        super(context);
    }

    public TrailerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
