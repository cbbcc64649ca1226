/*
 * Resets a login password by phone number and SMS code. getcode validates the phone, starts a
 * resend countdown on txtGetcode and asks UserManager for a code, undoing the countdown if that
 * request fails; resetPassword checks phone, code and the password pair, then submits them under a
 * progress indicator. The timerstart flag and the myCount timer are shared by the countdown, the
 * failure callback and onDestroy.
 */
package com.dorrora.eob.activities;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 忘记密码：手机号+验证码重设登录密码
 */
@EActivity(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.edtPhone)
    EditText edtPhone;
    @ViewById(R.id.edtCode)
    EditText edtCode;
    @ViewById(R.id.txtGetcode)
    TextView txtGetcode;
    @ViewById(R.id.edtnewPwd)
    EditText edtnewPwd;
    @ViewById(R.id.edtsurePwd)
    EditText edtsurePwd;

    /**
     * True while a countdown runs; blocks a second code request until onFinish or a failed send
     * clears it.
     */
    private boolean timerstart = false;
    private CountDownTimer myCount;

    @AfterViews
    void initView() {
        mNavbar.setMiddleTitle("忘记密码");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    @Click(R.id.txtGetcode)
    void getcode() {
        if (timerstart) {
            return;
        }
        String phone = edtPhone.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        // The countdown starts before the request returns, so quick repeat taps are blocked at
        // once.
        timerstart = true;
        myCount = new CountDownTimer(Constant.TIMECOUNT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining time: 59400 ms shows as 59s.
                txtGetcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timerstart = false;
                txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
            }
        }.start();
        // Success only shows a toast; the countdown keeps running to its end.
        UserManager.getMobileLoginCode(phone, new ResponseResultExtendListener<String>() {
            @Override
            public void success(String response, String msg, String code, String extra) {
                ToastUtil.showToast("验证码已发送成功.");
            }

            @Override
            public void fialed(String code, String msg) {
                // A failed send ends the countdown early so the user can ask again straight away.
                timerstart = false;
                if (myCount != null) {
                    myCount.cancel();
                }
                txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Click(R.id.textView3)
    void resetPassword() {
        // Only the new password is sent; the confirmation field is read just for the check below.
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String newPwd = edtnewPwd.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // checkPassword decides whether the new and repeated passwords are acceptable; on false
        // nothing is sent.
        if (!SettingPasswordActivity.checkPassword(newPwd, edtsurePwd.getText().toString())) {
            return;
        }
        // Each callback below closes this progress indicator.
        showProgress();
        UserManager.forgetPassword(phone, code, newPwd, new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String result) {
                closeProgress();
                ToastUtil.showToast("密码已重置，请重新登录");
                // Closes the screen after a successful reset.
                finish();
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks do not update txtGetcode after the activity is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
    }
}
