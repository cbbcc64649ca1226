package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 品牌团(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class NewBrandGroupSecondLevelActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "品牌团";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        content.append("分类：").append(getIntent().getStringExtra("productType2Ids")).append("\n");
    }
}
