/*
 * Forwards to an SMS-code screen and closes. An activityType of oneClickBind opens
 * BindPhoneActivity_ as a visitor; any other value, or none, opens FastAndPwdLoginActivity_ with
 * resultLogin, which defaults to false.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dorrora.eob.activities.base.BaseActivity;

/**
 * 一键登录/一键绑定：本机号码认证不可用时转到短信验证码页面，结果原样转交给调用方
 */
public class OneClickActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if ("oneClickBind".equals(getIntent().getStringExtra("activityType"))) {
            intent = new Intent(this, BindPhoneActivity_.class);
            intent.putExtra("visitor", true);
        } else {
            intent = new Intent(this, FastAndPwdLoginActivity_.class);
            intent.putExtra("resultLogin", getIntent().getBooleanExtra("resultLogin", false));
        }
        // Forwarding the result lets the opened screen answer this activity's caller, which works
        // because this activity finishes at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
