package com.dorrora.eob.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商城(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class ShoppingMallSecondFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("商城");
        mNavbar.setLeftMenuIcon(0);
        setMenuSelect(secondClassify, false);
    }

    /** 选中商城的二级分类(首页、广告跳转商城时) */
    public void setMenuSelect(String secondClassify, boolean fromOut) {
        this.secondClassify = secondClassify;
        if (tvContent != null && !TextUtils.isEmpty(secondClassify)) {
            tvContent.setText("分类：" + secondClassify);
        }
    }

    private String secondClassify = "";
}
