/*
 * Runs the app's splash screen: it loads system config and boot-page data, asks for privacy
 * consent when it has not been given, then shows the splash ad, counts down and opens
 * MainActivity_. Control goes from onCreate (config request) to initView, then getSystemBootPage;
 * after consent, initPageMessage starts the ad request, the countdown timer, device reporting and
 * the startup-log AsyncTask in parallel. memberId is shared and filled lazily from the cached
 * login response wherever it is still empty. systemBootPage and isDownLoadFlashPicture are set by
 * the ad step and read only when intentMethod builds the extras for the main screen.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.DataCleanManager;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.JpushResistIdModel;
import com.dorrora.eob.models.QiNiuImage;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.BundlePictureResquest;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.requests.LoginLogByStartUpRequest;
import com.dorrora.eob.network.models.requests.SaveLandingPageRequest;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.StartUpResponse;
import com.dorrora.eob.network.models.responses.SysConfigResponse;
import com.dorrora.eob.network.models.responses.SystemBootPagesResponse;
import com.dorrora.eob.utils.ExecutorsUtil;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.dorrora.eob.views.widget.dialog.MyAlertFlashDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_flash)
public class FlashActivity extends BaseActivity {
    @ViewById(R.id.fl_skip)
    FrameLayout flSkip;

    @ViewById(R.id.imgGuideFirst)
    ImageView imgGuideFirst;

    @ViewById(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Countdown counter, decremented once per timer tick; starting at 5, navigation happens on the
     * fourth tick, when it reaches 1.
     */
    private int flashTime = 5;
    /**
     * Set to true by downLoadNewFlashLoad when the cached splash image is missing or differs from
     * the new one, and passed to the main screen as an extra.
     */
    private boolean isDownLoadFlashPicture = false;
    /**
     * Single countdown timer; intentMethod and onDestroy cancel it and set it to null, so every
     * later use checks for null first.
     */
    private Timer timer = new Timer();
    /**
     * When true, onResume navigates straight to the main screen and timer ticks only show a count
     * of 0.
     */
    private boolean intentChildPage = false;//判断是否已经跳转子页面

    /**
     * Created on the main thread, so the Runnable posted to it runs on the UI thread.
     */
    Handler mHandle = new Handler();

    /**
     * Last ad entry handed to downLoadNewFlashLoad, or null if the ad response has not arrived;
     * sent to the main screen as is.
     */
    private BundlePictureResponse systemBootPage;
    private MyAlertFlashDialog myAlertDialog;
    private String privacyPloicyUrl;//app隐私服务协议的url
    /**
     * Filled from the cached login response by several methods whenever it is empty, so it may
     * stay empty for a logged-out user.
     */
    private String memberId;
    private String channelName;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Clears the window background so that only the layout draws behind the splash image.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(bundle);
        // A launcher MAIN intent reaching a non-root instance means the app's task already exists;
        // finishing here returns the user to it instead of restarting the splash, and the return
        // skips the config request.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        // Keyed by this class's fully qualified name; the result is only cached, and nothing on
        // this screen waits for it.
        getSysConfig(FlashActivity.class.getName());

        // Resets this stored flag on every launch that gets past the task-root check.
        UserSpreManager.getInstance().setIsShowRedRain(false);
    }

    /**
     * Only the skip frame triggers navigation; any other bound view falls to the default branch
     * and is ignored.
     */
    @Click({2131296574, 2131296688})
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.fl_skip:
                intentMethod();
                break;
            default:
                break;
        }
    }

    @AfterViews
    void initView() {
        // Shows the image cached by an earlier launch right away while network calls run; an empty
        // cache leaves the layout's default image in place.
        String cachedFlashPicture = UserSpreManager.getInstance().getFlashNewPicture().getCacheStoryPicure();
        if (!TextUtils.isEmpty(cachedFlashPicture)) Glide.with(this).load(cachedFlashPicture).into(imgGuideFirst);
        // Starts the consent and startup chain; every other network step depends on this response.
        getSystemBootPage();
    }

    private void initProjectSDK() {
        MyApplication.getInstance().checkInitSdk();
    }

    /**
     * Steps run in this order: ad request, skip text preset to 3, timer started with no delay and
     * a one-second period, Runnable posted, then AsyncTask started on the shared pool.
     */
    private void initPageMessage() {
        if (TextUtils.isEmpty(memberId)) {
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        //获取闪屏广告
        getFlashAdinfo();
        //跳过按钮倒计时
        tvSkip.setText("跳过广告 3");
        tvSkip.setVisibility(View.VISIBLE);
        // The null check skips scheduling once intentMethod or onDestroy has cancelled and cleared
        // the timer.
        if (timer != null)
            timer.schedule(task, 0, 1000);
        channelName = Tool.getChannelName(this);
        if (mHandle != null)
            mHandle.post(mRunnable);
        // This local holds the AsyncTask; the schedule call above uses the TimerTask field of the
        // same name.
        final FlashActivity.TrackingIOAsyncTash task = new FlashActivity.TrackingIOAsyncTash(channelName);
        // The empty string argument is passed to doInBackground, which ignores its parameters.
        task.executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), "");
    }

    private void cancleAlias() {
        // Passes an empty alias with a random sequence number below 10000.
        JPushInterface.setAlias(getActivity(), new Random().nextInt(10000), "");
    }

    //获取系统启动页面
    public void getSystemBootPage() {
        // On success the privacy URL is built, then either the consent dialog is shown or startup
        // proceeds; on failure the activity finishes without opening any other screen.
        UserManager.getSystemBootPage(new ResponseResultExtendListener<SystemBootPagesResponse>() {
            @Override
            public void success(SystemBootPagesResponse response, String succeedMsg, String totalElements, String commendOrders) {

                privacyPloicyUrl = response.getPrivacyPolicyUrl() + "?type=1";
                // A true flag means consent has not been given; the dialog's agree button stores
                // false, so later launches take the else branch.
                if (UserSpreManager.getInstance().isAPPLYPermission()) {
                    //尚未同意隐私政策时弹出提示
                    showPersionDialog();
                } else {
                    MobSDK.submitPolicyGrantResult(true, null);
                    flSkip.setVisibility(View.VISIBLE);
                    //初始化页面数据
                    initPageMessage();
                    //初始化项目sdk
                    initProjectSDK();
                    //版本不同时清除WebView缓存
                    if (response.getAppClearMark().equals("1")) {//1需要清
                        if (!UserSpreManager.getInstance().getClearAppCache().equals(response.getAppClearVersion()))
                            DataCleanManager.clearWebViewCache(getActivity());
                    }
                }
                // Stored after both branches, so the boot data is cached even while the consent
                // dialog is still open.
                UserSpreManager.getInstance().setSystemBootData(response);
            }

            @Override
            public void fialed(String responseText, String errorCode) {
                finish();
            }
        });
    }

    private void showPersionDialog() {
        String yinsi1 = getResources().getString(R.string.app_flash_persopn_yinsi1);
        String yinsi2 = getResources().getString(R.string.app_flash_persopn_yinsi2);
        String yinsi3 = getResources().getString(R.string.app_pingtai);
        String yinsi4 = getResources().getString(R.string.app_flash_persopn_yinsi3);
        String content = yinsi1 + yinsi2 + yinsi3 + yinsi4;
        SpannableStringBuilder ss = new SpannableStringBuilder(content);//隐私政策
        // Span ranges come from cumulative lengths: if yinsi1 has 10 chars and yinsi2 has 6,
        // TextClick covers characters 10 to 16 and TextClickUser starts at 16 and spans yinsi3;
        // yinsi4 stays plain text.
        ss.setSpan(new FlashActivity.TextClick(), yinsi1.length(), (yinsi1 + yinsi2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new FlashActivity.TextClickUser(),  (yinsi1 + yinsi2).length(), (yinsi1 + yinsi2+yinsi3).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The dialog cannot be cancelled, so the user must press one of the two buttons to
        // continue.
        myAlertDialog = new MyAlertFlashDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setLeftText("同意");
        myAlertDialog.setLeftColor(R.color.colorAccent);
        myAlertDialog.setRightText("不同意");
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setCancleAble(false);
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(ss);
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing stores false and then runs the same startup steps as the
                // already-consented branch, reporting the grant to MobSDK last.
                UserSpreManager.getInstance().setAPPLYPermission(false);
                flSkip.setVisibility(View.VISIBLE);
                //初始化页面数据
                initPageMessage();
                //初始化项目sdk
                initProjectSDK();
                MobSDK.submitPolicyGrantResult(true, null);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining opens a second dialog rather than quitting, so the user can still
                // return to this one.
                showAlertDialog();
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * Second-chance dialog: viewing the policy reopens the consent dialog and exiting finishes
     * this activity, so the two dialogs loop until the user agrees or quits.
     */
    void showAlertDialog() {
        MyAlertDialog myAlertDialogt = new MyAlertDialog(getActivity(), true);
        myAlertDialogt.show();
        myAlertDialogt.setTitle("需同意<<乐享商城隐私保护政策》才能继续使用乐享商城APP");
        myAlertDialogt.setContent("如不同意该保护政策，很遗憾，您将无法使用乐享商城APP");
        myAlertDialogt.setRightColor(R.color.color_333333);
        myAlertDialogt.setLeftColor(R.color.colorPrimary);
        myAlertDialogt.setRightText("退出应用");
        myAlertDialogt.setLeftText("查看政策");
        myAlertDialogt.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersionDialog();
                myAlertDialogt.dismiss();
            }
        });
        myAlertDialogt.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialogt.dismiss();
                finish();
            }
        });
    }

    /**
     * Posted once from initPageMessage; the one-click auth SDK is initialised only when
     * READ_PHONE_STATE is already granted, its callback ignores the result, and the activation
     * report runs either way.
     */
    final Runnable mRunnable = new Runnable() {
        public void run() {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            if (PermissionUtili.checkPermission(MyApplication.getInstance(), permissions)) {
                AuthHelper.initJiYanSDK(FlashActivity.this, new CompletionCallback() {
                    @Override
                    public <T> void handler(T response, JiYanException e) {

                    }
                });
            }
            //调用记录UA激活度接口
            saveLandingPage();

        }
    };

    //上报设备激活信息
    private void saveLandingPage() {
        String reqImei = Tool.getDeviceID(getActivity());
        String reqModel = Tool.getMODEL();
        String reqSystemVersion = Tool.getSystemVersion();
        SaveLandingPageRequest resquest = new SaveLandingPageRequest();
        // Activation report of type "1" carrying device ID, model and OS version.
        resquest.setType("1");
        resquest.setReqImei(reqImei);
        resquest.setReqModel(reqModel);
        resquest.setSystemVersion(reqSystemVersion);
        // The report is skipped entirely when hasParaEmpty finds a blank field.
        if (resquest.hasParaEmpty()) return;
        InterfaceManager interfaceManager = new InterfaceManager();
        // Passes a null listener, so the response is not handled here.
        addSubscription(interfaceManager.saveLandingPage(resquest, null));
    }

    //获取闪屏广告接口
    private void getFlashAdinfo() {
        if (TextUtils.isEmpty(memberId)) {
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        // Requests the splash ad slot; the fixed type, catalog and position values select that
        // slot on the server.
        BundlePictureResquest resquest = new BundlePictureResquest();
        resquest.setMemberId(memberId);
        resquest.setType("1");
        resquest.setCatalog("19");
        resquest.setPosition("1");
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getBundlePicture(resquest, new ResultResponseListener<List<BundlePictureResponse>>() {
            @Override
            public void success(List<BundlePictureResponse> responses, String succeedMsg, String totalElements, String commendOrders) {
                // An empty list or a first entry without a picture stores an empty record, so the
                // next launch's initView finds no cached image to show.
                if (responses.size() <= 0) {
                    UserSpreManager.getInstance().setFlashNewPicture(new BundlePictureResponse());
                    return;
                }
                if (TextUtils.isEmpty(responses.get(0).getPic())) {
                    UserSpreManager.getInstance().setFlashNewPicture(new BundlePictureResponse());
                    return;
                }
                // Only the first entry is used; the break ends the loop after one pass.
                for (BundlePictureResponse flashObj : responses) {
                    downLoadNewFlashLoad(flashObj);
                    break;
                }
            }

            @Override
            public void fialed(String responseText, String errorCode, boolean isSessionValid) {
                // On failure only a log line is written and the stored splash record keeps its old
                // value.
                LogUtil.E("getFlashAdinfo", "fialed");
            }
        });
    }


    /**
     * Runs on the Timer's own thread, so the counter and text changes are posted to the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Trace: ticks at 0, 1, 2 and 3 seconds give 4, 3, 2 and 1; 4 leaves the
                    // preset text, 3 and 2 update it, and 1 navigates.
                    flashTime--;
                    if (flashTime > 0 && !intentChildPage) {
                        // Navigation comes before the text update; intentMethod cancels the timer,
                        // so no further ticks are scheduled.
                        if (flashTime == 1) {
                            intentMethod();
                            tvSkip.setText("跳过广告 " + flashTime);
                        } else if (flashTime < 4) {
                            tvSkip.setText("跳过广告 " + flashTime);
                        }
                    } else {
                        // Reached when the count is 0 or less or a child page was opened; the
                        // label only shows 0.
                        tvSkip.setText("跳过广告 0");
                    }
                }
            });

        }
    };

    /**
     * Set by addLoginLogByStartUp when the registration ID must be sent; the success callback
     * reads it to decide whether to store the ID.
     */
    private boolean isPushServer = false;

    /**
     * Gets the push registration ID and clears the alias off the main thread, then on the main
     * thread stores the channel and either sends the startup log or resets stored times.
     */
    class TrackingIOAsyncTash extends AsyncTask<String, Void, String> {
        private String channelName;//渠道来源
        private String serverJpushRegistId;

        public TrackingIOAsyncTash(String channel) {

            channelName = channel;
        }

        @Override
        protected String doInBackground(String... params) {
            serverJpushRegistId = JPushInterface.getRegistrationID(getActivity());
            cancleAlias();
            return null;
        }

        @Override
        protected void onPostExecute(String requestContent) {
            super.onPostExecute(requestContent);
            UserSpreManager.getInstance().setChannel(channelName);
            LoginResponse loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
            //当手机号为空，退出登录(只在当前版本判断)
            if (Integer.valueOf(Tool.getAppVersion(getActivity(), false)) == 53
                    && !TextUtils.isEmpty(loginResponse.getMemberId()) && loginResponse.isBindMobileEmpty()) {
                loginResponse.clearLogin();
                UserSpreManager.getInstance().setLoginResponseCache(loginResponse);
            }
            String userId = UserSpreManager.getInstance().getUserId();
            UserSpreManager.getInstance().getMemberType();
            // A stored user ID means a logged-in session, so the startup log is sent; otherwise
            // the three stored times are reset to 0.
            if (!TextUtils.isEmpty(userId)) {
                addLoginLogByStartUp(serverJpushRegistId);
            } else {
                UserSpreManager.getInstance().setTranTime(0);
                UserSpreManager.getInstance().setSystemTime(0);
                UserSpreManager.getInstance().setSelectedActivitiesTime(0);
            }
        }
    }

    /**
     * Builds the startup log and decides whether to include the push registration ID, comparing
     * the fresh ID and memberId with the pair stored after the last successful upload.
     */
    private void addLoginLogByStartUp(String tempServerRegistId) {
        String imei = Tool.getDeviceID(this);
        String phoneType = Tool.getMODEL();
        String operators = Tool.getBrand();
        if (TextUtils.isEmpty(memberId))
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String systemVersion = Tool.getSystemVersion();
        String softVersion = Tool.getAppVersion(MyApplication.getInstance(), false);
        String ip = Tool.getIP(MyApplication.getInstance());
        LoginLogByStartUpRequest logByStartUpRequest = new LoginLogByStartUpRequest(memberId, "Android", operators,
                phoneType, systemVersion, softVersion, ip, imei);
        JpushResistIdModel jpushResistIdModel = UserSpreManager.getInstance().getRegistrationId();
        String memberIdNative = jpushResistIdModel.getMemberId();
        String jpushResistIdNative = jpushResistIdModel.getRegistrationId();
        // With no member or no fresh ID there is nothing to bind, so an empty ID is sent.
        if (TextUtils.isEmpty(memberId) || TextUtils.isEmpty(tempServerRegistId)) {
            logByStartUpRequest.setRegistrationId("");
        } else if (TextUtils.isEmpty(memberIdNative) || TextUtils.isEmpty(jpushResistIdNative)) {
            isPushServer = true;//登录后返回成功再保存jpushid和memberid
            logByStartUpRequest.setRegistrationId(tempServerRegistId);
        } else if (!tempServerRegistId.equals(jpushResistIdNative) || !memberIdNative.equals(memberId) || !jpushResistIdModel.isPushToServer()) {
            isPushServer = true;//登录后返回成功再保存jpushid和memberid
            logByStartUpRequest.setRegistrationId(tempServerRegistId);
        } else {
            logByStartUpRequest.setRegistrationId("");
        }
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.addLoginLogByStartUp(logByStartUpRequest, new ResultResponseListener<StartUpResponse>() {
            @Override
            public void success(StartUpResponse startUpResponse, String succeedMsg, String totalElements, String commendOrders) {
                // Stores the three message times from the server on every success.
                UserSpreManager.getInstance().setMessageTime(startUpResponse.getTranTime(), startUpResponse.getSysTime(), startUpResponse.getActivitySelectionTime());
                //保存jpushid，此过程需求放到成功的回调中实现
                if (isPushServer) {
                    if (TextUtils.isEmpty(memberId)) {
                        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    }
                    JpushResistIdModel jpushResistIdModel = new JpushResistIdModel();
                    jpushResistIdModel.setMemberId(memberId);
                    jpushResistIdModel.setPushToServer(true);
                    jpushResistIdModel.setRegistrationId(tempServerRegistId);
                    // Saved only after success; a failed call saves nothing, so the next launch
                    // sends the ID again.
                    UserSpreManager.getInstance().setRegistrationId(jpushResistIdModel);
                }
            }

            @Override
            public void fialed(String responseText, String errorCode, boolean isSessionValid) {
            }
        }));
    }

    //比对闪屏图片，决定是否需要下载新图
    private void downLoadNewFlashLoad(BundlePictureResponse systemBootPage) {
        // Compares the new ad's image ID with the stored record's to decide whether a new image
        // must be fetched; the fetch itself is left to the main screen through the flag.
        BundlePictureResponse oldSysBoot = UserSpreManager.getInstance().getFlashNewPicture();
        // Set before the checks, so a null or picture-less entry still replaces the field that is
        // passed to the main screen.
        this.systemBootPage = systemBootPage;
        if (systemBootPage == null || TextUtils.isEmpty(systemBootPage.getPic())) {
            return;
        }

        QiNiuImage qiNiuImageNew = new QiNiuImage(systemBootPage.getPic());
        QiNiuImage qiNiuImageOld = new QiNiuImage(oldSysBoot.getPic());
        if (TextUtils.isEmpty(qiNiuImageOld.getImageId())) {//如果没有存储图片
            isDownLoadFlashPicture = true;
        } else {//已经存储
            // A stored image ID with no local file path also needs a download, even if the IDs
            // match.
            if (TextUtils.isEmpty(oldSysBoot.getCacheStoryPicure())) {//再次判断本地文件是否存在
                isDownLoadFlashPicture = true;
            }
            if (!qiNiuImageNew.getImageId().equals(qiNiuImageOld.getImageId())) {//新老文件存储名字不同
                isDownLoadFlashPicture = true;
            } else {//用新数据覆盖本地存储的旧数据
                oldSysBoot.setId(systemBootPage.getId());
                oldSysBoot.setLinkId(systemBootPage.getLinkId());
                oldSysBoot.setLinkUrl(systemBootPage.getLinkUrl());
                oldSysBoot.setLinkType(systemBootPage.getLinkType());
                oldSysBoot.setPic(systemBootPage.getPic());
                oldSysBoot.setType(systemBootPage.getType());
                oldSysBoot.setAreaUrl(systemBootPage.getAreaUrl());
                oldSysBoot.setActivityAreaType(systemBootPage.getActivityAreaType());
                oldSysBoot.setActivityAreaName(systemBootPage.getActivityAreaName());
                oldSysBoot.setLinkValue(systemBootPage.getLinkValue());
                UserSpreManager.getInstance().setFlashNewPicture(oldSysBoot);
            }
        }
    }


    private void intentMethod() {
        // Cancelling first keeps the timer from calling this method again after navigation.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("isDownLoadFlashPicture", isDownLoadFlashPicture);
        intent.putExtra("systemBootPage", systemBootPage);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the pending navigation when the user comes back from a child page.
        if (intentChildPage) {
            intentMethod();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    //app隐私政策
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            privacyPloicyUrl = "http://www.mall.example/article/userPrivacy.htm";
            Intent intent = new Intent(FlashActivity.this, WebPrivacyActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
            intent.putExtra("URL", privacyPloicyUrl);
            intent.putExtra("need_title_right_downLoad", "0");//0不显示下载
            intent.putExtra("rule_type", "1");
            startActivity(intent);
        }

        /**
         * 重写父类方法，可以改变画笔api实现一系列效果
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Super is not called, so the default link style, including the underline, is not
            // applied and only the colour changes.
            ds.setColor(Color.BLUE); // 设置颜色
        }
    }
    /**
     * Opens the user agreement in WebPrivacyActivity_ with rule_type "3" and the download button
     * hidden.
     */
    private class TextClickUser extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(FlashActivity.this, WebPrivacyActivity_.class);
            intent.putExtra("URL", "http://www.mall.example/article/userService.htm");
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
            intent.putExtra("need_title_right_downLoad", "0");//0不显示下载
            intent.putExtra("rule_type", "3");
            startActivity(intent);
        }

        /**
         * 重写父类方法，可以改变画笔api实现一系列效果
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE); // 设置颜色
        }
    }
    //获取系统配置
    public void getSysConfig(String reqConfigCode) {
        HttpInterfaceManager.getSysConfig(reqConfigCode, new EmptyResquest(), new ResponseCallback<SysConfigResponse>() {
            @Override
            public void onResponse(SysConfigResponse response, String succeedMsg, String totalElements, String commendOrders) {
                    UserSpreManager.getInstance().setSysconfigResponseCache(response);
                }
            @Override
            public void onError(boolean isNetError, String errorMsg, String errorCode, ResponseParent<SysConfigResponse> extendParent) {
                    handleErrorMsg(isNetError, errorMsg, errorCode);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that never reach intentMethod, such as quitting from the privacy dialog.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Releases Glide's request for the image view so no load completes into a destroyed
        // activity.
        Glide.clear(imgGuideFirst);
        // Dismissing the consent dialog here avoids leaking its window when the activity finishes
        // while the dialog is still showing.
        if (myAlertDialog != null) {
            myAlertDialog.dismiss();
        }
    }
}
