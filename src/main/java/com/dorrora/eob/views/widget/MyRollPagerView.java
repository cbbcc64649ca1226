package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 轮播图：在RollPagerView上增加翻页动画时长
 */
public class MyRollPagerView extends RollPagerView {

    private int animationDurtion = 0;

    public MyRollPagerView(Context context) {
        super(context);
    }

    public MyRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDurtion(int animationDurtion) {
        this.animationDurtion = animationDurtion;
    }

    public int getAnimationDurtion() {
        return animationDurtion;
    }
}
