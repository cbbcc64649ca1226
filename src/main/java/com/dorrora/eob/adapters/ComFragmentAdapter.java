/*
 * Pager adapter over a list of fragments, one page per fragment in list order.
 */
package com.dorrora.eob.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一页一个Fragment的ViewPager适配器
 */
public class ComFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied, so the caller's list decides the page order and count.
     */
    private List<Fragment> fragments;

    public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
