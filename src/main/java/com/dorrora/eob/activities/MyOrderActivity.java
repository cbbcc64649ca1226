/*
 * Order list screen with a tab strip over a pager of five order fragments. Once the views are
 * bound, it titles the nav bar and builds the fragments. It hides each fragment's own nav bar
 * through an argument, pairs the tabs with the pager, labels them from TABS and selects the page
 * given by curturnPage.
 */
package com.dorrora.eob.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ComFragmentAdapter;
import com.dorrora.eob.fragments.CommentFragment_;
import com.dorrora.eob.fragments.ReceivingFragment_;
import com.dorrora.eob.fragments.UnpaidFragment_;
import com.dorrora.eob.fragments.WaitingDeliveryFragment_;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的订单：全部、待付款、待发货、待收货、待评价五个标签，curturnPage(1待付款 2待发货 3待收货)选中对应标签，不传为全部
 */
@EActivity(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity {

    /**
     * Tab labels by index. The array must be the same length as the fragment list, because each
     * index is labelled through getTabAt.
     */
    private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tab_order)
    TabLayout tabOrder;
    @ViewById(R.id.vp_order)
    ViewPager vpOrder;

    @AfterViews
    void initView() {
        mNavbar.setMiddleTitle("我的订单");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // The first tab reuses UnpaidFragment with an empty status and the 全部 title. The second
        // tab is the default UnpaidFragment.
        List<Fragment> tabs = Arrays.asList(UnpaidFragment_.builder().arg("status", "").arg("title", TABS[0]).build(), UnpaidFragment_.builder().build(),
                WaitingDeliveryFragment_.builder().build(), ReceivingFragment_.builder().build(), CommentFragment_.builder().build());
        for (Fragment tab : tabs) {
            // Requires every built fragment to have an arguments bundle to write the flag into.
            tab.getArguments().putBoolean("noNarbar", true);
        }
        // The list from Arrays.asList has a fixed size, so the pages are set once here.
        vpOrder.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), tabs));
        // setupWithViewPager creates one tab per adapter page, so it has to come after setAdapter.
        tabOrder.setupWithViewPager(vpOrder);
        for (int i = 0; i < TABS.length; i++) {
            // Overwrites whatever titles the pairing gave the tabs. This only works because there
            // are as many tabs as TABS entries.
            tabOrder.getTabAt(i).setText(TABS[i]);
        }
        // Defaults to 0, the 全部 tab. For example, curturnPage 3 selects index 3, 待收货. ViewPager
        // clamps an index out of range to the first or last page.
        vpOrder.setCurrentItem(getIntent().getIntExtra("curturnPage", 0));
    }
}
