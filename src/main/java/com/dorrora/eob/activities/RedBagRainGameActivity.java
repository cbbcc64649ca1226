/*
 * Fills a simple titled page with the red-bag rain details passed in the launching intent: the
 * session name from a serialized CouponRainInfoModel, a participation record id and a rain type.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.models.CouponRainInfoModel;

import org.androidannotations.annotations.EActivity;

/**
 * 红包雨：标题栏和本场红包雨、参与记录、红包类型
 */
@EActivity(R.layout.activity_simple_page)
public class RedBagRainGameActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "红包雨";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        CouponRainInfoModel model = (CouponRainInfoModel) getIntent().getSerializableExtra("CouponRainInfoModel");
        // Only the model is null-checked; without it the session line ends right after its label.
        content.append("场次：").append(model == null ? "" : model.getName()).append("\n");
        content.append("参与记录：").append(getIntent().getStringExtra("recordId")).append("\n");
        content.append("红包类型：").append(getIntent().getStringExtra("rainType")).append("\n");
    }
}
