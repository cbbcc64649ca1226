/*
 * Binds a phone number to a pending third-party login before the user can continue. Typing a valid
 * number asks the server whether it is already registered, and the answer decides whether the
 * invitation-code area is shown and required. Tapping the get-code text starts a countdown on that
 * text and requests a code; a failed request resets the countdown at once. Submitting copies
 * phone, code and invitation code into `loginModel` and sends the third-party login. On success
 * the response is cached, the caller or the main screen is notified, refresh and red-bag-rain
 * events are posted, and the screen closes. When the cached login marks binding as mandatory
 * ("1"), the back key is swallowed and the right menu logs out instead of skipping.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ThirdLoadModle;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.MobileRequest;
import com.dorrora.eob.network.models.requests.SaveLandingPageRequest;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.server.RedBagRainService;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.LoginNavBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertWebviewDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_register)
public class BindPhoneActivity extends BaseActivity {
    /**
     * AndroidAnnotations injects these views after the layout is set, so they are only non-null
     * from `initView` onward.
     */
    @ViewById(R.id.edtPhone)
    EditText edtPhone;
    @ViewById(R.id.edtCode)
    EditText edtCode;
    @ViewById(R.id.edtPassword)
    EditText edtPassword;
    @ViewById(R.id.txtGetcode)
    TextView txtGetcode;

    @ViewById(R.id.imgSelt)
    ImageView imgSelt;

    @ViewById(R.id.tvPintai)
    TextView tvPintai;
    @ViewById(R.id.tvYisi)
    TextView tvYisi;
    @ViewById(R.id.tvExplain)
    TextView tvExplain;
    @ViewById(R.id.tvAllert)
    TextView tvAllert;
    @ViewById(R.id.loginBar)
    LoginNavBar loginBar;

    @ViewById(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /**
     * Flipped by `selectXieyi`; the `imgSelt` icon is kept in step with it.
     */
    private boolean selectxieyi = false;
    private boolean selecteye = false;
    private CountDownTimer myCount;

    /**
     * Guards `getcode` against a second request while a countdown runs. Only `MyCount.onFinish`
     * clears it, whether the timer runs out, a request fails or the activity is destroyed.
     */
    private boolean timerstart = false;
    private boolean isvisitor = false;
    private boolean isFromMain = false;
    /**
     * Set from the registration check. `registUser` demands an invitation code only while this is
     * false, and `rlAuth` is hidden only while it is true.
     */
    private boolean isPhoneRegiest = false;

    private boolean isLoginSuccess;
    private LoginResponse loginResponse;
    /**
     * Filled only when `isLoginSuccess` is true. The value "1" makes the right menu log out and
     * makes `onKeyDown` swallow the back key.
     */
    private String mustBeBoundMobile;

    @ViewById(R.id.rl_auth)
    RelativeLayout rlAuth;
    @ViewById(R.id.textView3)
    TextView subMit;

    //第三方登录参数
    private ThirdLoadModle loginModel = new ThirdLoadModle();

    @AfterViews
    public void initView() {
        // Read first because the `isLoginSuccess` branch below dereferences it to get the binding
        // flag.
        loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
        getIntent().getBooleanExtra("hindeRegist", false);
        isvisitor = getIntent().getBooleanExtra("visitor", false);
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        isLoginSuccess = getIntent().getBooleanExtra("isLoginSuccess", false);
        if (getIntent().getSerializableExtra("loginModel") != null) {
            loginModel = (ThirdLoadModle) getIntent().getSerializableExtra("loginModel");
        }

        // Starts unchecked to match `selectxieyi` being false.
        imgSelt.setImageResource(R.drawable.ic_unselected);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //获取登陆手机号码
                String phone = s.toString();
                // Partial numbers are ignored. Every edit that leaves a valid number sends a new
                // check, so retyping the same number sends the check again.
                if (Tool.checkPhoneNum(phone)) {
                    isMobileRegiest(phone);
                }
            }
        });

        // Mandatory binding ("1") shows a logout label and no back icon. Any other value shows a
        // skip label with a back icon.
        if (isLoginSuccess) {
            mustBeBoundMobile = loginResponse.getMustBeBoundMobile();
            if ("1".equals(mustBeBoundMobile)) {
                loginBar.setRightTxt("退出登录");
                loginBar.setLeftMenuIcon(-1);
            } else {
                loginBar.setRightTxt("跳过");
                loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
            }
            mustBeBoundMobile = loginResponse.getMustBeBoundMobile();
        }
        // Left closes the screen. Right logs out when binding is mandatory after a login;
        // otherwise it finishes, which acts as skip.
        loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View l) {
                super.onLeftMenuClick(l);
                finish();
            }

            @Override
            public void onRightMenuClick(View r) {
                super.onRightMenuClick(r);
                if (isLoginSuccess && "1".equals(mustBeBoundMobile)) {
                    exitLogin();
                    return;
                }
                finish();
            }
        });

        // Closes this screen and opens `OneClickActivity` with `activityType` "oneClickBind" as
        // the other way to bind.
        tvBindPhone.setOnClickListener(view -> {
            finish();
            Intent intent = new Intent(this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickBind");
            startActivity(intent);
        });


    }

    /**
     * Shows progress and closes it in both callbacks. Only a response body of exactly "1" counts
     * as registered. For example, "0" or an empty body sets the flag false, shows `rlAuth` and
     * makes the invitation code required.
     */
    private void isMobileRegiest(String phone) {
        showProgress();
        MobileRequest request = new MobileRequest();
        request.mobile = phone;
        HttpInterfaceManager.isMobileRegiest(FastAndPwdLoginActivity.class.getName(), request, new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String request, String message, String callTag) {
                closeProgress();
                if (!TextUtils.isEmpty(data) && "1".equals(data)) {
                    isPhoneRegiest = true;
                } else {
                    isPhoneRegiest = false;
                }
                rlAuth.setVisibility(isPhoneRegiest ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(boolean isDirect, String errorCode, String errorMsg, ResponseParent<String> response) {
                closeProgress();
                // An error is treated as "not registered", so the invitation area stays visible
                // and the code stays required.
                isPhoneRegiest = false;
                rlAuth.setVisibility(isPhoneRegiest ? View.GONE : View.VISIBLE);
                handleErrorMsg(isDirect, errorCode, errorMsg);
            }
        });
    }


    @Click(R.id.img_select_regiest)
    public void selectXieyi() {
        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }


    @Click(R.id.txtGetcode)
    public void getcode() {//获取验证码
        // Taps while the countdown runs do nothing.
        if (!timerstart) {
            String phone = edtPhone.getText().toString();
            if (Tool.checkPhoneNum(phone)) {
                // The flag and label are set before the request goes out, so a quick second tap
                // cannot send a second request. The callback's failure branch undoes this.
                timerstart = true;
                txtGetcode.setText("60s");
                txtGetcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode);
                // 60000 ms total in 1000 ms ticks. The countdown is stopped if the code request
                // fails.
                myCount = new MyCount(Constant.TIMECOUNT, 1000).start();
                UserManager.getRegistCode(phone, new PostSubscriber<>().getSubscriber(callback));
            } else {
                ToastUtil.showToast("请输入正确的手机号码");
            }
        }
    }

    /**
     * On failure `cancel` stops the ticks, but `CountDownTimer.cancel` does not call `onFinish`.
     * Calling it by hand resets `timerstart` and the label, so the user can ask again at once.
     */
    ResponseResultListener<String> callback = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            ToastUtil.showToast("验证码已发送成功.");
        }

        @Override
        public void fialed(String errorCode, String errorMsg) {
            ToastUtil.showToast(errorMsg);
            if (myCount != null) {
                myCount.cancel();
                myCount.onFinish();
            }
        }
    };

    @Override
    @Background
    public void onBackPressed() {
        finish();
    }


    @Click(R.id.btnRegist)
    void registUser() {//注册
        // Validation stops at the first failure, in this order: phone, code, then invitation code
        // (only for unregistered numbers). For example, a registered number with an empty
        // invitation field passes, and an empty string is sent as `invitationCode`.
        Tool.hideInputMethod(this, edtPassword);
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String pwd = edtPassword.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd) && !isPhoneRegiest) {
            ToastUtil.showToast("请输入邀请码（必填）");
            return;
        }
        loginModel.mobile = phone;
        // The text of the `edtPassword` field is what gets sent as the invitation code.
        loginModel.invitationCode = pwd;
        loginModel.mobileValidateCode = code;
        loginOther();
    }

    /**
     * A success whose `errorMsg` is non-empty only shows a dialog built from that message and the
     * returned mobile; the cache is untouched and the screen stays open. Progress is closed after
     * either branch.
     */
    private void loginOther() {
        showProgress("请稍等...");
        addSubscription(new InterfaceManager().thirdPartyLogin(loginModel, new ResultResponseListener<LoginResponse>() {
            @Override
            public void success(LoginResponse data, String request, String message, String callTag) {
                // Runs on every successful reply, including ones that carry an error message.
                saveLandingPage();
                if (!TextUtils.isEmpty(data.getErrorMsg())) {
                    showCancleDialog(data.getErrorMsg(), data.getMobile());
                } else {
                    UserSpreManager.getInstance().setLoginResponseCache(data);
                    // Callers that ask for `resultLogin` get result code 1002; otherwise
                    // `MainActivity_` is started.
                    if (getIntent().getBooleanExtra("resultLogin", false)) {
                        Intent resultLogin = new Intent();
                        resultLogin.putExtra("login", "true");
                        resultLogin.putExtra("login", true);
                        setResult(1002, resultLogin);
                    } else {
                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        intent.putExtra("login", true);
                        startActivity(intent);
                    }
                    EventBus.getDefault().post(new RefreshListener(true));

                    //重新拉取红包雨
                    EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                    // Posted as sticky so subscribers that register later still receive the
                    // red-bag-rain reset.
                    EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));

                    Intent intent = new Intent(BindPhoneActivity.this, RedBagRainService.class);
                    // The rain service is started only while the application reports itself in the
                    // foreground.
                    if (MyApplication.getInstance().isForeground()) {
                        startService(intent);
                    }


                    finish();
                }
                closeProgress();
            }

            @Override
            public void fialed(String errorCode, String errorMsg, boolean isDirect) {
                closeProgress();
                ToastUtil.showToast(errorMsg);
            }
        }));
    }

    MyAlertWebviewDialog myAlertDialog;

    /**
     * The `isFinishing` check stops a dialog being shown on a window that is going away. The
     * positive listener dials `tel` from the response; the negative listener only dismisses.
     */
    void showCancleDialog(String content, final String tel) {

        if (isFinishing())
            return;

        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(content);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");

        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tool.intentPhone(getActivity(), tel);
                myAlertDialog.dismiss();
            }
        });

        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * 当登陆注册后 保存设备信息
     */
    private void saveLandingPage() {
        // Sends device ID, model and system version with type "1". The upload is skipped when the
        // request reports an empty parameter, and its reply is ignored because no listener is
        // passed.
        String resultDeviceID = Tool.getDeviceID(getActivity());
        String resultModle = Tool.getMODEL();
        String systemVersion = Tool.getSystemVersion();

        SaveLandingPageRequest request = new SaveLandingPageRequest();
        request.setType("1");
        request.setReqImei(resultDeviceID);
        request.setReqModel(resultModle);
        request.setSystemVersion(systemVersion);

        if (request.hasParaEmpty()) {
            return;
        }
        addSubscription(new InterfaceManager().saveLandingPage(request, null));
    }


    @Subscribe
    public void finishBind(RefreshListener listener) {//finish自己
        if (listener.isfresh)
            finish();
    }

    ResponseResultListener registCallback = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse data) {
            //注册成功保存登录信息

            final String phone = edtPhone.getText().toString();
            final String pwd = edtPassword.getText().toString();
            data.setIsBingMobile("1");
            UserSpreManager spreManager = UserSpreManager.getInstance();
            spreManager.setLoginResponseCache(data);
            spreManager.setLoginConnect(true);
            spreManager.setUserTelePhone(phone);
            spreManager.setUserPasswd(pwd);

            Intent intent = new Intent();
            intent.putExtra("bindphoone", true);
            intent.putExtra("username", phone);
            intent.putExtra("userpassword", pwd);
            setResult(20711, intent);

            EventBus.getDefault().post(new RefreshListener(true));
            if (isvisitor && isFromMain) {
                Intent intent1 = new Intent("android.intent.action.SetTab");
                intent1.putExtra("curturnPage", "minefragment");
                LocalBroadcastManager.getInstance(BindPhoneActivity.this).sendBroadcast(intent1);
            }
            finish();
        }

        @Override
        public void fialed(String errorCode, String errorMsg) {
            closeProgress();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `onFinish` runs before `cancel` so the flag and label are reset, and `cancel` stops any
        // further ticks from touching views after destroy.
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
    }

    /**
     * An inner class, so its callbacks write the outer activity's `timerstart` and `txtGetcode`
     * directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timerstart = false;
            txtGetcode.setBackgroundResource(R.drawable.shape_bg_black_radio12);
            txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down. For example, 59400 ms left shows "59s".
            txtGetcode.setText(millisUntilFinished / 1000 + "s");
        }
    }


    @Click({R.id.tvYisi, R.id.tvPintai, R.id.tvExplain})
    void xieyi(View v) {
        // Each link opens `WebActivity_` on the cached policy URL plus "?type=N", with a matching
        // `rule_type` and title: 3 for the user agreement, 1 for privacy and 4 for the explanation
        // page.
        switch (v.getId()) {
            case R.id.tvPintai://用户协议
                String url3 = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
                Intent i3 = new Intent(this, WebActivity_.class);
                i3.putExtra("URL", url3);
                i3.putExtra("ActionbarTitle", getString(R.string.agreement_user));
                i3.putExtra("need_title_right_downLoad", "1");
                i3.putExtra("rule_type", "3");
                startActivity(i3);
                break;
            case R.id.tvYisi://隐私政策
                String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
                Intent i = new Intent(this, WebActivity_.class);
                i.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
                i.putExtra("URL", url);
                i.putExtra("need_title_right_downLoad", "1");
                i.putExtra("rule_type", "1");
                startActivity(i);
                break;
            case R.id.tvExplain:
                String url4 = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=4";
                Intent i4 = new Intent(this, WebActivity_.class);
                i4.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
                i4.putExtra("URL", url4);
                i4.putExtra("need_title_right_downLoad", "1");
                i4.putExtra("rule_type", "4");
                startActivity(i4);
                break;
        }
    }

    //******* ******* ******* ******* exitlogin ******* ******* *******

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Progress stays up until `callback_exitLogin` closes it in either outcome.
        showProgress("正在退出");
        UserManager.exitlogin(new PostSubscriber<>().getSubscriber(callback_exitLogin));
    }

    /**
     * On success it replaces the cached login with a cleared `LoginResponse`, marks the user
     * disconnected, blanks the stored password and resets sign-in time to -1. It then closes this
     * screen, opens `LoginNewActivity_` and resets the red-bag rain. Failure only logs and hides
     * progress, so the user stays on this screen.
     */
    ResponseResultListener<String> callback_exitLogin = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            ToastUtil.showToast("退出成功");
            closeProgress();
            UserSpreManager spreManager = UserSpreManager.getInstance();
            LoginResponse response = new LoginResponse();
            response.clearLogin();
            UserSpreManager.getInstance().setLoginResponseCache(response);
            spreManager.setLoginConnect(false);
            spreManager.setUserPasswd("");

            //重置签到
            spreManager.setSignTime(-1L);
            // Both branches finish. A `RefreshListener` is posted first only when the device ID is
            // empty.
            if (TextUtils.isEmpty(Tool.getDeviceID(BindPhoneActivity.this))) {
                EventBus.getDefault().post(new RefreshListener(true));
                finish();
            } else {
                finish();
            }
            Intent intent = new Intent(BindPhoneActivity.this, LoginNewActivity_.class);
            startActivity(intent);
            //重置红包雨
            EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
            Intent intent1 = new Intent(BindPhoneActivity.this, RedBagRainService.class);
            if (MyApplication.getInstance().isForeground()) {
                startService(intent1);
            }

            // Turned off together with the other red-bag-rain reset steps above.
            UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
        }

        @Override
        public void fialed(String errorCode, String errorMsg) {
            LogUtil.E("错误提醒", "错误码：" + errorCode + "   错误信息：" + errorMsg);
            closeProgress();
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so mandatory binding can only be left by logging
        // out. Other keys, and back in other cases, take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoginSuccess && "1".equals(mustBeBoundMobile)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
