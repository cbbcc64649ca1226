package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 商品详情(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class ProductDetailActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "商品详情";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        content.append("商品ID：").append(getIntent().getStringExtra("propValId")).append("\n");
        content.append("会场ID：").append(getIntent().getStringExtra("activityAreaId")).append("\n");
        content.append("活动ID：").append(getIntent().getStringExtra("activityId")).append("\n");
        content.append("商品类型：").append(getIntent().getStringExtra("productType")).append("\n");
    }
}
