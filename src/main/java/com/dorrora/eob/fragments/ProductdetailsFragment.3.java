package com.dorrora.eob.fragments;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.jzvd.JzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.ProductDetailActivity;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.ShowPhotoAcitivity_;
import com.dorrora.eob.activities.SureOrderActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.EnumRemindType;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.ProductMapList;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.PayOrderInfoResponse;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.video.VideoAndImageLoader;
import com.dorrora.eob.video.VideoBtnClickListener;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.dorrora.eob.views.widget.dialog.RedBagRainCountDownDialog;
import com.dorrora.eob.views.widget.dialog.SpecificationSelectDialog;
import com.dorrora.eob.views.widget.popwindows.ProductShowPhotoPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Product detail page. Pull-to-refresh is only a "see more" gesture, and the red-bag-rain dialog
 * and the browse-task timer are tied to this fragment's lifecycle.
 */
@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {

    @ViewById(R.id.banner)
    Banner banner;

    private BannerUtil bannerUtil;
    @ViewById(R.id.ll_shopmanager)
    LinearLayout ll_shopmanager;
    @ViewById(R.id.tv_shopmanager_money)
    TextView tv_shopmanager_money;
    @ViewById(R.id.tv_shopmanager_tip)
    TextView tv_shopmanager_tip;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.classicsHeader)
    ClassicsHeader classicsHeader;

    MyJzvdStd currenJzvStd;

    private String activityId;

    private String activityAreaId;
    private String activityType = "0";

    private ProductModel productModel;

    private String spreadAmount;

    private String from;

    private SpecificationSelectDialog selectDialog;

    private String jumpFlow = "0";

    private String productId;
    private String productItemId = "";
    private String alertType = "";
    private String shopCardIds = "";
    private String skuSmallPic = "";

    private String sourceNicheId;
    private int viewProductTime;
    private int mToolbarHeight = 0;

    private boolean isCollect;

    private ProductinfolistResponse dataMap;

    private boolean addShoppingcar = false;

    private UserInfoResponse userInfo;

    private boolean isFragmentShow = false;

    private RedBagRainCountDownDialog redBagDialog;
    private RedBagsRainEvent redBagsRainEvent;

    MyHandler myHandler = new MyHandler(this);

    /**
     * Applies a chosen SKU. productItemId is replaced first, so any later add-to-cart or order
     * uses the new SKU id.
     */
    ResponseResultListener callback_sku = new ResponseResultListener<SkuModel>() {
        @Override
        public void success(SkuModel model) {
            productItemId = model.getSkuId();
            refreshTypeData(model);
            skuModel = model;
            reViewSkuData(model);
            skuSmallPic = model.getSkuPic_S();
            // The SKU's own spread amount wins when positive. Otherwise the product's value is
            // used. If productModel is null too, the previous spreadAmount is kept.
            if (model.getSpreadAmountStr() > 0.0) {
                spreadAmount = "" + model.getSpreadAmountStr();
            } else if (productModel != null) {
                spreadAmount = productModel.getSpreadAmountStr();
            }
            // The shop-owner panel is only ever made visible here. A later SKU with an empty
            // equity string leaves the earlier panel and text in place.
            if (!TextUtils.isEmpty(model.getShopwnerEquityStr())) {
                ll_shopmanager.setVisibility(View.VISIBLE);
                tv_shopmanager_money.setText("¥" + Tool.formatPrice(model.getShopwnerEquityAmount(), 2));
                tv_shopmanager_tip.setText(model.getShopwnerEquityStr());
            }
        }

        @Override
        public void fialed(String result, String errorCode) {
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * Result of add-to-cart. The result string holds the cart ids and is kept in shopCardIds for
     * the order screen.
     */
    ResponseResultListener callback_addshopcar = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            selectDialog.dismiss();
            hideProgressChild();
            shopCardIds = result;
            //jumpFlow 为 1 时直接生成订单
            if (jumpFlow.equals("1")) {
                addOrderInfo(result);
            } else if (addShoppingcar) {
                ToastUtil.showToast("已添加，别把我忘了哦");
            } else {
                Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                intent.putExtra("nothome", true);
                intent.putExtra("activityAreaId", activityAreaId);
                // The "productId" extra carries the returned cart ids, not this product's id.
                intent.putExtra("productId", shopCardIds);
                startActivity(intent);
                addShoppingcar = true;
            }
        }

        @Override
        public void fialed(String result, String errorCode) {
            hideProgressChild();
            // Only result "4005" shows a dialog, with errorCode as its text. Other failures just
            // hide the progress indicator.
            if (!TextUtils.isEmpty(result) && result.equals("4005")) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), false);
                myAlertDialog.show();
                myAlertDialog.setTitle("温馨提示");
                myAlertDialog.setLeftText("确定");
                myAlertDialog.setContent(errorCode);
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myAlertDialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Any alertType other than "addAlert" counts as removing the reminder. dataMap must already be
     * loaded when this returns.
     */
    ResponseResultListener callback_alert = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            ToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new RefreshListener("CommoditydetailsFragment_Alert", true));
            if (alertType.equals("addAlert")) {
                dataMap.setExist(true);
                alertActivityStart(true, activityType);
            } else {
                dataMap.setExist(false);
                alertActivityStart(false, activityType);
            }
        }

        @Override
        public void fialed(String result, String errorCode) {
            ToastUtil.showToast("操作失败");
        }
    };

    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String result, String errorCode) {
            LogUtil.E("fialed", "fialed");
        }
    };

    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse response) {
            userInfo = response;
            hideProgressChild();
        }

        @Override
        public void fialed(String result, String errorCode) {
        }
    };

    /**
     * Builds the order-confirm screen for the direct-buy flow.
     */
    ResponseResultListener callback_addorder = new ResponseResultListener<PayOrderInfoResponse>() {
        @Override
        public void success(PayOrderInfoResponse response) {
            // The response can arrive after the fragment has left its activity. Starting the
            // intent would then fail, so it is dropped.
            if (getActivity() == null) {
                return;
            }
            hideProgressChild();
            double total = 0.0;
            // The total comes from the first product entry only, as quantity × sale price. For
            // example, 3 × 19.9 gives 59.7. An empty list leaves it 0.0.
            if (response.getRows().getProductMapList().size() > 0) {
                ProductMapList productMap = (ProductMapList) response.getRows().getProductMapList().get(0);
                total = productMap.getQuantity() * productMap.getSalePrice();
            }
            String amount = Tool.formatPrice(String.valueOf(total), 2);
            ArrayList shopList = new ArrayList<>();
            Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
            intent.putExtra("formType", "101");
            intent.putExtra("activityType", activityType);
            intent.putExtra("orderDetail", response);
            intent.putExtra("totalAmount", amount);
            // The pay amount equals the total because no coupon is applied (couponAmount "0").
            intent.putExtra("payAmount", amount);
            intent.putExtra("couponAmount", "0");
            intent.putExtra("shopCardIds", shopCardIds);
            intent.putExtra("shopList", (Serializable) shopList);
            intent.putExtra("mermberPlatformCouponId", "");
            getActivity().startActivity(intent);
        }

        @Override
        public void fialed(String result, String errorCode) {
            hideProgressChild();
        }
    };

    /**
     * Callbacks from the banner's video player.
     */
    VideoBtnClickListener videoBtnClickListener = new VideoBtnClickListener() {
        @Override
        public void openFullScreenListener(MyJzvdStd std) {
            std.setCancleFullScreenImageVisiabe(View.VISIBLE);
            std.setScreenFullscreen();
            // The player is moved out of its banner slot. A clone is left in that parent, and the
            // parent is recorded in JzvdStd.CONTAINER_LIST so the player can go back there. The
            // parent is not null-checked here, unlike in bannerListener.
            ViewGroup parent = (ViewGroup) std.getParent();
            parent.removeView(std);
            std.cloneAJzvd(parent);
            JzvdStd.CONTAINER_LIST.add(parent);
            std.setMyFullscreenVisable(View.GONE);
            // The popup always opens at index 0 here. It must be shown before setJzvdStd and
            // initPopwindow are called.
            productShowPhotoPopWindow = new ProductShowPhotoPopWindow((BaseActivity) getActivity(),
                    bannerUtil.getBannerList(), 0);
            productShowPhotoPopWindow.show();
            productShowPhotoPopWindow.setJzvdStd(std);
            productShowPhotoPopWindow.initPopwindow();
        }

        @Override
        public void setCancleFullScreemListener(MyJzvdStd std) {
            if (productShowPhotoPopWindow != null) {
                productShowPhotoPopWindow.dismiss();
            }
        }

        @Override
        public void startVideoListener(MyJzvdStd std) {
            // The small floating window is closed only when hosted by ProductDetailActivity.
            // currenJzvStd is only recorded in that case.
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).closeTincyWindow();
                currenJzvStd = std;
            }
        }
    };

    /**
     * When the banner has a video player, a tap opens the full-screen popup at the tapped
     * position. Without one, the tap opens the plain photo viewer.
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (videoAndImageLoader.getJzvStd() != null) {
                MyJzvdStd jzvStd = videoAndImageLoader.getJzvStd();
                jzvStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
                jzvStd.setScreenFullscreen();
                ViewGroup parent = (ViewGroup) jzvStd.getParent();
                if (parent != null) {
                    parent.removeView(jzvStd);
                    jzvStd.cloneAJzvd(parent);
                    JzvdStd.CONTAINER_LIST.add(parent);
                }
                productShowPhotoPopWindow = new ProductShowPhotoPopWindow((BaseActivity) getActivity(),
                        bannerUtil.getBannerList(), position);
                productShowPhotoPopWindow.show();
                productShowPhotoPopWindow.setJzvdStd(jzvStd);
                productShowPhotoPopWindow.initPopwindow();
            } else {
                ArrayList imagePathList = new ArrayList<>();
                // Every banner item is cast to PictureModel, so the list must hold only picture
                // items on this path.
                for (BaseObjectBanner item : bannerUtil.getBannerList()) {
                    imagePathList.add(((PictureModel) item).getPic());
                }
                Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                intent.putExtra("imagepathList", imagePathList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With no arguments, the field defaults stay: activityType "0", productId null and
        // mToolbarHeight 0.
        if (getArguments() == null) {
            return;
        }
        // The product id is read from the "propValId" key, and the activity type from
        // "productType".
        productId = getArguments().getString("propValId");
        sourceNicheId = getArguments().getString("sourceNicheId");
        activityId = getArguments().getString("activityId");
        activityAreaId = getArguments().getString("activityAreaId");
        from = getArguments().getString("from");
        activityType = getArguments().getString("productType");
        mToolbarHeight = getArguments().getInt("mToolbarHeight");
        // Null or empty area ids become "" so they can be passed on as extras. A null type falls
        // back to "0".
        if (TextUtils.isEmpty(activityAreaId)) {
            activityAreaId = "";
        }
        if (activityType == null) {
            activityType = "0";
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is static. It is reset so the Wi-Fi playback tip can show again on this page.
        JzvdStd.WIFI_TIP_DIALOG_SHOWED = false;
        EventBus.getDefault().register(this);
        viewProductTime = UserSpreManager.getInstance().getSysconfigResponseCache().getViewProductTime();
        String nowDate = Tool.formatSimpleDate(new Date());
        String userId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        //开启浏览商品任务计时
        boolean isaddmine = UserSpreManager.getInstance().isStartMineLookuptask(userId + nowDate);
        if (isaddmine) {
            myHandler.postDelayed(tastTimeRunnable, 1000);
        }
    }

    private SkuModel skuModel;
    private VideoAndImageLoader videoAndImageLoader;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;

    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = model -> couponRainParticipate(model);


    @Override
    public void onResume() {
        super.onResume();
        isFragmentShow = true;
        // A red-bag-rain event received while paused is shown again once the page is visible.
        if (this.redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
        // The ClassicsHeader texts are static and shared by every header in the app. They are set
        // to the "see more" wording here, and onPause puts back the normal refresh wording.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉查看更多精彩";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放查看更多精彩";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentShow = false;
        // The countdown dialog is not left open while the page is hidden. onResume rebuilds it
        // from redBagsRainEvent.
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
        }
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
    }

    @AfterViews
    public void afterView() {
        // Above API 19, content is laid out under a transparent status bar. setStatusBarColor
        // needs API 21.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }

        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        classicsHeader.setArrowResource(R.drawable.ico_down_arrow);
        classicsHeader.setEnableLastTime(false);
        // Pulling never reloads data. The refresh finishes at once, and the header only shows the
        // "see more" hint.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh(0));
        refreshLayout.setDragRate(0.7f);
        // bannerUtil must exist before initView and refreshData run, and before initBanner below.
        bannerUtil = new BannerUtil(getActivity(), banner);

        setToolbarTitle("");
        initView();
        refreshData();
        // The loader is created after refreshData but before initBanner, which needs it to draw
        // video items.
        videoAndImageLoader = new VideoAndImageLoader(videoBtnClickListener);
        bannerUtil.initBanner(videoAndImageLoader);
        bannerUtil.setOnBannerListener(bannerListener);
        initTagflow();
        initEvent();
    }

    // 点击事件
    @Click({2131297500, 2131297555, 2131298184, 2131297588, 2131297395, 2131297557, 2131297420, 2131296704, 2131296590,
            2131296749, 2131298075, 2131296890, 2131296705, 2131296697, 2131296649})
    void goShop(View view) {
        Intent intent;
        UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UserSpreManager.getInstance().getLoginResponseCache().getType();
        switch (view.getId()) {
            case R.id.imageView4:
                getProductRelativeCouponInfo();
                break;
            case R.id.imgProductCoupon:
                // The coupon dialog opens only when the detail data, its coupon map and a
                // non-empty coupon list are all present.
                if (dataMap == null) {
                    return;
                }
                if (dataMap.getProductCouponMap() == null) {
                    return;
                }
                if(dataMap.getProductCouponMap().getProductCouponList().size() == 0){
                    return;
                }
                showPorductDetailCouponDialog();
                break;
            case R.id.rl_more_rules:
                canshuMessage();
                break;
            case R.id.relaServer:
                showService();
                break;
            case R.id.relaLookPingjia:
                lookAllpingjia();
                break;
            case R.id.returnBlack:
                finishBlack();
                break;
            //返回顶部
            case R.id.gototop:
                setGototop();
                break;
            case R.id.imgRight1:
                //分享
                setShare();
                break;
            case R.id.imgRight2:
                // An empty user id or member type "4" goes to login. Member type "3" must bind a
                // phone first. Only other members can toggle collect.
                if ((TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())
                        || "4".equals(UserSpreManager.getInstance().getMemberType()))) {
                    //游客登录
                    intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                        Intent intent1 = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent1.putExtra("resultLogin", true);
                        intent1.putExtra("visitor", true);
                        intent1.putExtra("hindeRegist", false);
                        startActivity(intent1);
                    } else {
                        // isCollect chooses between removing (type "2") and adding a GoodsSale
                        // reminder. Both results go to callback_collect.
                        if (isCollect) {
                            PostSubscriber sub = new PostSubscriber();
                            Subscriber subscriber = sub.getSubscriber(callback_collect);
                            UserManager.deleteRemindSale(productId, "2", subscriber);
                        } else {
                            PostSubscriber sub = new PostSubscriber();
                            Subscriber subscriber = sub.getSubscriber(callback_collect);
                            UserManager.addRemindSale(EnumRemindType.GoodsSale, productId, subscriber);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
