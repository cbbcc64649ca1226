package com.dorrora.eob.fragments;

import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 分类商品(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class PLFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("分类商品");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("分类：").append(getArguments() == null ? "" : getArguments().getString("tabTitle")).append("\n");
        content.append("分类ID：").append(getArguments() == null ? "" : getArguments().getString("categoryId")).append("\n");
        content.append("广告位：").append(getArguments() == null ? "" : getArguments().getString("adCatalog")).append("\n");
        tvContent.setText(content.toString().trim());
    }
}
