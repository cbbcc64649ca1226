package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * 可设置指示器颜色、高度的TabLayout；type 2为首页专题菜单样式(无指示器)
 */
public class SlidingTabLayout extends TabLayout {

    private int type = 1;
    private int realTablayoutWidth = 0;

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
        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRealTablayoutWidth() {
        setRealTablayoutWidth(getResources().getDisplayMetrics().widthPixels);
    }

    public void setRealTablayoutWidth(int width) {
        this.realTablayoutWidth = width;
    }

    public int getRealTablayoutWidth() {
        return realTablayoutWidth;
    }

    public void setType(int type) {
        this.type = type;
        if (type == 2) {
            setSelectedTabIndicatorHeight(0);
        }
    }

    public int getType() {
        return type;
    }

    /** 跟随ViewPager滑动重画指示器 */
    public void redrawIndicator(int position, float positionOffset) {
        setScrollPosition(position, positionOffset, false);
    }
}
