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
 * 商品详情(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class ProductDetailActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("商品详情");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("商品ID：").append(getIntent().getStringExtra("propValId")).append("\n");
        content.append("会场ID：").append(getIntent().getStringExtra("activityAreaId")).append("\n");
        content.append("活动ID：").append(getIntent().getStringExtra("activityId")).append("\n");
        content.append("商品类型：").append(getIntent().getStringExtra("productType")).append("\n");
        tvContent.setText(content.toString().trim());
    }
}
