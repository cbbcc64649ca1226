/*
 * Filter page shown as a child of the product list: price range entry plus single-choice category
 * and brand grids, sent back to the list as a request. Before the view binds, the list must call
 * getHashMap and getParatity; afterView then renders from that cache, or fetches conditions for
 * searchName and stores them back on the list. fill redraws a grid and returns its selected id,
 * and each tap calls fill again; sure builds the request, hands it to the list and pops this page.
 */
package com.dorrora.eob.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.NameAndValueMode;
import com.dorrora.eob.network.models.requests.ShoppingMallGetListRequest;
import com.dorrora.eob.network.models.responses.ShopMallSelectResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商品列表的筛选页：价格区间、品类、品牌(取自当前关键字的搜索结果，缓存在列表页)，确定后把条件交回列表页重新查询
 */
@EFragment(R.layout.fragment_shoppingmall_select)
public class ShoppingmallSelectFragment extends BaseFragment {

    /**
     * Keys of the category and brand option lists in hashMap.
     */
    private static final String CATEGORY = "品类";
    private static final String BRAND = "品牌";

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.etPriceMin)
    EditText etPriceMin;
    @ViewById(R.id.etPriceMax)
    EditText etPriceMax;
    @ViewById(R.id.glCategory)
    GridLayout glCategory;
    @ViewById(R.id.glBrand)
    GridLayout glBrand;

    private HashMap<String, List<NameAndValueMode>> hashMap;
    private String productTypeId, searchName, brandId, priceMin, priceMax, serchNameDefault;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("筛选");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                closeSpecFragment();
            }
        });
        etPriceMin.setText(priceMin);
        etPriceMax.setText(priceMax);
        // The parent must be a ShopMallListFragment; the cast throws otherwise.
        ShopMallListFragment list = (ShopMallListFragment) getParentFragment();
        // The cache is used only when the list needs no new request and holds a category list;
        // otherwise conditions are fetched for searchName.
        if (!list.isSelectFragmentRequestData() && hashMap.containsKey(CATEGORY)) {
            showOptions();
            return;
        }
        // 关键字变了(或还没有取过)：重新取筛选条件并缓存在列表页
        UserManager.getShoppingMallScreeningConditions(searchName, new ResponseResultExtendListener<ShopMallSelectResponse>() {
            @Override
            public void success(ShopMallSelectResponse response, String size, String code, String msg) {
                // Skips the result if the view was destroyed while waiting.
                if (glBrand == null) {
                    return;
                }
                hashMap = new HashMap<>();
                hashMap.put(CATEGORY, response.getCategoryList());
                hashMap.put(BRAND, response.getBrandList());
                list.setHashCache(hashMap);
                list.setShopMallSelectResponse(response);
                // Clearing the flag makes the next open of this page use the cache.
                list.setSelectFragmentRequestData(false);
                showOptions();
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void showOptions() {
        // Each field is replaced by what fill returns, so an id absent from the options becomes
        // ""; e.g. productTypeId "7" with no option "7" turns into "".
        productTypeId = fill(glCategory, hashMap.get(CATEGORY), productTypeId);
        brandId = fill(glBrand, hashMap.get(BRAND), brandId);
    }

    /** 一组选项，id为chosenId的选中(单选，再点取消)；返回选中的id */
    private String fill(GridLayout grid, List<NameAndValueMode> options, String chosenId) {
        grid.removeAllViews();
        String chosen = "";
        for (NameAndValueMode option : options) {
            // Exactly the options whose id equals chosenId are marked; a null chosenId marks none,
            // and with repeated ids the last match is returned.
            option.setSelect(option.getId().equals(chosenId));
            chosen = option.isSelect() ? option.getId() : chosen;
            TextView tv = new TextView(getActivity());
            tv.setText(option.getName());
            tv.setPadding(24, 16, 24, 16);
            tv.setTextColor(getResources().getColor(option.isSelect() ? R.color.colorPrimary : R.color.color_333333));
            tv.setOnClickListener(v -> {
                // Tapping the selected option clears the choice, another option selects it; the
                // whole grid is redrawn and the result is stored by comparing the grid with
                // glCategory.
                String id = option.isSelect() ? "" : option.getId();
                if (grid == glCategory) {
                    productTypeId = fill(grid, options, id);
                } else {
                    brandId = fill(grid, options, id);
                }
            });
            grid.addView(tv);
        }
        return chosen;
    }

    @Click(R.id.tvReset)
    void reset() {
        etPriceMin.setText("");
        etPriceMax.setText("");
        productTypeId = "";
        brandId = "";
        // With no cached options yet the grids are left as they are.
        if (hashMap.containsKey(CATEGORY)) {
            showOptions();
        }
    }

    @Click(R.id.tvSure)
    void sure() {
        ShoppingMallGetListRequest bean = new ShoppingMallGetListRequest("0");
        bean.setSearchName(searchName);
        bean.setProductTypeId(productTypeId);
        bean.setBrandId(brandId);
        bean.setPriceMin(etPriceMin.getText().toString());
        bean.setPriceMax(etPriceMax.getText().toString());
        // Selected is false only when both ids and both prices are empty; e.g. only a minimum
        // price "10" makes it true.
        boolean selected = !TextUtils.isEmpty(productTypeId + brandId + bean.getPriceMin() + bean.getPriceMax());
        ShopMallListFragment list = (ShopMallListFragment) getParentFragment();
        list.setSelectView(selected);
        list.getSelectData(bean, selected);
        closeSpecFragment();
    }

    /** 列表页缓存的筛选项 */
    public void getHashMap(HashMap<String, List<NameAndValueMode>> hashMap) {
        this.hashMap = hashMap;
    }

    /** 列表页当前的查询条件 */
    public void getParatity(String productTypeId, String searchName, String brandId, String priceMin, String priceMax, String serchNameDefault) {
        this.productTypeId = productTypeId;
        this.searchName = searchName;
        this.brandId = brandId;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.serchNameDefault = serchNameDefault;
    }

    /** 关闭筛选页(列表页的子Fragment，弹出所在的回退栈) */
    public void closeSpecFragment() {
        getFragmentManager().popBackStack();
    }
}
