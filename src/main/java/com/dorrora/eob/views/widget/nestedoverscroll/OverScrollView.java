/*
 * Declares a scrolling view that can be pulled past its top or bottom edge, with EDGE_TOP and
 * EDGE_BOTTOM as edge codes and a listener told when such a pull starts, ends, and changes
 * distance or state.
 */
package com.dorrora.eob.views.widget.nestedoverscroll;

/**
 * 可以拉过边缘(越界拉动)的滚动控件；边缘：1 顶部，2 底部
 */
public interface OverScrollView {

    int EDGE_TOP = 1;
    int EDGE_BOTTOM = 2;

    interface OnOverScrollListener {
        /** 开始越界拉动 */
        void onOverScrollStart(OverScrollView overScrollView, int edge);

        /** 松手，越界结束 */
        void onOverScrollEnd(OverScrollView overScrollView, int edge);

        /** 越界拉动的距离(像素) */
        void onOverScrollDistanceChange(OverScrollView overScrollView, float distance);

        void onOverScrollStateChange(OverScrollView overScrollView, int state);
    }
}
