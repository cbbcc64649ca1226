/*
 * Hosts the product-list fragment, giving it the launching intent's extras as its arguments, and
 * lets that fragment take over the back key while one of its child panels is open.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.ShopMallListFragment;
import com.dorrora.eob.fragments.ShopMallListFragment_;
import com.dorrora.eob.interfaces.FragmentClosePop;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表：承载ShopMallListFragment，传入的参数即列表的参数
 */
@EActivity(R.layout.activity_nomal)
public class ShopMallListActivity extends BaseActivity {

    /**
     * Starts false, so back finishes the activity until the fragment reports an open child panel
     * through setChildFragmentShowing.
     */
    private boolean childFragmentShowing = false;

    @AfterViews
    void afterView() {
        ShopMallListFragment fragment = ShopMallListFragment_.builder().build();
        fragment.setArguments(getIntent().getExtras());
        showActivityFragment(fragment);
    }

    /** 页面内的子Fragment(搜索、筛选)是否正在显示 */
    public void setChildFragmentShowing(boolean childFragmentShowing) {
        this.childFragmentShowing = childFragmentShowing;
    }

    @Override
    public void onBackPressed() {
        if (childFragmentShowing) {
            // While the flag is true, back only posts the close event, and the activity stays open
            // until the flag is cleared again.
            EventBus.getDefault().post(new FragmentClosePop(true));
        } else {
            super.onBackPressed();
        }
    }
}
