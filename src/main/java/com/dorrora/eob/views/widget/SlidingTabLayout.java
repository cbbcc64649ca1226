/*
 * TabLayout with helpers for the selected-tab indicator: its height, a color taken from a
 * resource, a type that hides it, and a redraw that follows a ViewPager's scroll offset.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * 可设置指示器颜色、高度的TabLayout；type 2为首页专题菜单样式(无指示器)
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 指示器的高和宽(px)，高为0时不显示指示器 */
    public void setSlideHeightAndWidhth(int height, int width) {
        setSelectedTabIndicatorHeight(height);
    }

    public void setIndicationColor(int colorRes) {
        // Takes a color resource id and resolves it with ContextCompat before passing the color to
        // TabLayout.
        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** 标签排布所占的宽度：TabLayout自行排布，不需要另行计算 */
    public void setRealTablayoutWidth() {
    }

    public void setRealTablayoutWidth(int width) {
    }

    public void setType(int type) {
        // Only type 2 changes anything, by setting the indicator height to 0; other types keep the
        // current indicator.
        if (type == 2) {
            setSelectedTabIndicatorHeight(0);
        }
    }

    /** 跟随ViewPager滑动重画指示器 */
    public void redrawIndicator(int position, float positionOffset) {
        // Passing false for updateSelectedText moves the indicator to position plus offset (1 and
        // 0.5 lands halfway between tabs 1 and 2) without restyling the tab text.
        setScrollPosition(position, positionOffset, false);
    }
}
