/*
 * Shows the products of one brand group. afterView sets the title and back button, attaches a
 * BrandGroupListAdapter to a vertical list and requests the group named by the productType2Ids
 * extra. On success the response becomes one row list (picture, then time, then products) plus tab
 * text for the adapter; on failure its message is toasted. setItemClickListener opens
 * ProductDetailActivity_ for a product, while setITemClickBrandGroupListener does nothing.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.BrandGroupListAdapter;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.SeckillListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.SeckillListMode;
import com.dorrora.eob.network.models.responses.BrandGroupSecondLevelResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀品牌团二级商品(品牌团为 productType2Ids)：焦点图、场次时间、商品(BrandGroupListAdapter)；
 * 点未抢光的商品进入商品页
 */
@EActivity(R.layout.activity_brand_group_second_level)
public class NewBrandGroupSecondLevelActivity extends BaseActivity implements SeckillListener {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.rv_list)
    RecyclerView rvList;

    private BrandGroupListAdapter listAdapter;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("品牌团");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // Back in the nav bar closes the page after the base handling runs.
                super.onLeftMenuClick(v);
                finish();
            }
        });
        listAdapter = new BrandGroupListAdapter(this);
        // The list is wired before the request, so the callback adds rows to an adapter that is
        // already attached.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(listAdapter);
        UserManager.getBrandGroupSecondLevel(getIntent().getStringExtra("productType2Ids"), new ResponseResultExtendListener<BrandGroupSecondLevelResponse>() {
            @Override
            public void success(BrandGroupSecondLevelResponse data, String code, String msg, String extra) {
                // 行序即适配器的类型：焦点图、场次时间、商品
                List<Object> rows = new ArrayList<>();
                rows.add(data.getPic());
                rows.add(data.getTime());
                // An empty product list still leaves the picture and time rows.
                rows.addAll(data.getProductList());
                listAdapter.setTabDes(data.getTabDes());
                listAdapter.addAll(rows);
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void setITemClickBrandGroupListener(String brandGroupId) {
        // 本页即一个品牌团的商品
    }

    @Override
    public void setItemClickListener(SeckillListMode item) {
        Intent intent = new Intent(this, ProductDetailActivity_.class);
        // The product id travels as propValId because ProductDetailActivity passes its extras
        // unchanged to its detail fragment as arguments.
        intent.putExtra("propValId", item.getProductId());
        startActivity(intent);
    }
}
