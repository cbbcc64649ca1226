package com.dorrora.eob.activities;

import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商品列表(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class ShopMallListActivity extends BaseActivity {

    private boolean childFragmentShowing = false;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("商品列表");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("分类：").append(getIntent().getStringExtra("categoryItemLinkValue")).append("\n");
        content.append("分类类型：").append(getIntent().getStringExtra("categoryItemLinkType")).append("\n");
        tvContent.setText(content.toString().trim());
    }

    /** 页面内的子Fragment(搜索、筛选)是否正在显示 */
    public void setChildFragmentShowing(boolean childFragmentShowing) {
        this.childFragmentShowing = childFragmentShowing;
    }
}
