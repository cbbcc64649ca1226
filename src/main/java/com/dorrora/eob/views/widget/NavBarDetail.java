/*
 * Presets NavBar for detail pages with a white background and a share icon on the right. It also
 * enables the right icon, undoing the disabling done in NavBar's constructor.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrora.eob.R;

/**
 * 详情类页面(评价列表)的标题栏：左返回、中间标题、右边分享
 */
public class NavBarDetail extends NavBar {

    public NavBarDetail(Context context) {
        this(context, null);
    }

    public NavBarDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        setRightMenuIcon(R.drawable.icon_share);
        setRightMenuEnabled(true);
    }

    public void setTitleName(String title) {
        // Only forwards to setMiddleTitle.
        setMiddleTitle(title);
    }

    /** 标题下的副标题行：这个标题栏只有一行标题，enable 为 false 时就是现在的样子 */
    public void setSubTitleEnable(boolean enable) {
    }
}
