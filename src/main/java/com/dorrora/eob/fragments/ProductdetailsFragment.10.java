package com.dorrora.eob.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.DepositSureOrderActivity_;
import com.dorrora.eob.activities.RedBagRainGameActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.H5IntenfaceManager;
import com.dorrora.eob.manager.H5PluginManager;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.CouponRainInfoModel;
import com.dorrora.eob.models.CouponRainParticipateResponse;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.CouponRainParticipateRequest;
import com.dorrora.eob.network.models.requests.PushcodeRequest;
import com.dorrora.eob.network.models.responses.DepositResponse;
import com.dorrora.eob.network.models.responses.GetFloatingWindowAdResponse;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.IntentMethod;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.dialog.PorductTopFootprintDialog;
import com.dorrora.eob.views.widget.dialog.RedBagRainCountDownDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import java.lang.ref.WeakReference;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {
    @ViewById(R.id.imgRight2)
    ImageView imgRightCollect;
    @ViewById(R.id.imgRight1)
    ImageView imgRight;
    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;
    @ViewById(R.id.emptyViewStub)
    ViewStub emptyViewStub;
    @ViewById(R.id.mBottomShoppingView)
    BottomShoppingView mBottomShoppingView;
    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView;
    @ViewById(R.id.iv_redbagrain)
    ImageView ivRedbagrain;
    @ViewById(R.id.tv_redbagrain)
    TextView tvRedbagrain;
    @ViewById(R.id.tv_redbagrain_text)
    TextView tvRedbagrainText;
    @ViewById(R.id.tv_redbagrain_click_text)
    TextView tv_redbagrainClickText;
    @ViewById(R.id.redBagRain)
    View redBagRain;
    @ViewById(R.id.imgProductCoupon)
    FloatingImageView imgProductCoupon;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;
    @ViewById(R.id.topLine)
    LinearLayout topLine;

    private PorductTopFootprintDialog porductTopFootprintDialog;
    private String productId;
    private ProductinfolistResponse dataMap;
    private View emptyView;
    private RelativeLayout relaAudit;
    private TextView txtAuditMsg;
    private WebView emptyWebview;
    private RedBagRainCountDownDialog redBagDialog;
    private String productItemId = "";
    private boolean isLoadError = false;
    private boolean isFragmentShow = false;

    /**
     * 方法: setTrailButton
     * 功能描述: 设置试用按钮
     */
    public void setTrailButton(String productId, String skillId, String productName, String GoodsItemIds) {
        mBottomShoppingView.setTrailButton(productId, skillId, productName, GoodsItemIds);
    }

    public void stockDeney() {
        mBottomShoppingView.stockDeney();
    }

    public void stockDeneySkill() {
        mBottomShoppingView.stockDeneySkill();
    }

    public void hideProgressChild() {
        hideProgress();
    }

    public void showProgressChild() {
        showProgress();
    }

    /**
     * 方法: showEmptyView
     * 功能描述: 商品下架展示
     */
    private void showEmptyView() {
        if(emptyView!=null){
            emptyViewStub.setVisibility(View.VISIBLE);
            viewEmpty();
            return;
        }
        topLine.setVisibility(View.GONE);
        imgRight.setVisibility(View.INVISIBLE);
        imgRightCollect.setVisibility(View.INVISIBLE);
        mBottomShoppingView.setVisibility(View.GONE);
        mToolbar.setRightMenuEnabled(false);
        mToolbar.setDisplayRightCollectMenu(false);

        emptyView = emptyViewStub.inflate();
        txtAuditMsg = (TextView) emptyView.findViewById(R.id.txtAuditMsg);
        emptyWebview = (WebView) emptyView.findViewById(R.id.emptyWebview);
        relaAudit = (RelativeLayout) emptyView.findViewById(R.id.relaAudit);

        WebSettings webSettings = emptyWebview.getSettings();
        //允许 https 页面加载 http 图片等被动内容
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        String userAgentString = emptyWebview.getSettings().getUserAgentString();
        String userAgent = userAgentString;
        userAgent += "    xgbuy" + "/" + "android"
                + "/" + Build.VERSION.SDK_INT
                + "/" + Tool.getAppVersion(getActivity(), true);
        webSettings.setUserAgentString(userAgent);
        emptyWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity()), "H5PluginManager");
        emptyWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", url);
                    getActivity().startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (view == null) {
                    return;
                }
                String title = view.getTitle();
                title = TextUtils.isEmpty(title) ? "" : title;
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 加载失败时不显示 webview
                if (isLoadError) {
                    isLoadError = false;
                    hideEmptyWebview();
                    emptyWebview.setVisibility(View.GONE);
                } else {
                    emptyWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                // API早于23时走这里
                isLoadError = true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(webView, req, rerr);
                // 只能主frame上报失败才报
                if (req.isForMainFrame()) {
                    isLoadError = true;
                }
            }
        });

        emptyWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                    isLoadError = true;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 99) {
                    sendH5data(emptyWebview);
                }
            }
        });
        viewEmpty();
    }

    private void viewEmpty() {
        if (txtAuditMsg != null && dataMap != null) {
            txtAuditMsg.setText(dataMap.getAuditMsg());
            emptyWebview.loadUrl(dataMap.getRedictUrl());
            myScrollView.setBackground(getResources().getDrawable(R.color.white));
            if (TextUtils.isEmpty(dataMap.getRedictUrl())) {
                hideEmptyWebview();
            }
        }
    }

    // 让审核提示布局铺满屏幕高度
    private void hideEmptyWebview() {
        if (relaAudit == null) {
            return;
        }
        // 重新设置高度
        ViewGroup.LayoutParams layoutParams = relaAudit.getLayoutParams();
        layoutParams.height = Tool.getScreenHeight(getActivity());
        relaAudit.setLayoutParams(layoutParams);
    }

    public void setShopingCount(String shopingCount) {
        mBottomShoppingView.setShopingCount(shopingCount);
    }

    private static class MyHandler extends Handler{
        WeakReference<ProductdetailsFragment> mFragment;

        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductdetailsFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.changeView();
            }
        }
    }

    public class VerticalCenterSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            CharSequence tempText = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            return (int) customTextPaint.measureText(tempText.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float fontHeight = metrics.ascent + metrics.descent;
            float fontTotalHeight = metrics.top + metrics.bottom;
            CharSequence tempText = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);

            TextPaint customTextPaint2 = getCustomTextPaint(customTextPaint);
            float textWidth2 = customTextPaint2.measureText(tempText.toString());
            // 背景宽度跟文字宽度保持一致
            paint.setColor(getResources().getColor(R.color.colorPrimary)); //背景颜色
            paint.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(0,top,textWidth2,bottom);// 背景圆角矩形区域
            canvas.drawRoundRect(oval,2,2,paint);

            customTextPaint.setColor(getResources().getColor(R.color.white)); // 标签字体颜色
            Paint.FontMetricsInt fontMetricsInt = customTextPaint.getFontMetricsInt();
            canvas.drawText(tempText.toString(), x, y - ((y + y  + fontMetricsInt.ascent + fontMetricsInt.descent) / 2 - (bottom - top) / 2), customTextPaint);
        }

        private TextPaint getCustomTextPaint(Paint srcPaint) {
            // 复制画笔并设置标签字号
            TextPaint textPaint = new TextPaint(srcPaint);
            textPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));
            return textPaint;
        }
    }

    /**
     * 方法: sendH5data
     * 功能描述: 向 H5 页面传递登录信息
     */
    private void sendH5data(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(H5IntenfaceManager.getMemberId(UserSpreManager.getInstance().getUserId(), UserSpreManager.getInstance().getToken(), "Android", "Android")
        );
    }

    /**
     * 方法: getPayDepositOrderInfo
     * 功能描述: 获取支付订金信息
     */
    void getPayDepositOrderInfo(final String quantity) {
        showProgress();
        UserManager.getPayDepositOrderInfo(productId,  quantity,productItemId, new ResponseResultExtendListener<DepositResponse>() {
            @Override
            public void success(DepositResponse response, String code, String msg, String extend) {
                hideProgress();
                Intent intent = new Intent(getActivity(), DepositSureOrderActivity_.class);
                intent.putExtra("depositResponse", response);
                intent.putExtra("quantity", quantity);
                intent.putExtra("productItemId", productItemId);
                getActivity().startActivity(intent);

            }

            @Override
            public void fialed(String code, String msg) {
                hideProgress();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20111) {
            setShare();
        }
    }

    private void showPorductTopFootprintDialog() {
        if (isFragmentShow) {
            if (porductTopFootprintDialog == null) {
                porductTopFootprintDialog = new PorductTopFootprintDialog(getActivity(), productId);
            }
            if (!porductTopFootprintDialog.isShowing()) {
                porductTopFootprintDialog.show();
            }
        }
    }

    private boolean isHaveRedBagRain = true;
    private RedBagsRainEvent redBagsRainEvent;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent redBagsRainEvent) {
        this.redBagsRainEvent = redBagsRainEvent;
        initRedbagrainView(redBagsRainEvent);
    }

    private void initRedbagrainView(RedBagsRainEvent redBagsRainEvent) {
        if (redBagsRainEvent != null && getView() != null)
            if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(redBagsRainEvent.redbagsRainStatus)) {
                if (ivRedbagrain.getDrawable() == null) {
                    // 设置红包雨动画
                    AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                    ivRedbagrain.setImageDrawable(animationDrawable);
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
                redBagRain.setVisibility(View.VISIBLE);
                imgProductCoupon.setVisibility(View.GONE);
                imgFloatingAd.setVisibility(View.GONE);

                // 设置红包雨布局
                setRedPacketCountDownTimeVisibility();
                // 显示开始前的倒计时
                tvRedbagrain.setText(Tool.timeParse(redBagsRainEvent.redbagsRainUnstartCountDownTime));

                if (redBagsRainEvent.redbagsRainUnstartCountDownTime < 1000) {
                    showRedBagRainCountDownDialog(redBagsRainEvent);
                }

                // 设置红包雨开始获取红包点击事件
                redBagRain.setOnClickListener(view -> {
                    //未开始不用点击 点了也没用
                });
            } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(redBagsRainEvent.redbagsRainStatus)) {
                ivRedbagrain.clearAnimation();

                // 设置红包雨动画
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                redBagRain.setVisibility(View.VISIBLE);
                imgProductCoupon.setVisibility(View.GONE);
                imgFloatingAd.setVisibility(View.GONE);

                // 设置红包雨布局
                setRedPacketClickTextVisibility();
                // 点击弹出红包雨倒计时弹窗
                redBagRain.setOnClickListener(view -> showRedBagRainCountDownDialog(redBagsRainEvent));
                if (UserSpreManager.getInstance().getRedPacketgameAgainAble()) {
                    showRedBagRainCountDownDialog(redBagsRainEvent);
                    if (isFragmentShow) { // fragment在显示时才算打开
                        UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                    }
                }
            } else {
                redBagRain.setVisibility(View.GONE);
                redBagRain.setOnClickListener(view -> {
                });
                isHaveRedBagRain = false;
                if (dataMap != null) {
                    ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
                    if (productCouponMap != null && productCouponMap.isHasProductCoupon() && !isHaveRedBagRain) {
                        imgProductCoupon.setVisibility(View.VISIBLE);
                    } else {
                        imgProductCoupon.setVisibility(View.GONE);
                        getFloatingWindowAd();
                    }
                }
            }
    }

    // 倒计时结束后请求参与红包雨
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = model -> {
        // 请求游戏数据
        couponRainParticipate(model);
    };

    private void showRedBagRainCountDownDialog(RedBagsRainEvent redBagsRainEvent) {
        if (isFragmentShow) {
            if (redBagDialog == null) {
                redBagDialog = new RedBagRainCountDownDialog(getActivity(), redBagsRainEvent.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
            }

            if (!redBagDialog.getCouponRainInfoModel().getId().equals(redBagsRainEvent.couponRainInfoModel.getId())) {
                redBagDialog.setCouponRainInfoModel(redBagsRainEvent.couponRainInfoModel);
            }

            if (!redBagDialog.isShowing()) {
                redBagDialog.show();
            }
        }
    }

    /**
     * 参与红包雨接口
     */
    private void couponRainParticipate(CouponRainInfoModel couponRainInfoModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest request = new CouponRainParticipateRequest(memberId, couponRainInfoModel.getId());
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.couponRainParticipate(request, new ResultResponseListener<CouponRainParticipateResponse>() {
            @Override
            public void success(CouponRainParticipateResponse responseResult, String code, String msg, String extend) {
                closeProgress();
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                if (responseResult != null && !TextUtils.isEmpty(responseResult.getRecordId())) {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", couponRainInfoModel);
                    intent.putExtra("recordId", responseResult.getRecordId());
                    intent.putExtra("rainType", responseResult.getRainType());
                    startActivity(intent);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isNetworkError) {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 方法: setRedPacketCountDownTimeVisibility
     * 功能描述: 设置下拉活动布局 显示倒计时开始 隐藏点这开始抢
     */
    private void setRedPacketCountDownTimeVisibility() {
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }

    /**
     * 方法: setRedPacketClickTextVisibility
     * 功能描述: 隐藏倒计时 显示点击提示
     */
    private void setRedPacketClickTextVisibility() {
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }

    /**
     * 获取浮窗广告接口
     */
    private void getFloatingWindowAd() {
        PushcodeRequest request = new PushcodeRequest();
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse responseResult, String code, String msg, String extend) {
                if (responseResult != null && responseResult.getPosition() != null && responseResult.getPosition().contains("4")) {
                    ImageLoader.loadImage(responseResult.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);
                    imgFloatingAd.setOnClickListener(view -> new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                            Integer.parseInt(responseResult.getLinkType()), responseResult.getLinkValue()));
                } else {
                    imgFloatingAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isNetworkError) {
            }
        });
    }
}
