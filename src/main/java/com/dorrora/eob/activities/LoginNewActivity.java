/*
 * Runs the login screen, which offers phone-number login (one-click through the carrier auth SDK,
 * or phone/password) and third-party logins through ShareSDK, and sends both server results into
 * one handler. A tap on the "other" entry fills a dialog with four id/label items. The chosen id
 * comes back through getCouponListener, which either picks the phone flow or starts
 * OtherLoginAsynTask for a platform. That task registers this activity as the platform listener,
 * so onComplete fills the shared loginModel and calls loginThird, whose reply lands in
 * callback_login. The callback caches the response and then either leaves through intentOther or
 * opens the phone-binding screen. Third-party entries need selectxieyi to be true, and
 * isDouYinLogin lets onResume restart an unfinished Douyin authorization.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.DouYinAuthorizationEvent;
import com.dorrora.eob.interfaces.GetCouponListener;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ItemModel;
import com.dorrora.eob.models.ThirdLoadModle;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.server.RedBagRainService;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.LoginNavBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertWebviewDialog;
import com.dorrora.eob.views.widget.dialog.RecyclerViewDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.GlobalAuthInfo;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;
import com.xuanwu.jiyansdk.ui.CustomUIConfig;
import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

@EActivity(R.layout.activity_login_new)
public class LoginNewActivity extends BaseActivity implements PlatformActionListener {
    @ViewById(R.id.loginBar)
    LoginNavBar loginBar;
    @ViewById(R.id.tvYisi)
    TextView tvYisi;
    @ViewById(R.id.tvPintai)
    TextView tvPintai;
    @ViewById(R.id.tvExplain)
    TextView tvExplain;
    /**
     * Checkbox image for the agreement; selectXieyi keeps its drawable in step with selectxieyi.
     */
    @ViewById(R.id.imgSelt)
    ImageView imgSelt;
    /**
     * Agreement acceptance starts false and changes only when imgSelt is tapped; the WeChat,
     * Douyin, QQ and Weibo paths show a warning toast and stop while it is false.
     */
    private boolean selectxieyi = false;
    /**
     * These four ids are stored in the dialog items and matched back by string equality in
     * getCouponListener.getId, so they must stay distinct.
     */
    private String phoneNumberLogin = "1";//手机号码登录
    private String douYinLogin = "2";//抖音登录
    private String qqLogin = "3";//QQ登录
    private String weiBoLogin = "4";//微博登录
    private UserSpreManager userSpreManager = UserSpreManager.getInstance();
    /**
     * One list is reused for the login-type dialog, and it is cleared before each fill so that
     * opening the dialog again does not add duplicate rows.
     */
    private List<ItemModel> mList = new ArrayList<>();
    /**
     * One request object per third-party login: onComplete writes the identity fields, loginThird
     * adds the device fields and sends it, and intentBindphontPage hands the same object on when
     * binding is required.
     */
    private ThirdLoadModle loginModel = new ThirdLoadModle();
    /**
     * Set when a Douyin login starts; cleared by onComplete, onError, onCancel and the Douyin
     * failure event, and onResume restarts Douyin authorization while it stays set.
     */
    private boolean isDouYinLogin = false;

    @AfterViews
    void afterView() {
        StatusBarUtil.setStatusTextColor(true, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
        // The checkbox always starts unchecked, matching selectxieyi's initial false.
        imgSelt.setImageResource(R.drawable.ic_unselected);

        userSpreManager.isLoginConnect();
        userSpreManager.getUserTelePhone();
        userSpreManager.getUserPasswd();
    }

    private void initEvent() {
        // The back arrow finishes the screen without setting a result.
        loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    /**
     * Builds the four login choices in a fixed order: phone, Douyin, QQ, Weibo.
     */
    private void showLoginTypeDialog() {
        mList.clear();
        ItemModel phoneNumberModel = new ItemModel(phoneNumberLogin, "手机号码登录");
        ItemModel douYinModel = new ItemModel(douYinLogin, "抖音登录");
        ItemModel QQModel = new ItemModel(qqLogin, "QQ登录");
        ItemModel weiBoModel = new ItemModel(weiBoLogin, "微博登录");
        mList.add(phoneNumberModel);
        mList.add(douYinModel);
        mList.add(QQModel);
        mList.add(weiBoModel);
        // The dialog reports the picked item's id to getCouponListener.getId; the list is attached
        // only after show() has been called.
        RecyclerViewDialog dialog = new RecyclerViewDialog(this, false, getCouponListener);
        dialog.show();
        dialog.setList(mList);
    }

    /**
     * WeChat is the only platform started from these taps, and it needs the agreement; the phone
     * row opens phone/password login at once, with no agreement or permission check.
     */
    @Click({R.id.textView221, R.id.rl_phone, R.id.constraintLayout2, R.id.imgSelt})
    public void selectXieyi(View view) {
        switch (view.getId()) {
            case R.id.textView221://其他登录状态
                showLoginTypeDialog();
                break;
            case R.id.rl_phone:
                startFastAndPwdLoginActivity();
                break;
            case R.id.constraintLayout2:
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                    return;
                }
                otherLogin(Wechat.NAME);
                break;
            // Tapping the checkbox flips selectxieyi and swaps the image, so the flag and the
            // picture stay in step.
            case R.id.imgSelt://选中
                if (!selectxieyi) {
                    imgSelt.setImageResource(R.drawable.ic_check_blue);
                    selectxieyi = true;
                } else {
                    imgSelt.setImageResource(R.drawable.ic_unselected);
                    selectxieyi = false;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //抖音授权未完成时回到页面，重新发起抖音登录
        if (isDouYinLogin && selectxieyi) {
            otherLogin(Douyin.NAME);
        }
        //如果已经登录，不再停留在登录界面
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String type = UserSpreManager.getInstance().getLoginResponseCache().getType();

        // A cached member id together with a non-empty type other than "3" counts as logged in and
        // closes the screen; for example, id "100" with type "1" finishes, while an empty id, an
        // empty type or type "3" keeps the screen open.
        if (!TextUtils.isEmpty(memberId)) {
            if (!TextUtils.isEmpty(type)) {
                if (!type.equals("3")) {
                    finish();
                }
            }
        }
    }

    /**
     * When the SDK is not yet initialized, progress is shown while it initializes, and the
     * callback then opens one-click on success or phone/password on error. When it is already
     * initialized, one-click is used only if the SDK holds a non-empty security phone.
     */
    private void selectOpenActivity() {
        if (InitStateObserver.getState() != InitState.SUCCESSED) {
            showProgress();
            //极验初始化
            AuthHelper.initJiYanSDK(this,
                    new CompletionCallback() {
                        @Override
                        public <T> void handler(T t, JiYanException e) {
                            closeProgress();
                            if (e == null) {
                                startOneClickActivity();
                            } else {
                                startFastAndPwdLoginActivity();
                            }
                        }
                    }
            );
        } else {
            if (TextUtils.isEmpty(GlobalAuthInfo.getSecurityPhone())) {
                startFastAndPwdLoginActivity();
            } else {
                startOneClickActivity();
            }
        }
    }

    /**
     * Both the phone/password screen and the one-click screen use request code 20171 with
     * resultLogin=true, so onActivityResult handles their returns in one place.
     */
    private void startFastAndPwdLoginActivity() {
        Intent intent = new Intent(this, FastAndPwdLoginActivity_.class);
        intent.putExtra("resultLogin", true);
        startActivityForResult(intent, 20171);
    }

    /**
     * Sets the SDK's popup UI through global static fields before any launch. Login falls back to
     * phone/password when the operator recorded at init is non-empty and differs from the current
     * network's operator; an empty recorded operator never forces this fallback.
     */
    private void startOneClickActivity() {
        CustomUIConfig.isPopupStyle = true;
        CustomUIConfig.popupViewHeight = 1;
        CustomUIConfig.popupViewWidth = 1;
        CustomUIConfig.closeAnim = R.anim.slide_out_right;
        String curOpType = OperatorType.getString(NetworkInfo.getOperatorType());
        if (!TextUtils.isEmpty(GlobalAuthInfo.getInitOpType()) && !GlobalAuthInfo.getInitOpType().equals(curOpType)) {
            startFastAndPwdLoginActivity();
        } else {
            // Only SDK exceptions are acted on here, and they switch to phone/password login; the
            // completion and button callbacks do nothing, so the screen's outcome comes back
            // through onActivityResult.
            AuthHelper.setLoginActivityCall(new LoginActivityCallback() {

                @Override
                public void oneClickLoginCompletion(String result) {
                }

                @Override
                public void clickedCloseButton() {
                }

                @Override
                public void clickedSwitchAccountButton() {
                }

                @Override
                public void aExceptionOccurred(JiYanException e) {
                    startFastAndPwdLoginActivity();
                }
            });
            Intent intent = new Intent(this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickLogin");
            intent.putExtra("resultLogin", true);
            startActivityForResult(intent, 20171);
        }
    }

    /**
     * Only getId drives behavior; getValue receives the label and ignores it.
     */
    GetCouponListener getCouponListener = new GetCouponListener() {
        @Override
        public void getValue(String value) {

        }

        @Override
        public void getId(String value) {
            // The phone choice picks its flow from the READ_PHONE_STATE check: when the check
            // returns false it opens phone/password, otherwise selectOpenActivity may try
            // one-click. This path needs no agreement.
            if (value.equals(phoneNumberLogin)) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                };
                boolean phonePermission = PermissionUtili.checkPermission(LoginNewActivity.this, permissions);

                if (!phonePermission) {
                    startFastAndPwdLoginActivity();
                } else {
                    selectOpenActivity();
                }
            } else if (value.equals(douYinLogin)) {//抖音登录
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                    return;
                }
                otherLogin(Douyin.NAME);
                // Marks a Douyin authorization as pending so that onResume can restart it if the
                // user comes back before a platform callback arrives.
                isDouYinLogin = true;
            } else if (value.equals(qqLogin)) {//QQ登录
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                    return;
                }
                otherLogin(QQ.NAME);
            } else if (value.equals(weiBoLogin)) {//微博登录
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                    return;
                }
                otherLogin(SinaWeibo.NAME);
            }
        }

    };


    /**
     * Shows progress, then does the platform work on an AsyncTask thread. The progress is closed
     * by a missing platform, onError, onCancel, Douyin state "1003" or the server reply from
     * loginThird. The empty-string argument is not read by doInBackground.
     */
    public void otherLogin(String otherLoginPlatName) {
        //其他登录选项
        showProgress();
        new OtherLoginAsynTask(otherLoginPlatName).execute("");
    }

    /**
     * Fills identity fields by platform name. The mark is QQ, WB, WX or DY. Gender stays "0" for
     * WeChat and Douyin; for QQ and Weibo it becomes "1" on a male value and "2" otherwise.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {//授权成功
        isDouYinLogin = false;
        String thirdUnionID = "";//第三方联盟ID
        // The field is reset first so that an unmatched platform name sends an empty mark, not the
        // previous login's mark.
        thirdPartyMark = "";
        PlatformDb userDb = platform.getDb();
        String gender = "0";//用户性别
        String thirdUserIcon = "";//第三方用户头像

        if (platform.getName().equals(QQ.NAME)) {
            thirdPartyMark = "QQ";
            // A missing gender entry gives String.valueOf(null), which is "null", so it maps to
            // "2"; for example, QQ "男" gives "1", and Weibo "f" or no gender gives "2".
            gender = "男".equals(String.valueOf(hashMap.get("gender"))) ? "1" : "2";
            thirdUserIcon = userDb.getUserIcon();//获取用户头像
            thirdUnionID = userDb.get("unionid");//第三方联盟ID
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            thirdPartyMark = "WB";
            gender = "m".equals(String.valueOf(hashMap.get("gender"))) ? "1" : "2";
            thirdUnionID = userDb.get("unionid");//第三方联盟ID
            thirdUserIcon = userDb.getUserIcon();//获取用户头像
        } else if (platform.getName().equals(Wechat.NAME)) {
            thirdPartyMark = "WX";
            thirdUnionID = userDb.get("unionid");//微信的联盟ID
            thirdUserIcon = userDb.getUserIcon();//获取用户头像
        } else if (platform.getName().equals(Douyin.NAME)) {
            thirdPartyMark = "DY";
            // Douyin reads union_id and avatar from the nested "data" map, not from PlatformDb; a
            // null or empty map, or a missing "data" entry, leaves both as empty strings.
            if (hashMap != null && hashMap.size() > 0) {
                HashMap<String, Object> hashDouYinMap = (HashMap<String, Object>) hashMap.get("data");
                if (hashDouYinMap != null) {
                    thirdUnionID = (String) hashDouYinMap.get("union_id");//第三方联盟ID
                    thirdUserIcon = (String) hashDouYinMap.get("avatar");//获取用户头像
                }
            }
        }


        loginModel.unionid = thirdUnionID;
        // thirdPartyId and nick come from PlatformDb for every platform, Douyin included.
        loginModel.thirdPartyId = userDb.getUserId();//第三方ID
        loginModel.thirdPartyMark = thirdPartyMark;//第三方标识
        loginModel.nick = userDb.getUserName();//第三方用户名
        loginModel.pic = thirdUserIcon;//第三方头像
        loginModel.sexType = gender;//第三方性别
        loginThird();
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        isDouYinLogin = false;
        // The stored authorization is removed so the next attempt authorizes from scratch; the
        // toast and the progress closing are posted to the UI thread.
        platform.removeAccount(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A Throwable with no message has a toString equal to its class name alone, so
                // this branch matches only such an instance of that WeChat exception; any other
                // error shows the generic failure toast.
                if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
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
        // A cancel only clears the pending Douyin flag and closes progress; no message is shown.
        isDouYinLogin = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        });
    }


    /**
     * Written by onComplete before it is copied into loginModel, and reset by onComplete and
     * getLogin.
     */
    private String thirdPartyMark;

    /**
     * 其他绑定手机号
     */
    private void intentBindphontPage() {
        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
        intent.putExtra("visitor", true);
        intent.putExtra("isLoginSuccess", true);
        intent.putExtra("hindeRegist", true);
        intent.putExtra("loginModel", loginModel);
        startActivityForResult(intent, 20178);
        finish();//finish当前页面
    }

    /**
     * 下面各种跳转都是跳到第三方登录或者用户绑定成功进来的入口判断
     */
    private void intentOther() {
        //从WebActivity跳转过来时，返回原来的页面
        String fromActiity = getIntent().getStringExtra("fromActivity");//获取是从那个页面跳转过来的页面
        // Routing: opened from WebActivity gives result 1001 with loginsuccess; opened with
        // resultLogin=true gives result 1002; otherwise MainActivity_ is started. Every branch
        // finishes this screen.
        if (fromActiity != null && fromActiity.equals("WebActivity")) {
            Intent intent = new Intent();
            intent.putExtra("loginsuccess", true);
            setResult(1001, intent);
            finish();//finish当前页面
        } else {
            if (getIntent().getBooleanExtra("resultLogin", false)) {
                Intent intent = new Intent();
                intent.putExtra("login", "true");
                intent.putExtra("login", true);
                setResult(1002, intent);
            } else {
                Intent intent = new Intent(this, MainActivity_.class);
                intent.putExtra("login", "true");
                intent.putExtra("login", true);
                startActivity(intent);
            }
            finish();//finish当前页面
        }
        //首页刷新请求
        EventBus.getDefault().post(new RefreshListener(true));
        //其他页面刷新请求
        EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));

        //登录成功通知红包雨
        EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
        Intent redBagIntent = new Intent(this, RedBagRainService.class);
        // The red-bag service is started only while the application reports that it is in the
        // foreground; the sticky event is posted either way.
        if (MyApplication.getInstance().isForeground()) {
            startService(redBagIntent);
        }
    }

    /**
     * 开始第三方登录
     */
    private void loginThird() {
        String softVersion = Tool.getAppVersion(this, true);
        String softVersionNumber = Tool.getAppVersion(this, false);
        String regIp = Tool.getIP(this);
        String sprChnl = Tool.getChannelName(this);
        String deviceId = Tool.getDeviceID(this);
        String moblieModel = Tool.getMODEL();
        String mobileBrand = Tool.getBrand();
        String deviceIdValue = UserSpreManager.getInstance().getDeviceId();
        // The region is a fixed literal, not a value derived from the device.
        loginModel.regArea = "福建省厦门市";
        loginModel.sprChnl = sprChnl;
        loginModel.birthday = "";
        loginModel.regClient = "2";//注册客户端(1：web端，2：手机端)
        loginModel.system = "Android";//操作系统
        loginModel.mobileBrand = mobileBrand;//手机品牌
        loginModel.mobileModel = moblieModel;//手机型号
        loginModel.version = softVersion;//当前App软件版本号
        loginModel.versionNum = softVersionNumber;//当前版本编号
        loginModel.regIp = regIp;//当前手机IP
        loginModel.deviceId = deviceIdValue;
        loginModel.imei = deviceId;
        Subscriber subscriber = new PostSubscriber<LoginResponse>().getSubscriber(callback_login);
        UserManager.loginthird(loginModel, subscriber);
    }


    /**
     * 登录到后台
     */
    void getLogin() {
        thirdPartyMark = "";
        String telephone = userSpreManager.getUserTelePhone();//电话号码
        String password = userSpreManager.getUserPasswd();//密码
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, "请输入帐号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        if (!Tool.checkPhoneNum(telephone)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        showProgress("正在登录");
        String softVersion = Tool.getAppVersion(this, true);
        String softVersionNumber = Tool.getAppVersion(this, false);
        String regIp = Tool.getIP(this);
        String sprChnl = Tool.getChannelName(this);
        String deviceId = Tool.getDeviceID(this);
        Subscriber subscriber = new PostSubscriber<LoginResponse>().getSubscriber(callback_login);
        UserManager.login(telephone, password, softVersion, softVersionNumber, regIp, sprChnl, deviceId, subscriber);
    }

    //回调
    ResponseResultListener callback_login = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse obj) {
            closeProgress();

            // A non-empty errorMsg means a refused login; the dialog offers to call the mobile
            // number returned with it.
            if (!TextUtils.isEmpty(obj.getErrorMsg())) {
                showCancleDialog(obj.getErrorMsg(), obj.getMobile());
            } else {
                boolean isBindPhone = obj.isBingMobile();
                String mustBeBoundMobile = obj.getMustBeBoundMobile();
                // The response is cached in both branches, but the logged-in flag is set only
                // here; for example, unbound with mustBeBoundMobile "1" goes to binding, while
                // unbound with "0" or null goes to intentOther.
                if (isBindPhone || !"1".equals(mustBeBoundMobile)) {//已绑定手机号或无需绑定
                    userSpreManager.setLoginConnect(true);
                    userSpreManager.setLoginResponseCache(obj);
                    intentOther();
                } else {
                    userSpreManager.setLoginResponseCache(obj);
                    intentBindphontPage();
                }
            }
        }

        @Override
        public void fialed(String code, String err) {
            closeProgress();
        }
    };


    /*软件授权登录*/
    class OtherLoginAsynTask extends AsyncTask<String, Void, String> {
        private String platName = "";

        public OtherLoginAsynTask(String platName) {
            this.platName = platName;
        }

        @Override
        protected String doInBackground(String... strings) {
            Platform weiXin = ShareSDK.getPlatform(platName);
            // When ShareSDK returns no platform for the name, the user is asked to choose another
            // way, and the progress opened by otherLogin is closed.
            if (weiXin == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "请选择其他方式登录");
                        closeProgress();
                    }
                });
                return null;
            }
            // Any cached authorization is removed first, so every login goes through authorization
            // again.
            weiXin.removeAccount(true);
            if (platName.equals(QQ.NAME)) {
                // SSOSetting gets false for QQ, WeChat and Douyin and true only for Weibo; other
                // names leave it unset.
                weiXin.SSOSetting(false);
            } else if (platName.equals(SinaWeibo.NAME)) {
                weiXin.SSOSetting(true);
            } else if (platName.equals(Wechat.NAME)) {
                weiXin.SSOSetting(false);
            } else if (platName.equals(Douyin.NAME)) {
                // doInBackground runs off the UI thread, so the hint toast and
                // ShareSDK.setActivity are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "如果抖音无法授权登录，请下载最新的抖音版本");
                        ShareSDK.setActivity(LoginNewActivity.this);
                    }
                });
                weiXin.SSOSetting(false);
            }
            // The listener must be set before showUser, because the result reaches onComplete,
            // onError or onCancel; showUser(null) asks for the current user's own profile.
            weiXin.setPlatformActionListener(LoginNewActivity.this); // 设置授权事件回调
            weiXin.showUser(null);  //用户资料
            return null;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
        }
    }

    @Click({R.id.tvExplain, R.id.tvPintai, R.id.tvYisi})
    void xieyi(View view) {
        // Each agreement link opens WebActivity_ with a title, a page address, the download button
        // turned off ("0") and its own rule_type: "3" for the user agreement, "4" for the
        // explanation, "1" for privacy.
        switch (view.getId()) {
            case R.id.tvPintai:
                Intent permissionsActivity = new Intent(this, WebActivity_.class);
                permissionsActivity.putExtra("ActionbarTitle", getString(R.string.agreement_user));
                permissionsActivity.putExtra("URL", "http://www.shop.example/article/userService.htm");
                permissionsActivity.putExtra("need_title_right_downLoad", "0");
                permissionsActivity.putExtra("rule_type", "3");
                startActivity(permissionsActivity);
                break;
            case R.id.tvExplain:
                Intent webActivity = new Intent(this, WebActivity_.class);
                webActivity.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
                webActivity.putExtra("URL", "http://www.shop.example/article/service.htm");
                webActivity.putExtra("need_title_right_downLoad", "0");
                webActivity.putExtra("rule_type", "4");
                startActivity(webActivity);
                break;
            case R.id.tvYisi:
                Intent privacy = new Intent(this, WebActivity_.class);
                privacy.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
                privacy.putExtra("URL", "http://www.shop.example/article/userPrivacy.htm");
                privacy.putExtra("need_title_right_downLoad", "0");
                privacy.putExtra("rule_type", "1");
                startActivity(privacy);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 20171 that carries data counts as a completed login, whatever
        // resultCode is; a null data leaves this screen open.
        if (20171 == requestCode && data != null) {
            String fromActiity = getIntent().getStringExtra("fromActivity");//获取是从那个页面跳转过来的页面
            // Same routing as intentOther, but only the home refresh event is posted, with no
            // red-bag event or service start.
            if (fromActiity != null && fromActiity.equals("WebActivity")) {
                Intent intent = new Intent();
                intent.putExtra("loginsuccess", true);
                setResult(1001, intent);
                finish();//finish当前页面
            } else {
                if (getIntent().getBooleanExtra("resultLogin", false)) {
                    Intent redIntent = new Intent();
                    redIntent.putExtra("login", "true");
                    redIntent.putExtra("login", true);
                    setResult(1002, redIntent);
                } else {
                    Intent intent = new Intent(this, MainActivity_.class);
                    intent.putExtra("login", "true");
                    startActivity(intent);
                }
                finish();//finish当前页面
            }
            EventBus.getDefault().post(new RefreshListener(true));
        }
    }

    /**
     * Kept as a field so that both button listeners can dismiss the same dialog.
     */
    MyAlertWebviewDialog myAlertDialog;

    /**
     * 登录失败提示对话框
     */
    void showCancleDialog(String msg, final String phone) {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the call does nothing in that case.
        if (isFinishing()) {
            return;
        }
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(msg);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        // The positive button dials the phone number passed in and then dismisses the dialog; the
        // negative button only dismisses it.
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(getActivity(), phone);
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


    /**
     * Runs on the main thread. It always clears the pending Douyin flag, but closes progress only
     * for state "1003"; other states leave progress to the platform callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void douYinAuthorizationFail(DouYinAuthorizationEvent authorizationEvent) {
        isDouYinLogin = false;
        String authorizationState = authorizationEvent.authorizationState;
        // equals is called on authorizationState, so the event must carry a non-null state.
        if (authorizationState.equals("1003")) {
            closeProgress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PermissionUtili.REQUEST_CODE is examined, and only on API 23 or later; -1 is
        // PackageManager.PERMISSION_DENIED, and the loop stops at the first denial.
        if (requestCode == PermissionUtili.REQUEST_CODE) {//电话权限处理
            if (Build.VERSION.SDK_INT >= 23) {
                for (int result : grantResults) {
                    if (result == -1) {
                        break;
                    }
                }
            }
        }
    }
}
