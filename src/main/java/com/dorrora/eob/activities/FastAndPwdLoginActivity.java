/*
 * Runs the phone login screen, which switches between an SMS-code mode and a password mode. For
 * numbers the server reports as unregistered, it registers the user through WeChat authorization
 * instead. Typing a valid phone number triggers a server check that sets isPhoneRegiest, which
 * decides both the button label and which path login() takes. Text watchers keep the phoneInput,
 * codeInput and passwordInput flags current so showLoginBtn can restyle the button. A successful
 * login on any path stores the response and phone through UserSpreManager, then returns a result
 * or opens the main screen and posts a refresh event on EventBus.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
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
import com.dorrora.eob.network.models.requests.LoginRequest;
import com.dorrora.eob.network.models.requests.MobileRequest;
import com.dorrora.eob.network.models.requests.SaveLandingPageRequest;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.server.RedBagRainService;
import com.dorrora.eob.utils.SecurePreferences;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.LoginNavBar;
import com.dorrora.eob.views.widget.TextAndRedLine;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertWebviewDialog;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Views are injected by AndroidAnnotations before afterView runs. The activity is also the
 * ShareSDK PlatformActionListener, so WeChat authorization results come back through onComplete,
 * onError and onCancel on this same instance.
 */
@EActivity(R.layout.activity_fast_and_pwd_login)
public class FastAndPwdLoginActivity extends BaseActivity implements PlatformActionListener {

    @ViewById(R.id.loginBar)
    LoginNavBar loginBar;
    @ViewById(R.id.edtPhone)
    EditText edtPhone;
    @ViewById(R.id.rvGetode)
    RelativeLayout rvGetode;
    @ViewById(R.id.txtGetcode)
    TextView txtGetcode;
    @ViewById(R.id.edtVerification)
    EditText edtVerification;
    @ViewById(R.id.rvPassword)
    RelativeLayout rvPassword;
    @ViewById(R.id.edtPassword)
    EditText edtPassword;
    @ViewById(R.id.tvLoigin)
    TextView tvLoigin;
    @ViewById(R.id.trFastLogin)
    TextAndRedLine trFastLogin;
    @ViewById(R.id.trPwdLogin)
    TextAndRedLine trPwdLogin;
    @ViewById(R.id.imgEye)
    ImageView imgEye;
    @ViewById(R.id.imgSelt)
    ImageView imgSelt;
    @ViewById(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @ViewById(R.id.rvPlatXieyi)
    RelativeLayout rvPlatXieyi;
    @ViewById(R.id.tvYisi)
    TextView tvYisi;
    @ViewById(R.id.tvExplain)
    TextView tvExplain;
    @ViewById(R.id.tvPintai)
    TextView tvPintai;
    /**
     * Invitation code input; login() requires it only when isPhoneRegiest is false, and it sits
     * inside rlAuth, which isMobileRegiest shows only in that case.
     */
    @ViewById(R.id.et_authcode)
    EditText etAuthcode;
    /**
     * Container of the invitation code row, toggled by the result of the registration check.
     */
    @ViewById(R.id.rl_auth)
    RelativeLayout rlAuth;
    /**
     * Entry to the one-click login screen, made visible in initView only when the SDK reports a
     * successful init.
     */
    @ViewById(R.id.tv_login_phone)
    TextView tvLoginPhone;

    /**
     * Countdown driving the "get code" button text; replaced on every new code request and stopped
     * in onDestroy.
     */
    private CountDownTimer myCount;
    private String strxieyi = "已阅读并同意<font color='#2369d8'>《E购网商城平台协议》</font>";
    /**
     * Selected login mode (true means SMS code, false means password), read by showPage,
     * showLoginBtn and login.
     */
    private boolean fastLogin = true;
    /**
     * Agreement checkbox state toggled by selectXieyi; login() stops with a warning toast while it
     * is false.
     */
    private boolean selectxieyi = false;
    /**
     * Whether the password is currently shown in plain text, flipped by eye().
     */
    private boolean selecteye = false;
    /**
     * Blocks a second code request while a countdown runs; set in getcode, cleared by
     * MyCount.onFinish or when the code request fails.
     */
    private boolean timerstart = false;
    /**
     * Input-complete flags that showLoginBtn combines according to the current mode to choose the
     * button background.
     */
    private boolean phoneInput = false;
    private boolean codeInput = false;
    private boolean passwordInput = false;
    private boolean loginaccept = false;
    /**
     * Result of the latest registration check; it switches login() between logging in and the
     * WeChat registration path.
     */
    private boolean isPhoneRegiest = false;
    MyAlertWebviewDialog myAlertDialog;

    @AfterViews
    void afterView() {
        // Setup order matters: initView fills the password field before any watcher is attached,
        // and initEvent attaches the watchers before it fills the phone field.
        StatusBarUtil.setStatusTextColor(true, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
        imgSelt.setImageResource(R.drawable.ic_unselected);
        trFastLogin.setTvName("快速登录");
        trPwdLogin.setTvName("密码登录");
        UserSpreManager userSpreManager = UserSpreManager.getInstance();
        String phoneNumber = userSpreManager.getUserTelePhone();
        String password = userSpreManager.getUserPasswd();
        // No watcher is attached yet, so this setText does not update passwordInput; the flags are
        // set by hand just below.
        edtPassword.setText(password);

        if ((!(TextUtils.isEmpty(phoneNumber)))) {
            phoneInput = true;
        }
        // Unlike the watcher, this check uses emptiness only, so a saved password shorter than 6
        // characters still counts as entered here.
        if (!TextUtils.isEmpty(password)) {
            passwordInput = true;
        }

        // Applies the default mode (fast login) and the initial button style computed from the
        // flags above.
        showPage();
        // The one-click entry stays hidden unless InitStateObserver reports SUCCESSED at the
        // moment the screen is built.
        if (InitStateObserver.getState() == InitState.SUCCESSED) {
            tvLoginPhone.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        // Back arrow in the nav bar simply closes the screen, which also plays the slide-out
        // animation from finish().
        loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Both tabs only flip fastLogin and redraw; entered text is kept, so switching back
        // restores the previous state.
        trFastLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fastLogin = true;
                showPage();
            }
        });
        trPwdLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fastLogin = false;
                showPage();
            }
        });
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Any non-empty text counts as phone input here; format validity is checked
                // separately just below and again in login().
                if (!TextUtils.isEmpty(phone)) {
                    phoneInput = true;
                } else {
                    phoneInput = false;
                }
                showLoginBtn();
                // Every edit that leaves a valid number sends a fresh registration query, so
                // retyping the last digit of a valid number fires another request.
                if (Tool.checkPhoneNum(phone)) {
                    isMobileRegiest(phone);
                }
            }
        });
        edtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Code input counts as complete at 6 or more characters: "12345" leaves codeInput
                // false, while "123456" sets it true.
                if (!TextUtils.isEmpty(code) && code.length() >= 6) {
                    codeInput = true;
                } else {
                    codeInput = false;
                }
                showLoginBtn();
            }
        });
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();

                // Same 6-character threshold as the code field, applied to the password field.
                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                    passwordInput = true;
                } else {
                    passwordInput = false;
                }
                showLoginBtn();
            }
        });
        // Closes this screen and opens OneClickActivity for a result, passing the activity type
        // and resultLogin=true.
        tvLoginPhone.setOnClickListener(view -> {
            finish();
            Intent intent = new Intent(this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickLogin");
            intent.putExtra("resultLogin", true);
            startActivityForResult(intent, 20171);
        });
        // Runs after the watchers are attached, so the saved phone number goes through
        // afterTextChanged and triggers the registration check right away when it is valid.
        edtPhone.setText(UserSpreManager.getInstance().getUserTelePhone());
    }

    @Click({R.id.tvYisi, R.id.tvExplain, R.id.tvPintai})
    void xieyi(View v) {
        String ActionbarTitle;
        String booker;
        String type;
        // All three links open WebActivity_ on the privacy policy base URL with a type query
        // matching rule_type. For example, tvExplain builds base + "?type=4" with rule_type "4".
        switch (v.getId()) {
            case R.id.tvYisi:
                ActionbarTitle = getString(R.string.agreement_privacy_policy);
                String baseUrl = UserSpreManager.getInstance().getPrivacyPolicyUrl();
                booker = baseUrl + "?type=1";
                type = "1";
                Intent intent0 = new Intent(this, WebActivity_.class);
                intent0.putExtra("ActionbarTitle", ActionbarTitle);
                intent0.putExtra("URL", booker);
                intent0.putExtra("need_title_right_downLoad", "1");
                intent0.putExtra("rule_type", type);
                startActivity(intent0);
                break;
            case R.id.tvExplain:
                ActionbarTitle = getString(R.string.agreement_explain);
                String baseUrl1 = UserSpreManager.getInstance().getPrivacyPolicyUrl();
                booker = baseUrl1 + "?type=4";
                type = "4";
                Intent intent1 = new Intent(this, WebActivity_.class);
                intent1.putExtra("ActionbarTitle", ActionbarTitle);
                intent1.putExtra("URL", booker);
                intent1.putExtra("need_title_right_downLoad", "1");
                intent1.putExtra("rule_type", type);
                startActivity(intent1);
                break;
            case R.id.tvPintai:
                ActionbarTitle = getString(R.string.agreement_user);
                String baseUrl2 = UserSpreManager.getInstance().getPrivacyPolicyUrl();
                booker = baseUrl2 + "?type=3";
                type = "3";
                Intent intent2 = new Intent(this, WebActivity_.class);
                intent2.putExtra("URL", booker);
                intent2.putExtra("ActionbarTitle", ActionbarTitle);
                intent2.putExtra("need_title_right_downLoad", "1");
                intent2.putExtra("rule_type", type);
                startActivity(intent2);
                break;
        }
    }

    @Click(R.id.imgSelt)
    public void selectXieyi() {
        // Plain toggle: each tap swaps both the checkbox image and the selectxieyi flag.
        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }

    @Click(R.id.imgEye)
    public void eye() {
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            // Switching the input type toggles between visible text and masked password without
            // changing the entered text.
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            selecteye = false;
        }
    }

    @Click(R.id.tvLoigin)
    public void login() {
        // Validation order: phone present, then phone format, then the invitation code
        // (unregistered numbers only), then agreement accepted. The first failure shows a toast
        // and returns.
        String phoneNumber = edtPhone.getText().toString();
        String invitationCode = etAuthcode.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入手机号码");
            return;
        } else {
            if (!Tool.checkPhoneNum(phoneNumber)) {
                ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入正确的手机号码");
                return;
            } else if (!isPhoneRegiest) {
                if (TextUtils.isEmpty(invitationCode)) {
                    ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入邀请码");
                    return;
                }
            }
        }
        // This check applies in both modes, even though the agreement row is shown only in fast
        // mode.
        if (!selectxieyi) {
            ToastUtil.showToast(getString(R.string.agreement_wain_info));
            return;
        }
        // Hides the keyboard before any network call so the progress dialog is not covered.
        Tool.hideInputMethod(getActivity(), edtPassword);
        // Registered numbers log in by the current mode. Other numbers go through WeChat
        // authorization, which continues in onComplete and ends in loginThird.
        if (isPhoneRegiest) {
            //登录
            if (fastLogin) {
                fastLoginMethod();
            } else {
                passwordLoginMethod();
            }
        } else {
            // The progress shown here is closed by onError, onCancel, the null-platform branch, or
            // the thirdPartyLogin callbacks.
            showProgress();
            new OtherLoginAsynTask(Wechat.NAME).execute("");
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Copies the WeChat identity out of the platform's local store into loginModel; the sex
        // type is always sent as "0".
        PlatformDb db = platform.getDb();
        String unionid = db.get("unionid");
        String logo = db.getUserIcon();

        loginModel.unionid = unionid;
        loginModel.thirdPartyId = db.getUserId();
        // "WX" is the third-party mark sent with every login from this screen, because only
        // Wechat.NAME is ever authorized here.
        loginModel.thirdPartyMark = "WX";
        loginModel.nick = db.getUserName();
        loginModel.pic = logo;
        loginModel.sexType = "0";
        // Continues straight into the server login with the phone, SMS code and invitation code
        // taken from the form.
        loginThird();
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        // Drops the cached authorization so the next attempt starts a new one.
        platform.removeAccount(true);
        // Toast and progress handling are posted to the main thread because they touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (throwable instanceof WechatClientNotExistException) {
                    ToastUtil.showToast(getActivity(), "尚未安装微信,请安装微信客户端");
                } else {
                    ToastUtil.showToast(getActivity(), "认证失败");
                }
                closeProgress();
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled authorization only closes the progress; no message is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        });
    }

    private void loginThird() {
        // Collects app version, channel and device details that are sent with the registration
        // request.
        String versionName = Tool.getAppVersion(this, true);
        String versionCode = Tool.getAppVersion(this, false);
        String localIpAddress = Tool.getIP(this);
        String packagename = Tool.getChannelName(this);
        String id = Tool.getDeviceID(this);
        String mobileModel = Tool.getMODEL();
        String mobileBrand = Tool.getBrand();
        String deviceId = UserSpreManager.getInstance().getDeviceId();
        // The invitation code is read again here, after authorization, so it reflects the field's
        // current contents.
        String invitationCode = etAuthcode.getText().toString();
        loginModel.regArea = "福建省厦门市";
        loginModel.sprChnl = packagename;// 渠道业务
        loginModel.birthday = "";
        loginModel.regClient = "2";
        loginModel.system = "Android";
        loginModel.mobileBrand = mobileBrand;
        loginModel.mobileModel = mobileModel;
        loginModel.version = versionName;// app版本号
        loginModel.versionNum = versionCode;// app版本号
        loginModel.regIp = localIpAddress;// 登录IP
        loginModel.deviceId = deviceId;
        loginModel.imei = id;//手机唯一标识

        loginModel.invitationCode = invitationCode;

        // The phone number and SMS code come from the form, so the server receives the WeChat
        // identity and the verified phone together.
        String mobile = edtPhone.getText().toString();
        loginModel.mobile = mobile;
        loginModel.mobileValidateCode = edtVerification.getText().toString();


        // Uses the same loginModel instance on every attempt, so fields not overwritten here keep
        // their previous values.
        new InterfaceManager().thirdPartyLogin(this.loginModel, new ResultResponseListener<LoginResponse>() {

            @Override
            public void success(LoginResponse response, String msg, String code, String mobile) {
                closeProgress();
                // Landing-page data is sent on every successful response, before the error message
                // is checked.
                saveLandingPage();
                // A non-empty error message in a successful response opens the dialog with the
                // response's phone number, and the screen stays open.
                if (!TextUtils.isEmpty(response.getErrorMsg())) {
                    showCancleDialog(response.getErrorMsg(), response.getMobile());
                } else {
                    closeProgress();
                    String phoneNum = edtPhone.getText().toString();
                    UserSpreManager userSpreManager = UserSpreManager.getInstance();
                    userSpreManager.setLoginResponseCache(response);
                    // Marked as a non-password login with the stored password cleared, matching
                    // the fast-login path.
                    userSpreManager.setLoginConnect(false);
                    userSpreManager.setUserTelePhone(phoneNum);
                    userSpreManager.setUserPasswd("");
                    String fromActivity = getIntent().getStringExtra("fromActivity");
                    // Callers passing fromActivity "WebActivity" get result 1001 with
                    // loginsuccess. Other callers get 1002 when they set resultLogin, and 1003
                    // otherwise.
                    if (null != fromActivity && fromActivity.equals("WebActivity")) {
                        Intent intent = new Intent();
                        intent.putExtra("loginsuccess", true);
                        setResult(1001, intent);
                        finish();
                    } else {
                        if (!getIntent().getBooleanExtra("resultLogin", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1003, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1002, intent);
                        }
                        finish();
                    }
                    //刷新首页
                    EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isSer) {
                // Failures show the server message and leave the form as it was.
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Shared request model: onComplete fills the WeChat identity, then loginThird adds device, app
     * and form data before sending.
     */
    ThirdLoadModle loginModel = new ThirdLoadModle();


    /**
     * 密码登录
     */
    private void passwordLoginMethod() {
        // Repeats the phone checks from login() and adds the empty-password check, which login()
        // does not perform.
        String phoneNum = edtPhone.getText().toString();
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }

        if (!Tool.checkPhoneNum(phoneNum)) {
            ToastUtil.showToast(this, "您输入的手机号码有误请重新输入");
            return;
        }
        // The progress is closed in both callback_password methods.
        showProgress("正在登录");
        String curApkName = Tool.getAppVersion(this, true);
        String curApkVersion = Tool.getAppVersion(this, false);
        String localIpAddress = Tool.getIP(this);
        String channelName = Tool.getChannelName(this);
        String deviceID = Tool.getDeviceID(this);

        // The response reaches callback_password through the PostSubscriber wrapper.
        UserManager.login(phoneNum, password, curApkName, curApkVersion, localIpAddress,
                channelName, deviceID, new PostSubscriber<LoginResponse>().getSubscriber(callback_password));
    }

    /**
     * Handles the password login result. It differs from the other paths by storing the password
     * and, when no result is requested, by opening the main screen.
     */
    ResponseResultListener<LoginResponse> callback_password = new ResponseResultListener<LoginResponse>() {

        @Override
        public void success(LoginResponse response) {
            closeProgress();
            saveLandingPage();
            if (!TextUtils.isEmpty(response.getErrorMsg())) {
                showCancleDialog(response.getErrorMsg(), response.getMobile());
            } else {
                String phoneNum = edtPhone.getText().toString();
                String password = edtPassword.getText().toString();
                UserSpreManager userSpreManager = UserSpreManager.getInstance();
                userSpreManager.setLoginResponseCache(response);
                // Marks the session as a password login and saves the password, so initView can
                // prefill it next time.
                userSpreManager.setLoginConnect(true);
                userSpreManager.setUserTelePhone(phoneNum);
                userSpreManager.setUserPasswd(password);
                String fromActivity = getIntent().getStringExtra("fromActivity");
                if (null != fromActivity && fromActivity.equals("WebActivity")) {
                    Intent intent = new Intent();
                    intent.putExtra("loginsuccess", true);
                    setResult(1001, intent);
                    finish();
                } else {
                    // Without the resultLogin extra, this path starts MainActivity_ with
                    // login=true instead of setting a result code.
                    if (!getIntent().getBooleanExtra("resultLogin", false)) {
                        Intent intent = new Intent(FastAndPwdLoginActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("login", "true");
                        setResult(1002, intent);
                    }
                    finish();
                }
                //刷新首页
                EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                // Posts a sticky red-bag event so subscribers registered later still receive it,
                // then starts RedBagRainService only while the app is in the foreground.
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                Intent intent1 = new Intent(FastAndPwdLoginActivity.this, RedBagRainService.class);
                boolean foreground = MyApplication.getInstance().isForeground();
                if (foreground) {
                    startService(intent1);
                }
            }

        }

        @Override
        public void fialed(String code, String msg) {
            // Failures only close the progress and show the server message.
            closeProgress();
            ToastUtil.showToast(msg);
        }
    };

    /**
     * 快速登录
     */
    private void fastLoginMethod() {
        // The login request carries the device and app details plus the SMS code and invitation
        // code from the form.
        showProgress("正在登录");
        String phoneNum = edtPhone.getText().toString();
        String verificationCode = edtVerification.getText().toString();
        String versionName = Tool.getAppVersion(this, true);
        String versionCode = Tool.getAppVersion(this, false);
        String localIpAddress = Tool.getIP(this);
        String packagename = Tool.getChannelName(this);
        String id = Tool.getDeviceID(this);
        String mobileModel = Tool.getMODEL();
        String mobileBrand = Tool.getBrand();
        // The device id here is read from SecurePreferences under "DEVICEID", defaulting to empty,
        // unlike loginThird, which reads it through UserSpreManager.
        String deviceId = SecurePreferences.getInstance().getString("DEVICEID", "");
        String invitationCode = etAuthcode.getText().toString();
        LoginRequest request = new LoginRequest(phoneNum, "", "Android", mobileBrand,
                mobileModel, versionName, versionCode, localIpAddress, deviceId,
                packagename, id, verificationCode);
        // The invitation code is sent even for registered numbers, whose field may be empty or
        // hidden.
        request.setInvitationCode(invitationCode);
        UserManager.mobileLogin(request, new ResponseResultExtendListener<LoginResponse>() {

            @Override
            public void success(LoginResponse response, String msg, String code, String extra) {
                closeProgress();
                saveLandingPage();
                if (!TextUtils.isEmpty(response.getErrorMsg())) {
                    showCancleDialog(response.getErrorMsg(), response.getMobile());
                } else {
                    closeProgress();
                    String phoneNum = edtPhone.getText().toString();
                    UserSpreManager userSpreManager = UserSpreManager.getInstance();
                    userSpreManager.setLoginResponseCache(response);
                    // Same storage as the WeChat path: the session is marked as a non-password
                    // login and the stored password is cleared.
                    userSpreManager.setLoginConnect(false);
                    userSpreManager.setUserTelePhone(phoneNum);
                    userSpreManager.setUserPasswd("");
                    String fromActivity = getIntent().getStringExtra("fromActivity");
                    if (null != fromActivity && fromActivity.equals("WebActivity")) {
                        Intent intent = new Intent();
                        intent.putExtra("loginsuccess", true);
                        setResult(1001, intent);
                        finish();
                    } else {
                        if (!getIntent().getBooleanExtra("resultLogin", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1003, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1002, intent);
                        }
                        finish();
                    }
                    //刷新首页
                    EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                }
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }


    /**
     * 判断手机是否已注册
     */

    private void isMobileRegiest(String phone) {
        // Called from the phone watcher; shows a progress dialog until the server answers or
        // fails.
        showProgress();
        MobileRequest request = new MobileRequest();
        request.mobile = phone;
        HttpInterfaceManager.isMobileRegiest(FastAndPwdLoginActivity.class.getName(), request, new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String msg, String code, String extra) {
                closeProgress();
                // Only the exact data "1" counts as registered. For example, "0", an empty string
                // or null all leave isPhoneRegiest false, showing the invitation row and the
                // register label.
                if (!TextUtils.isEmpty(data) && "1".equals(data)) {
                    isPhoneRegiest = true;
                } else {
                    isPhoneRegiest = false;
                }
                rlAuth.setVisibility(isPhoneRegiest ? View.GONE : View.VISIBLE);
                tvLoigin.setText(isPhoneRegiest ? "登录" : "注册");
            }

            // On error the number is treated as unregistered, so the invitation row shows and the
            // button reads as registration.
            @Override
            public void onError(boolean show, String code, String msg, ResponseParent<String> parent) {
                closeProgress();
                isPhoneRegiest = false;
                handleErrorMsg(show, code, msg);
                rlAuth.setVisibility(isPhoneRegiest ? View.GONE : View.VISIBLE);
                tvLoigin.setText("注册");
            }
        });
    }


    @Click(R.id.txtGetcode)
    public void getcode() {
        // The flag check makes extra taps during a countdown show a toast instead of requesting
        // another code.
        if (!timerstart) {
            String phoneNum = edtPhone.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.showToast(getActivity(), "请输入手机号码");
                return;
            } else {
                if (!Tool.checkPhoneNum(phoneNum)) {
                    ToastUtil.showToast("您输入的手机号码有误请重新输入");
                    return;
                }
            }
            // The flag and countdown start before the request is sent, so the button is locked
            // even while the request is pending.
            timerstart = true;
            txtGetcode.setText("60s");
            txtGetcode.setBackgroundResource(R.drawable.shape_radio23_grey);
            // Cancels any earlier timer so two countdowns never write to the button at once.
            if (myCount != null) {
                myCount.cancel();
            }
            // Ticks once per second for Constant.TIMECOUNT milliseconds.
            myCount = new MyCount(Constant.TIMECOUNT, 1000).start();
            edtVerification.requestFocus();
            Tool.showInputSoft(getActivity());
            // The code is requested for the number as typed at the moment of the tap.
            UserManager.getMobileLoginCode(phoneNum, new ResponseResultExtendListener<String>() {

                @Override
                public void success(String response, String msg, String code, String extra) {
                    ToastUtil.showToast("验证码已发送成功.");
                }

                @Override
                public void fialed(String code, String msg) {
                    // Clearing the flag on failure lets the user request again right away, even
                    // though the countdown keeps running on screen.
                    timerstart = false;
                    ToastUtil.showToast(msg);
                }
            });
        } else {
            ToastUtil.showToast("60秒内不能重复获取验证码，请稍后再试...");
        }
    }

    /**
     * Writes the remaining seconds to the get-code button and restores it when time runs out.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Reopens code requests and restores the button's normal background and retry text.
            timerstart = false;
            txtGetcode.setBackgroundResource(R.drawable.shape_bg_black_radio22);
            txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 45300 ms left shows "45s".
            txtGetcode.setText(millisUntilFinished / 1000 + "s");
        }
    }


    /**
     * Runs the ShareSDK authorization setup off the main thread; the results come back through the
     * activity's listener methods, not through onPostExecute.
     */
    class OtherLoginAsynTask extends AsyncTask<String, Void, String> {

        private String platName;

        public OtherLoginAsynTask(String platName) {
            this.platName = platName;
        }

        @Override
        protected String doInBackground(String... params) {
            // With no platform registered under the name, it shows a toast, closes the progress
            // and stops.
            Platform platform = ShareSDK.getPlatform(platName);
            if (platform == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "请选择其他方式登录");
                        closeProgress();
                    }
                });
                return null;
            }
            // Clears the previous authorization so showUser asks the user again.
            platform.removeAccount(true);
            // Only SinaWeibo gets SSOSetting(true); QQ, Wechat and Douyin get false.
            if (platName.equals(QQ.NAME)) {
                platform.SSOSetting(false);
            } else if (platName.equals(SinaWeibo.NAME)) {
                platform.SSOSetting(true);
            } else if (platName.equals(Wechat.NAME)) {
                platform.SSOSetting(false);
            } else if (platName.equals(Douyin.NAME)) {
                // For Douyin, ShareSDK is given this activity on the main thread, along with a
                // hint toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "如果抖音无法授权登录，请下载最新的抖音版本");
                        ShareSDK.setActivity(FastAndPwdLoginActivity.this);
                    }
                });

                platform.SSOSetting(false);
            }
            // The listener must be set before showUser, or the results would not reach onComplete,
            // onError and onCancel.
            platform.setPlatformActionListener(FastAndPwdLoginActivity.this);
            platform.showUser(null);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    @Click(R.id.tvForgetPwd)
    public void forgetpassword() {
        // Opens the password reset screen; this screen stays open underneath.
        startActivity(new Intent(this, ForgetPasswordActivity_.class));
    }

    /**
     * 显示登录方式
     */
    private void showPage() {
        // Recomputes the button style first, because the completion rule depends on fastLogin.
        showLoginBtn();
        // Fast mode shows the code row and the agreement row. Password mode shows the password row
        // and the forgot-password link instead.
        if (fastLogin) { //快速登录
            trFastLogin.setTvNameColor(getResources().getColor(R.color.color_333333));
            trFastLogin.setLineVisiable(View.VISIBLE);
            trPwdLogin.setTvNameColor(getResources().getColor(R.color.color_999999));
            trPwdLogin.setLineVisiable(View.INVISIBLE);
            rvGetode.setVisibility(View.VISIBLE);
            rvPassword.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.GONE);
            rvPlatXieyi.setVisibility(View.VISIBLE);
        } else {
            trFastLogin.setTvNameColor(getResources().getColor(R.color.color_999999));
            trFastLogin.setLineVisiable(View.INVISIBLE);
            trPwdLogin.setTvNameColor(getResources().getColor(R.color.color_333333));
            trPwdLogin.setLineVisiable(View.VISIBLE);
            rvGetode.setVisibility(View.GONE);
            rvPassword.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            rvPlatXieyi.setVisibility(View.GONE);
        }
    }


    /**
     * 登录按钮处理
     */
    private void showLoginBtn() {
        // Fast mode needs phone and code, while password mode needs phone and password. For
        // example, a phone with a 6-character code but an empty password enables the button only
        // in fast mode.
        if (fastLogin) {
            if (phoneInput && codeInput) {
                loginaccept = true;
                tvLoigin.setBackgroundResource(R.drawable.shape_bg_black_radio22);
            } else {
                loginaccept = false;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_grey);
            }
        } else {
            if (phoneInput && passwordInput) {
                loginaccept = true;
                tvLoigin.setBackgroundResource(R.drawable.shape_bg_black_radio22);
            } else {
                loginaccept = false;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_grey);
            }
        }
    }


    /**
     * 落地页数据收集接口
     */
    private void saveLandingPage() {
        // 创建落地页Request
        String imeil = Tool.getDeviceID(getActivity());
        // Collects the device id, model and system version for the landing-page report, sent as
        // type "1".
        String model = Tool.getMODEL();
        String systemVersion = Tool.getSystemVersion();
        SaveLandingPageRequest request = new SaveLandingPageRequest();
        request.setType("1");
        request.setReqImei(imeil);
        request.setReqModel(model);
        request.setSystemVersion(systemVersion);

        // The report is skipped when the request reports any empty parameter.
        if (request.hasParaEmpty()) {
            return;//请求参数为空则不发送
        }
        InterfaceManager business = new InterfaceManager();
        // Sent with a null callback; the subscription is handed to addSubscription and no result
        // is handled here.
        addSubscription(business.saveLandingPage(request, null));
    }


    /**
     * 界面关闭，停止计时
     */
    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen closes: onFinish resets the flag and button, then
        // cancel prevents further ticks.
        super.onDestroy();
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
    }

    /**
     * Shows the server's error message with a choice to call the phone number returned in the
     * response, or to dismiss.
     */
    void showCancleDialog(String message, String telephone) {
        // Skips the dialog when the activity is already closing, so no window is attached to a
        // finishing screen.
        if (isFinishing()) {
            return;
        }
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(message);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        // The positive listener dials the phone number from the response, then closes the dialog;
        // the negative listener only dismisses.
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拨打电话
                Tool.intentPhone(getActivity(), telephone);
                myAlertDialog.dismiss();

            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        // Every close of this screen, including those on the login success paths, uses the
        // slide-out-right exit animation.
        super.finish();

        overridePendingTransition(0, R.anim.slide_out_right);
    }

}
