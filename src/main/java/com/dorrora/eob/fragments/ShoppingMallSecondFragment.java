/*
 * Shows a tab menu of home-page categories, with the product list of the selected category below
 * it in a child fragment. Categories load once per created view. They load in afterView when the
 * page is already visible, or later when setUserVisibleHint reports it visible, and menuLoading
 * stops a second request from starting. setMenuSelect may be called before the tabs exist, so it
 * stores the wanted id and the load callback applies it.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.models.responses.HomeDataResponse;
import com.dorrora.eob.network.models.responses.MainCategoryId;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商城：菜单为首页的分类，选中的分类(点击或setMenuSelect)在下方列出其商品(PLFragment)；
 * 分类在本页第一次显示时读取
 */
@EFragment(R.layout.fragment_shopping_mall_second)
public class ShoppingMallSecondFragment extends BaseFragment {

    @ViewById(R.id.mTabMenu)
    TabLayout mTabMenu;

    private List<MainCategoryId> menus;
    private boolean menuLoading;
    private String secondClassify = "";

    @AfterViews
    void afterView() {
        menus = null; // 新建的视图重新读取分类
        mTabMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added only after menus is set, in the same order, so the tab position
                // indexes menus directly.
                MainCategoryId menu = menus.get(tab.getPosition());
                PLFragment list = PLFragment_.builder().build();
                Bundle args = new Bundle();
                args.putString("tabTitle", menu.getName());
                args.putString("categoryId", menu.getId());
                list.setArguments(args);
                // Each selection swaps in a new list fragment. commitAllowingStateLoss avoids the
                // IllegalStateException that a plain commit throws once state has been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.mallContainer, list).commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (getUserVisibleHint()) {
            getMenu();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint arrives before the view exists, mTabMenu is null, and afterView starts the
        // load through getUserVisibleHint instead.
        if (isVisibleToUser && mTabMenu != null) {
            getMenu();
        }
    }

    private void getMenu() {
        if (menus != null || menuLoading) {
            return;
        }
        menuLoading = true;
        UserManager.getHomeCategory(new ResponseResultListener<HomeDataResponse>() {
            @Override
            public void success(HomeDataResponse data) {
                menuLoading = false;
                if (mTabMenu == null) {
                    return;
                }
                menus = data.getCategoryList();
                for (MainCategoryId menu : menus) {
                    // Tabs are added unselected, so no list loads until setMenuSelect selects one.
                    mTabMenu.addTab(mTabMenu.newTab().setText(menu.getName()), false);
                }
                setMenuSelect(secondClassify, false);
            }

            @Override
            public void fialed(String code, String msg) {
                menuLoading = false;
                ToastUtil.showToast(msg);
            }
        });
    }

    /** 选中商城的二级分类(首页、广告跳转商城时)；分类还没读到时，读到后再选中 */
    public void setMenuSelect(String secondClassify, boolean fromOut) {
        this.secondClassify = secondClassify;
        if (menus == null || mTabMenu == null || menus.isEmpty()) {
            return;
        }
        int position = 0;
        for (int i = 0; i < menus.size(); i++) {
            // The last matching id wins, and no match keeps 0. For ids [a, b, c] and
            // secondClassify b, position becomes 1, while an unknown id selects the first tab.
            position = menus.get(i).getId().equals(secondClassify) ? i : position;
        }
        // If that tab is already selected, TabLayout reports a reselect, which is ignored, so the
        // list is not rebuilt.
        mTabMenu.getTabAt(position).select();
    }
}
