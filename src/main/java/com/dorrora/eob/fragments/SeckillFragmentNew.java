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
 * 限时秒杀(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class SeckillFragmentNew extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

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
        StringBuilder content = new StringBuilder();

        tvContent.setText(content.toString().trim());
    }
}
