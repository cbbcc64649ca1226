package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 申诉详情(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class ComplainQARActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "申诉详情";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        content.append("申诉单号：").append(getIntent().getIntExtra("appealOrderId", 0)).append("\n");
    }
}
