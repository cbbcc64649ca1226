/*
 * Hosts a ShopMallListFragment for one category. Once the view is ready, it copies categoryId and
 * tabTitle from its own arguments into the list's arguments and places the list in plContainer.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 分类商品：分类categoryId的商品列表(ShopMallListFragment)，搜索框提示为分类名tabTitle
 */
@EFragment(R.layout.fragment_pl)
public class PLFragment extends BaseFragment {

    @AfterViews
    void afterView() {
        Bundle args = new Bundle();
        args.putBoolean("isLoadSearchName", false);
        args.putString("categoryItemLinkType", "2");
        args.putString("categoryItemLinkValue", getArguments().getString("categoryId"));
        args.putString("caegoryNameFromHome", getArguments().getString("tabTitle"));
        ShopMallListFragment list = ShopMallListFragment_.builder().build();
        list.setArguments(args);
        // Each new view replaces the list. commitAllowingStateLoss avoids an exception when state
        // is already saved, though such a commit can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.plContainer, list).commitAllowingStateLoss();
    }
}
