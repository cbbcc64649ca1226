/*
 * Footprint list screen: init builds a two-column ShoppingMallAdapter whose taps open product
 * details, wires the go-shopping button to leave and ask the host to switch tabs, and then
 * requests the member's footprint list. Results are appended to the adapter, and frameLayout
 * serves as the empty or error panel.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ShoppingMallAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.ShoppingMallDataMode;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 我的足迹：会员浏览过的商品(最近的在前)，点击打开商品页；没有时"去逛逛"进入商城
 */
@EFragment(R.layout.fragment_footprint_item)
public class FootprintShopmallFragment extends BaseFragment {

    RecyclerView mPullRecyclerView;
    RecyclerView pull_recycler_view;
    ImageView imgEmpty;
    TextView txtEmpty;
    FrameLayout frameLayout;
    TextView txtGoshopping;

    @AfterViews
    void init() {
        ShoppingMallAdapter adapter = new ShoppingMallAdapter((BaseActivity) getActivity(), new AdapterClickListener<ShoppingMallDataMode>() {
            @Override
            public void setOnItemClickListener(int position, ShoppingMallDataMode item) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", item.getProductId());
                startActivity(intent);
            }

            @Override
            public void setOnViewClickListener(ShoppingMallDataMode item) {
                // A brand tap opens the same product page as a tap on the item; the position is
                // not used there, so 0 is passed.
                setOnItemClickListener(0, item);
            }
        });
        mPullRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mPullRecyclerView.setAdapter(adapter);
        txtGoshopping.setOnClickListener(v -> {
            // The fragment is finished first, then the tab switch is requested by a local
            // broadcast, which only receivers registered with LocalBroadcastManager in this
            // process get.
            finishFragment();
            Intent intent = new Intent("android.intent.action.SetTab");
            intent.putExtra("curturnPage", "shopmallfragment");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        });
        UserManager.getMemberFootprintList(new ResponseResultExtendListener<List<ShoppingMallDataMode>>() {
            @Override
            public void success(List<ShoppingMallDataMode> list, String size, String code, String msg) {
                // A null frameLayout means the views are gone, so the late response is dropped.
                if (frameLayout == null) {
                    return;
                }
                adapter.addAll(list);
                // The empty panel shows only when the returned list has no items; otherwise the
                // grid stays visible.
                frameLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fialed(String code, String msg) {
                if (frameLayout == null) {
                    return;
                }
                // On failure the server message replaces the empty-panel text, so the panel
                // doubles as the error view.
                txtEmpty.setText(msg);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
