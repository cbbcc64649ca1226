/*
 * Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator), which no registry
 * here serves: a pager adapter that also names an icon per page.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
