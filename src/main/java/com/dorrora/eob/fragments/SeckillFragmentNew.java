/*
 * Shows flash-sale brand groups as a horizontal category menu above a vertical list, and each
 * brand-group row holds its own horizontal product list. afterView sets up both lists and loads
 * every category by passing an empty id. The first response fills the menu, and later menu taps
 * send a new query with the chosen category id that replaces only the group list. The fragment is
 * the click listener for the menu adapter and for each row's product adapter, so taps come back
 * here as callbacks. A brand-group tap opens the second-level product activity.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.NewBrandGroupSecondLevelActivity_;
import com.dorrora.eob.adapters.BrandGroupAdapter;
import com.dorrora.eob.adapters.BrandGroupMenuAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.SeckillListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.SeckillListMode;
import com.dorrora.eob.network.models.responses.MainCategoryId;
import com.dorrora.eob.network.models.responses.SeckillBrandGroupResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 限时秒杀：分类菜单(BrandGroupMenuAdapter)和所选分类的秒杀品牌团，每团一行它的商品(BrandGroupAdapter)。
 * 点分类重新查询；点品牌团的商品进入该品牌团的二级商品页
 */
@EFragment(R.layout.fragment_seckill)
public class SeckillFragmentNew extends BaseFragment implements SeckillListener, BrandGroupMenuAdapter.MyItemClickListener {

    /**
     * These fields are bound from the inflated layout before afterView runs, and they hold null
     * after the view is destroyed, which the network callback checks.
     */
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.rv_menu)
    RecyclerView rvMenu;
    @ViewById(R.id.rv_brand_group)
    RecyclerView rvBrandGroup;

    private BrandGroupMenuAdapter menuAdapter;
    /**
     * setNewData replaces this adapter's whole list on each response, so switching category never
     * mixes the groups of two categories.
     */
    private BaseQuickAdapter<SeckillBrandGroupResponse.BrandGroup, BaseViewHolder> brandGroupAdapter;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("限时秒杀");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        menuAdapter = new BrandGroupMenuAdapter(this);
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMenu.setAdapter(menuAdapter);
        // convert runs on every bind, including recycled rows, so it builds a fresh
        // BrandGroupAdapter each time rather than leaving a recycled row's old products in the
        // nested list.
        brandGroupAdapter = new BaseQuickAdapter<SeckillBrandGroupResponse.BrandGroup, BaseViewHolder>(R.layout.item_seckill_brand_group) {
            @Override
            protected void convert(BaseViewHolder helper, SeckillBrandGroupResponse.BrandGroup group) {
                helper.setText(R.id.tv_group_name, group.getBrandGroupName());
                RecyclerView products = helper.getView(R.id.rv_group_product);
                products.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                BrandGroupAdapter productAdapter = new BrandGroupAdapter(group.getBrandGroupId(), SeckillFragmentNew.this);
                productAdapter.addAll(group.getProductInfoList());
                products.setAdapter(productAdapter);
            }
        };
        rvBrandGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBrandGroup.setAdapter(brandGroupAdapter);
        getBrandGroupList("");
    }

    /** 一个分类的品牌团，空为全部；菜单取第一次的分类 */
    private void getBrandGroupList(String mainCategoryId) {
        UserManager.getSeckillBrandGroupList(mainCategoryId, new ResponseResultExtendListener<SeckillBrandGroupResponse>() {
            @Override
            public void success(SeckillBrandGroupResponse data, String code, String msg, String extra) {
                // The request can finish after the view is gone; rvBrandGroup is then null, and
                // updating the adapters would touch a view that no longer exists.
                if (rvBrandGroup == null) {
                    return;
                }
                // Only the first response fills the menu, so a query for one category keeps the
                // full category list and does not add its entries a second time.
                if (menuAdapter.size() == 0) {
                    menuAdapter.addAll(data.getCategoryList());
                }
                brandGroupAdapter.setNewData(data.getBrandGroupList());
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void setOnItemClickListener(MainCategoryId mainCategoryId, int position) {
        // The new selection is stored and the whole menu redrawn, so the old and new highlights
        // change at once, before the new query's result arrives.
        menuAdapter.setSelectId(mainCategoryId.getId());
        menuAdapter.notifyDataSetChanged();
        getBrandGroupList(mainCategoryId.getId());
    }

    @Override
    public void setITemClickBrandGroupListener(String brandGroupId) {
        Intent intent = new Intent(getActivity(), NewBrandGroupSecondLevelActivity_.class);
        // The brand-group id is passed under the productType2Ids extra key.
        intent.putExtra("productType2Ids", brandGroupId);
        startActivity(intent);
    }

    @Override
    public void setItemClickListener(SeckillListMode item) {
        // 本页只列品牌团；商品行(及其点击)在品牌团二级商品页
    }
}
