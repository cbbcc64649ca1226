package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 订单详情(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class OrderDetailActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "订单详情";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        content.append("订单号：").append(getIntent().getStringExtra("subOrderId")).append("\n");
        content.append("状态：").append(getIntent().getStringExtra("statu")).append("\n");
    }
}
