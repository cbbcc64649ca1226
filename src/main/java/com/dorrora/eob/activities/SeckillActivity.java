package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 限时秒杀(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EActivity(R.layout.activity_simple_page)
public class SeckillActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "限时秒杀";
    }
}
