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
 * 售后详情(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class StatuDetailFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        String title = getArguments() == null ? null : getArguments().getString("actionbarTitle");
        mNavbar.setMiddleTitle(title == null ? "售后详情" : title);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("售后单号：").append(getArguments() == null ? "" : getArguments().getString("erviceOrderId")).append("\n");
        tvContent.setText(content.toString().trim());
    }
}
