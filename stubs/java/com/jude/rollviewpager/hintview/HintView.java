/*
 * Stand-in for RollViewPager's HintView (com.jude.rollviewpager), which no registry here serves:
 * the page indicator a RollPagerView drives.
 */
package com.jude.rollviewpager.hintview;

public interface HintView {

    /** Called when the pager's page count is known or changes. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
