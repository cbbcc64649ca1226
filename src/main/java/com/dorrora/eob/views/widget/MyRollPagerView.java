/*
 * RollPagerView that only passes both constructors through and adds setAnimationDurtion, which
 * takes a duration but changes nothing.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 轮播图(RollPagerView)
 */
public class MyRollPagerView extends RollPagerView {

    public MyRollPagerView(Context context) {
        super(context);
    }

    public MyRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 翻页动画时长：替身RollPagerView用ViewPager默认的翻页动画，不另设时长 */
    public void setAnimationDurtion(int animationDurtion) {
    }
}
