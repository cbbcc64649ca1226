/*
 * Search box that either hands the typed keyword back to a parent list fragment or opens the
 * product list with it. afterView fills the hint and text from arguments and routes the keyboard
 * action to search, which calls closefragment when there is no parent list.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.ShopMallListActivity_;
import com.dorrora.eob.fragments.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索框：列表页打开时把关键字交回列表页重新查询，首页打开时带关键字打开商品列表
 */
@EFragment(R.layout.fragment_shoppingmall_search)
public class ShoppingmallSearchFragment extends BaseFragment {

    @ViewById(R.id.etSearch)
    EditText etSearch;

    @AfterViews
    void afterView() {
        String searchNameFromList = getArguments() == null ? null : getArguments().getString("searchNameFromList");
        // The list's current keyword, when given, becomes the hint; otherwise a default hint is
        // shown.
        etSearch.setHint(TextUtils.isEmpty(searchNameFromList) ? "搜索商品" : searchNameFromList);
        etSearch.setText(getArguments() == null ? null : getArguments().getString("searchName"));
        // Any editor action triggers search and is consumed by returning true.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
    }

    @Click(R.id.tvSearch)
    void search() {
        // An empty keyword is still passed on after trimming.
        String name = etSearch.getText().toString().trim();
        if (getParentFragment() instanceof ShopMallListFragment) {
            // 列表页收到关键字后关闭本页
            ((ShopMallListFragment) getParentFragment()).getSearchName(name);
        } else {
            Intent intent = new Intent(getActivity(), ShopMallListActivity_.class);
            intent.putExtra("isLoadSearchName", true);
            intent.putExtra("searchName", name);
            startActivity(intent);
            // This page closes right after the list opens.
            closefragment();
        }
    }

    /**
     * 关闭搜索页：由showFragment打开时按其回退栈关闭，作为子Fragment打开时弹出所在的回退栈
     */
    @Click(R.id.ivSearchBack)
    public void closefragment() {
        if (TextUtils.isEmpty(getmLastStackName())) {
            getFragmentManager().popBackStack();
        } else {
            finishFragment();
        }
    }
}
