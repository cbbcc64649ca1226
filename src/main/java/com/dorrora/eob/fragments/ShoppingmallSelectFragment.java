package com.dorrora.eob.fragments;

import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.models.NameAndValueMode;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 筛选(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class ShoppingmallSelectFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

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
        StringBuilder content = new StringBuilder();
        content.append("关键字：").append(searchName == null ? "" : searchName).append("\n");
        content.append("分类：").append(productTypeId == null ? "" : productTypeId).append("\n");
        content.append("品牌：").append(brandId == null ? "" : brandId).append("\n");
        tvContent.setText(content.toString().trim());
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
