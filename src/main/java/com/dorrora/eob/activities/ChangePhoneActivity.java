/*
 * Reuses the phone-verification screen under its own title and, when a "0007" event arrives,
 * returns the typed number to the caller.
 */
package com.dorrora.eob.activities;

import android.content.Intent;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.EventBusNormal;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更换手机号码：即验证手机页面，验证成功("0007")后把新号码以 10101 返回
 */
@EActivity(R.layout.activity_verify_phone)
public class ChangePhoneActivity extends VerifyPhoneActivity {

    @Override
    public void initView() {
        super.initView();
        mNavbar.setMiddleTitle("更换手机号码");
    }

    /**
     * Runs on the main thread and ignores every other event type; it sets result 10101 with the
     * edtPhone text read at event time but does not finish, so the caller gets the result when
     * this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void phoneVerified(EventBusNormal event) {
        if ("0007".equals(event.getType())) {
            Intent intent = new Intent();
            intent.putExtra("phone", edtPhone.getText().toString());
            setResult(10101, intent);
        }
    }
}
