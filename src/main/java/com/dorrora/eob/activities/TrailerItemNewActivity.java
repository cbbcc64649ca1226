package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 活动专场(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class TrailerItemNewActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "活动专场";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        content.append("活动ID：").append(getIntent().getStringExtra("activityId")).append("\n");
    }
}
