package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 活动专场顶部的排序/筛选菜单(内容随活动专场功能补全)
 */
public class TrailerMenuView extends LinearLayout {

    public TrailerMenuView(Context context) {
        super(context);
    }

    public TrailerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
