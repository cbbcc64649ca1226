/*
 * Drives a product detail screen: it loads the product over the network, draws the price, presale,
 * comment, parameter and specification sections, and routes the bottom bar's cart, buy, deposit,
 * reminder, shop and chat actions. callback_detail is the hub: it stores the response in dataMap
 * and calls initDataView, which fills the views, keeps a copy of the product in productOwn and
 * starts the phase logic through setLastTimeDes or setTrailButton. Specification picks flow
 * through the two select listeners into hashMapPosition and getProductItemsById; callback_sku then
 * overwrites productModel with SKU values, and reViewSkuData() restores them from productOwn once
 * nothing is selected. A runnable scheduled on MyHandler ticks once a second, ageing dataMap's
 * current time and recLen and redrawing the bottom bar through changeView until the phase changes.
 * EventBus brings in reload, video-restart and red-bag-rain events; the fragment registers in
 * onCreate and unregisters in onDestroy.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebView;
import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.ShareLoadBitmapActivity;
import com.dorrora.eob.activities.ShareLoadBitmapActivity_;
import com.dorrora.eob.adapters.ColorPictureAdapter;
import com.dorrora.eob.adapters.FlowSelectAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.PreferentialDialogClickListener;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.SharePlatformListener;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.PreferentialDialogModel;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.models.responses.CouponSimpleView;
import com.dorrora.eob.network.models.responses.CouponSingleResponse;
import com.dorrora.eob.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.dorrora.eob.network.models.responses.GetMemberDynamicItemResponse;
import com.dorrora.eob.network.models.responses.GetProductRelativeCouponInfoResponse;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.video.VideoAndImageLoader;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.ItemRedTextRightPoint;
import com.dorrora.eob.views.widget.MiddleLineTextView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.PorductDetailCouponDialog;
import com.dorrora.eob.views.widget.dialog.PorductTopFootprintDialog;
import com.dorrora.eob.views.widget.dialog.PreferentialDialog;
import com.dorrora.eob.views.widget.dialog.RedBagRainCountDownDialog;
import com.dorrora.eob.views.widget.dialog.ServiceExplainDialog;
import com.dorrora.eob.views.widget.dialog.SharePlatformDialog;
import com.dorrora.eob.views.widget.dialog.SpecificationSelectDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import com.dorrora.eob.views.widget.popwindows.ProductShowPhotoPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import pl.droidsonroids.gif.GifImageView;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.interfaces.CouponListener;
import com.dorrora.eob.interfaces.OnColorSelectListener;
import com.dorrora.eob.interfaces.OnSelectListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.BrandRecomendModel;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.network.models.responses.GetPlaceResponseModel;
import com.dorrora.eob.network.models.responses.ReceiveCouponResponse;
import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import cn.jzvd.JzvdStd;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.ProductDetailActivity;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.ShowPhotoAcitivity_;
import com.dorrora.eob.activities.SureOrderActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.models.EnumRemindType;
import com.dorrora.eob.models.ProductMapList;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.PayOrderInfoResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.video.VideoBtnClickListener;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.youth.banner.listener.OnBannerListener;
import java.io.Serializable;
import java.util.Date;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import rx.Subscriber;
import android.content.DialogInterface;
import com.bumptech.glide.Glide;
import com.dorrora.eob.activities.CommentListActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.dorrora.eob.network.models.responses.NewUserCoupon;
import com.dorrora.eob.views.widget.dialog.HtmlDialog;
import com.dorrora.eob.views.widget.dialog.NewUserCouponDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import cn.jzvd.Jzvd;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.manager.H5IntenfaceManager;
import com.dorrora.eob.views.widget.nestedoverscroll.OverScrollView;
import java.util.Map;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.utils.MathTool;
import android.graphics.Bitmap;
import android.view.Gravity;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorrora.eob.adapters.viewholder.ProductParaViewHold;
import com.dorrora.eob.adapters.viewholder.ProductParaViewHold_;
import com.dorrora.eob.models.CommentInfoListModel;
import com.dorrora.eob.models.ProductParamListModel;
import com.dorrora.eob.models.QiNiuImage;
import com.dorrora.eob.models.VideoModel;
import com.dorrora.eob.utils.ImageLoader;
import android.view.ViewParent;
import com.dorrora.eob.interfaces.StockEmptyNotify;
import com.dorrora.eob.utils.Utils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.support.v4.app.FragmentTransaction;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.models.ChartProductEntity;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.models.requests.MemberViewproductRequest;
import com.dorrora.eob.network.models.requests.ProductIdRequest;
import com.dorrora.eob.network.models.responses.ProductDetailPicsResponse;
import java.util.regex.Pattern;
import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorrora.eob.activities.DepositSureOrderActivity_;
import com.dorrora.eob.activities.RedBagRainGameActivity_;
import com.dorrora.eob.manager.H5PluginManager;
import com.dorrora.eob.models.CouponRainInfoModel;
import com.dorrora.eob.models.CouponRainParticipateResponse;
import com.dorrora.eob.network.models.requests.CouponRainParticipateRequest;
import com.dorrora.eob.network.models.requests.PushcodeRequest;
import com.dorrora.eob.network.models.responses.DepositResponse;
import com.dorrora.eob.network.models.responses.GetFloatingWindowAdResponse;
import com.dorrora.eob.utils.IntentMethod;

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {


    /**
     * Carousel of product videos and pictures; its height is used by the scroll listener and
     * showToolbar to find where the price bar begins.
     */
    @ViewById(R.id.banner)
    Banner banner ;
    @ViewById(R.id.classicsHeader)
    ClassicsHeader classicsHeader;
    @ViewById(R.id.originalMoney)
    MiddleLineTextView originalMoney;
    @ViewById(R.id.trail_originalMoney)
    MiddleLineTextView trail_originalMoney;
    /**
     * Main sale price, written by getSingMone output; setServer and saveLocalShare read its text
     * back, so it must hold the displayed price string.
     */
    @ViewById(R.id.singMoney)
    TextView txtSingMoney ;
    @ViewById(R.id.trail_singMoney)
    TextView trail_singMoney;
    @ViewById(R.id.trail_singMoney_info)
    TextView trail_singMoney_info;
    /**
     * setServer sends this view's displayed text as the product name in the chat card.
     */
    @ViewById(R.id.textView21)
    TextView txtProductName;

    @ViewById(R.id.ll_dayandrange)
    LinearLayout ll_dayandrange ;
    @ViewById(R.id.tv_day)
    TextView tv_day ;
    @ViewById(R.id.tv_range)
    TextView tv_range ;
    @ViewById(R.id.line)
    View line;

    @ViewById(R.id.tvMall)
    TextView tvMall ;
    @ViewById(R.id.textView19)
    TextView txtDiscount ;//减价
    //平台费用
    @ViewById(R.id.rl_platform)
    RelativeLayout rl_platform ;
    @ViewById(R.id.tv_platform_price)
    TextView tv_platform_price ;
    @ViewById(R.id.tv_platform_preferencial_money)
    TextView tv_platform_preferencial_money ;

    //红包雨
    private boolean isHaveRedBagRain = true;
    @ViewById(R.id.redBagRain)
    View redBagRain;
    @ViewById(R.id.iv_redbagrain)
    ImageView ivRedbagrain ;
    /**
     * Created on first need by showRedBagRainCountDownDialog and reused afterwards; onPause
     * dismisses it when it is showing.
     */
    private RedBagRainCountDownDialog redBagDialog ;
    /**
     * Last red-bag-rain event delivered by EventBus. It is kept because the sticky event can
     * arrive during onCreate's register, before any view exists, and onResume and initView apply
     * it again later.
     */
    private RedBagsRainEvent redBagsRainEvent;
    @ViewById(R.id.tv_redbagrain)
    TextView tvRedbagrain;
    @ViewById(R.id.tv_redbagrain_text)
    TextView tvRedbagrainText;
    @ViewById(R.id.tv_redbagrain_click_text)
    TextView tv_redbagrainClickText ;
    /**
     * Phase label that setLastTimeDes writes alongside productState.
     */
    private String day = "" ;

    /**
     * Remaining countdown. setLastTimeDes sets it to the gap between dataMap's current time and
     * the next activity boundary, the runnable lowers it each tick, and bottomShoppingViewType
     * prints it with an s suffix when it is under 300.
     */
    private long recLen = 0L;

    @ViewById(R.id.ll_shopmanager)
    LinearLayout ll_shopmanager ;

    @ViewById(R.id.imageView4)
    ImageView imageView4 ;
    @ViewById(R.id.tv_shopmanager_tip)
    TextView tv_shopmanager_tip ;
    @ViewById(R.id.tv_shopmanager_money)
    TextView tv_shopmanager_money ;

    @ViewById(R.id.rela_member_share_profit)
    RelativeLayout relaMemberShareProfit;
    @ViewById(R.id.tvShareProfit)
    TextView tvShareProfit;//分享赚 提示

    /**
     * Created in afterView before initView, which sets the banner height through it; onDestroyView
     * ends the banner through it.
     */
    private BannerUtil                                          bannerUtil;
    /**
     * Last addToCart flag passed to addShoppingCar and forwarded to the selection dialog's
     * setNewData. It is separate from addShoppingcar further down, which the dialog submit sets
     * and callback_addshopcar reads.
     */
    private boolean addshoppingcar;
    /**
     * Name of the opening screen, read from the arguments; updateCollectForMyCollect acts only for
     * one particular value.
     */
    private String from;
    /**
     * Values of the specification with prop id 1, shown as a grid; created in initTagflow, so it
     * is null before afterView reaches that call.
     */
    ColorPictureAdapter colorAdapter;
    /**
     * Lists each specification other than prop id 1 and shares hashMapPosition for its selected
     * state.
     */
    FlowSelectAdapter                                           flowSelectAdapter;
    @ViewById(R.id.mRecycleView)
    RecyclerView mRecycleView;
    /**
     * Inner data map of the latest detail response; refreshTypeData overwrites its price, tag
     * price, discount, stock and picture with the chosen SKU's values.
     */
    private ProductModel productModel;
    /**
     * Filled in initDataView from a JSON round trip of productModel and read by reViewSkuData() to
     * undo SKU overrides; it is null until the details have been drawn once.
     */
    private ProductModel productOwn;//商品自己的价格、库存(不随选中的 SKU 改变)
    @ViewById(R.id.gototop)
    RelativeLayout gototop;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.imgWaterMark)
    GifImageView imgWaterMark;//水印
    @ViewById(R.id.relaWaterMark)
    FrameLayout relaWaterMark;

    @ViewById(R.id.topLine)
    LinearLayout topLine;

    //规格选择
    @ViewById(R.id.textView83)
    TextView tvColorDes;
    @ViewById(R.id.lineColor)
    View lineColor;
    @ViewById(R.id.relaColor)
    RelativeLayout relaColor;
    @ViewById(R.id.tvSelectColor)
    TextView tvSelectColor;

    /**
     * Created on first use by showPorductDetailCouponDialog; callback_detail refreshes its list
     * only while it is showing.
     */
    PorductDetailCouponDialog              porductDetailCouponDialog;
    /**
     * Latest reply of getProductRelativeCouponInfo; showPreferentialDialog builds its rows from it
     * and returns at once while it is null.
     */
    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    @ViewById(R.id.imgProductCoupon)
    FloatingImageView imgProductCoupon;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;

    /**
     * Built by whichever branch of addShoppingCar runs first and reused afterwards; later calls
     * only feed it new data, so whether its submit goes to the cart or to the deposit order is
     * fixed by that first branch.
     */
    private SpecificationSelectDialog          selectDialog;//规格选择
    //评价
    @ViewById(R.id.relaPingjia)
    LinearLayout relaPingjia;
    @ViewById(R.id.txtPingjiaNum)
    TextView txtPingjiaNum;
    @ViewById(R.id.imgPJhead)
    ImageView imgPJhead;
    @ViewById(R.id.txtSaleCount)
    TextView txtSaleCount;
    @ViewById(R.id.txtNick)
    TextView txtNick;
    @ViewById(R.id.txtPJContent)
    TextView txtPJContent;
    @ViewById(R.id.txtCommentPercent)
    TextView txtCommentPercent;//好评率

    //参数
    @ViewById(R.id.ll_product_para)
    LinearLayout ll_product_para;
    @ViewById(R.id.imgCanshu)
    ImageView imgCanshu;
    @ViewById(R.id.tv_servicedec)
    TextView tv_servicedec;
    @ViewById(R.id.rb_seller_rate)
    ScaleRatingBar mScaleRatingBar ;
    @ViewById(R.id.txtProductPropDesc)
    TextView txtProductPropDesc;//描述
    @ViewById(R.id.img_svip)
    ImageView img_svip;
    ServiceExplainDialog              serviceDialog;//服务说明
    @ViewById(R.id.relaServer)
    RelativeLayout relaServer;

    @ViewById(R.id.relaMall636)
    RelativeLayout relaMall636;
    @ViewById(R.id.textView125)
    TextView tvMall636;

    @ViewById(R.id.itemIntegral)
    ItemRedTextRightPoint itemIntegral;
    @ViewById(R.id.rvIntegra)
    RecyclerView rvIntegra;

    /**
     * Child fragment holding the detail pictures and videos, added once by getProductDetail; once
     * it is set, later detail replies no longer request the pictures.
     */
    ProductPicDetailFragment detailFragment;

    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;

    @ViewById(R.id.mRihgt)
    ImageView mRihgt;
    @ViewById(R.id.returnBlack)
    ImageView returnBlack;
    @ViewById(R.id.imgRight1)
    ImageView imgRight;
    @ViewById(R.id.imgRight2)
    ImageView imgRightCollect;
    @ViewById(R.id.imgBroad)
    ImageView imgBroad;
    @ViewById(R.id.popShow)
    View popShow;

    @ViewById(R.id.relaTopPj)
    RelativeLayout relaTopPj;
    @ViewById(R.id.relaLookPingjia)
    RelativeLayout relaLookPingjia;

    @ViewById(R.id.mBottomShoppingView)
    BottomShoppingView mBottomShoppingView;
    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView ;
    @ViewById(R.id.emptyViewStub)
    ViewStub emptyViewStub;
    /**
     * Exists only after showEmptyView inflates the stub; torn down in onDestroyView and, if still
     * set then, in onDestroy.
     */
    private WebView emptyWebview;
    /**
     * Player that last started from the banner while the host is ProductDetailActivity; an
     * EventBusNormal of type 0014 restarts it.
     */
    MyJzvdStd currenJzvStd;
    /**
     * Created in afterView and attached to the banner; bannerListener asks it for the current
     * player, and onDestroyView clears its image cache.
     */
    private VideoAndImageLoader videoAndImageLoader;
    private PorductTopFootprintDialog porductTopFootprintDialog;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;
    private SharePlatformDialog sharePlatformDialog;
    /**
     * Latest SKU reply; later openings of the selection dialog receive it through setNewData, and
     * it is null until a specification has been chosen.
     */
    private SkuModel skuModel;
    /**
     * Read from the arguments in onAttach; 0 when absent, in which case the scroll listener's
     * second branch applies from the very top.
     */
    private int                                     mToolbarHeight      = 0;
    /**
     * Quantity of the last cart submission, parsed from the dialog's string by addShoppingCart;
     * addOrderInfo multiplies the sale price by it.
     */
    private int                                     quality             = 1;
    /**
     * Specifications of the loaded product in response order. It is cleared and refilled in place
     * by initDataView; getProductItemsById joins their prop ids and refreshTypeData recomputes
     * each value's availability.
     */
    private List<StandardMapModle>                  mStandList          = new ArrayList<>();//规格
    /**
     * Three activity phases, compared against dataMap's times: before begin, from begin up to end,
     * and at or after end. productState starts at pNotStart.
     */
    private int                                     pNotStart           = 0,
            pStart              = 1, pFinish = 2, productState = pNotStart;
    /**
     * Id of the coupon last sent by getcouponByid; callback_getcouponbyid posts it together with
     * the reply.
     */
    private String                                  couponId            = "";
    /**
     * Filled by callback_getCouponByActivityAreaId.
     */
    private List<CouponSingleResponse>              couponList          = new ArrayList<>();
    /**
     * Selected value id per prop id. The select listeners add or remove entries, and an empty map
     * means nothing is chosen, which leads to reViewSkuData(). The same map is handed to
     * flowSelectAdapter and the selection dialog, so it is changed in place and not replaced.
     */
    private HashMap<Integer, String>                hashMapPosition     = new HashMap<>();
    /**
     * Mirror of the last value selected or cleared; its value id goes into the SKU request, and an
     * empty id marks a cleared selection.
     */
    private ColorModle                              curturnColorModle   = new ColorModle();
    /**
     * Specification that owns the last change; refreshTypeData keeps the statuses of this
     * specification's values while recomputing the others.
     */
    private StandardMapModle                        curturnMapModle     = new StandardMapModle();
    /**
     * Set by the selection dialog submit. true makes callback_addshopcar toast and post a refresh;
     * false opens the cart page.
     */
    private boolean                                 addShoppingcar      = false;
    /**
     * Result string of the last successful cart add; passed to the cart page and the order
     * confirmation screen.
     */
    private String shopCardIds = "";
    /**
     * Sale type from the detail response, handed to colorAdapter.
     */
    private String saleType ;
    /**
     * Full banner list: one entry per product video, then the product pictures. It is copied back
     * into the banner whenever the color selection is cleared.
     */
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    /**
     * Holds either the single SKU picture set by refreshTypeData or a copy of mPicList.
     */
    private List<BaseObjectBanner> mPicListNew = new ArrayList<>();//banner实体
    /**
     * Set by the empty web view's error and title callbacks; consumed and reset in onPageFinished.
     */
    private boolean isLoadError = false ;//商品详情接口异常
    /**
     * Root of the inflated stub; non-null means showEmptyView has already set up the web view.
     */
    private View emptyView ;
    /**
     * elapsedRealtime in milliseconds of the previous countdown tick; set when details arrive and
     * reset to -1 in onDestroyView.
     */
    private long currentTimeFromSystemClock = -1L ;
    /**
     * True between onResume and onPause; the rain dialog and the footprint dialog only open while
     * it is true.
     */
    private boolean isFragmentShow = false ;

    /**
     * Set by addAlert or cancleAlert just before the request, so callback_alert knows which result
     * it handles.
     */
    private String alertType = "";
    /**
     * SKU id from the last SKU reply; sent with the cart and deposit requests and empty before any
     * SKU lookup.
     */
    private String productItemId = "";
    /**
     * Small SKU picture from the last SKU reply; passed to the selection dialog only when it is
     * first built.
     */
    private String skuSmallPic = "";
    /**
     * Starts as 0, is replaced by the productType argument and then by each detail response; many
     * branches compare it with 0, 1, 4, 11 and 101.
     */
    private String activityType = "0";
    /**
     * Taken from the detail response and sent with the cart request.
     */
    private String singleProductActivityId = "";
    /**
     * From the detail response; 1 makes the cart reply build an order directly and gives every
     * phase the seckill style buttons.
     */
    private String jumpFlow = "0";

    /**
     * Seconds counted by tastTimeRunnable since onCreate.
     */
    private int mineTaskTime = 0 ;
    /**
     * Area id from the arguments, replaced by the detail response; used by product requests and
     * the area web page.
     */
    private String activityAreaId;

    //审核消息头部
    private RelativeLayout relaAudit;
    private TextView txtAuditMsg;

    @ViewById(R.id.include_trail)
    View include_trail;
    @ViewById(R.id.rl_money)
    RelativeLayout rl_money ;
    @ViewById(R.id.rl_trail_money)
    RelativeLayout rl_trail_money ;
    @ViewById(R.id.tv_trail_label)
    TextView tv_trail_label;

    @ViewById(R.id.tv_trail_moneydes)
    TextView tv_trail_moneydes ;

    @ViewById(R.id.tv_trail_time_des)
    TextView tv_trail_time_des ;
    /**
     * Created by showPreferentialDialog and updated in place while it is showing, so the row
     * positions the click listener records refer to its current list.
     */
    PreferentialDialog preferentialDialog ;
    /**
     * Whether the last addShoppingCar call came from the bottom bar; forwarded to the selection
     * dialog.
     */
    private boolean fromBottom ;
    // 优惠弹窗中领取优惠券时记录的位置与来源
    private int preferentialSelectPosition = -1;
    /**
     * 1 marks an activity coupon, found by position and activityCouponIndex; 2 marks a receivable
     * or received coupon row; -1 means no claim is pending.
     */
    private int fromGetCouponType = -1;
    /**
     * Index of the coupon inside an activity row, used only when fromGetCouponType is 1.
     */
    private int activityCouponIndex = -1;

    //数据
    private boolean isCollect ;

    /**
     * Latest detail response, null until the first success. Many methods read it without a check
     * and rely on being reached only after it arrives; a later failed reload keeps the old value.
     */
    private ProductinfolistResponse dataMap;

    /**
     * Edge value reported when an over-scroll starts; checked against 2 when deciding load-more.
     */
    private int edgeStart = 0 ;
    private boolean isCanLoadData = false;//判断加载更多
    /**
     * Counts finished over-scrolls; it must be above zero before a pull can set isCanLoadData, so
     * the first over-scroll never counts.
     */
    private int arriveBotoomCount = 0 ;
    /**
     * Comes from the propValId argument; used by every product request and passed to the chat,
     * share and comment screens.
     */
    private String productId ;//商品id
    /**
     * Seconds of viewing needed before memberViewProduct reports, read from the cached system
     * config in onCreate.
     */
    private int viewProductTime ;
    /**
     * Share-commission amount as a string; set from the product or the SKU, and cleared by
     * setShare when not positive so the dialog shows no subtitle.
     */
    private String spreadAmount;
    /**
     * From the arguments; sent with the cart request.
     */
    private String sourceNicheId ;
    /**
     * Stored by callback_getuserinfo; refreshData asks for it again on each reload.
     */
    private UserInfoResponse userInfo;

    private String activityId ;//商品活动id

    /**
     * Routes taps inside the preferential dialog: the detail link jumps to the activity or shop,
     * the new-user bag goes through getNewBagCoupon, and coupon taps claim through getCoupon after
     * noting which row was tapped.
     */
    PreferentialDialogClickListener preferentialDialogClickListener = new PreferentialDialogClickListener() {
        @Override
        public void seeDetail(Object item) {
            // Navigation comes first; the dialog is then dismissed only if it is still showing.
            goToCoupon();
            if (preferentialDialog != null && preferentialDialog.isShowing()) {
                preferentialDialog.dismiss();
            }
        }

        @Override
        public void getNewBag(Object item, int position) {
            getNewBagCoupon();
        }

        @Override
        public void setCouponClickListener(Object item, int position, int couponIndex) {
            if (item instanceof CouponSimpleView) {
                // Position, type and index are stored before the request so callback_getcouponbyid
                // can mark this exact coupon as received. Items of another class are ignored and
                // leave the markers as they were.
                preferentialSelectPosition = position;
                fromGetCouponType = 1;
                activityCouponIndex = couponIndex;
                getCoupon(((CouponSimpleView) item).getId());
            }
        }

        @Override
        public void setCouponListClickListener(Object item, int position) {
            // Position and type are set before the class checks, so an item of neither coupon
            // class sends no request but still leaves them set.
            preferentialSelectPosition = position;
            fromGetCouponType = 2;
            if (item instanceof PreferentialDialogModel.ReceiveAbleCoupon) {
                getCoupon(((PreferentialDialogModel.ReceiveAbleCoupon) item).getReceiveAbleCoupon().getId());
            } else if (item instanceof PreferentialDialogModel.ReceivedCoupon) {
                getCoupon(((PreferentialDialogModel.ReceivedCoupon) item).getReceivedCoupon().getId());
            }
        }
    };

    //收藏
    ResponseResultListener callback_collect = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            // Shared by both collect buttons. Success flips the local flag rather than reloading,
            // relying on the request having matched the previous value of isCollect; the icons
            // follow through initCollectViewStatus.
            isCollect = !isCollect;
            ToastUtil.showToast(getActivity(), isCollect ? "\u6536\u85cf\u6210\u529f" : "\u5df2\u53d6\u6d88\u6536\u85cf");
            initCollectViewStatus();
        }

        @Override
        public void fialed(String code, String msg) {
            // Failure only shows the message; isCollect and the icons keep their state.
            ToastUtil.showToast(msg);
        }
    };

    //分享
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String url, String userName, String path, String title, String description,
                                String imageUrl, int miniprogramType, String extra) {
            // Both share handlers close the platform dialog first so it does not stay on top of
            // the next screen.
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            Tool.shareWechatMiniprogram(url, userName, path, title, description, imageUrl, miniprogramType, extra);
        }

        @Override
        public void saveLocalShare() {
            if (sharePlatformDialog != null) {
                sharePlatformDialog.dismiss();
            }
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            // Saving a poster stops here when PermissionUtili.checkPermission reports the storage
            // permissions are not granted.
            if (!PermissionUtili.checkPermission(getActivity(), permissions,
                    "\u9700\u8981\u83b7\u53d6\u624b\u673a\u6743\u9650",
                    "\u9700\u8981\u83b7\u53d6\u8bfb\u53d6\u624b\u673a\u6587\u4ef6\u6743\u9650\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u8bbe\u7f6e\u5e94\u7528\u6743\u9650\u3002")) {
                return;
            }
            String productPath;
            String saleMoney;
            // Without loaded details the poster screen gets an empty path, price and name.
            if (dataMap != null) {
                // Only the first product picture is used; an empty picture list gives an empty
                // path.
                productPath = dataMap.getPicMapList().size() > 0
                        ? dataMap.getPicMapList().get(0).getPic() : "";
                // 试用商品或预售审核通过时取试用价
                saleMoney = !"11".equals(activityType)
                        && !"2".equals(dataMap.getDataMap().getPreSellAuditStatus())
                        ? txtSingMoney.getText().toString().replace("\u00a5", "").replace(" ", "")
                        : trail_singMoney.getText().toString().replace("\u00a5", "").replace(" ", "");
            } else {
                productPath = "";
                saleMoney = "";
            }
            // Prices come from the views with the currency sign and spaces removed, so a view
            // showing ¥ 12.50 passes 12.50.
            Intent intent = new Intent(getActivity(), ShareLoadBitmapActivity_.class);
            intent.putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_PRODUCT);
            intent.putExtra("productPath", productPath);
            intent.putExtra("productName", dataMap != null ? dataMap.getDataMap().getName() : "");
            intent.putExtra("productSaleMoney", saleMoney);
            intent.putExtra("productId", productId);
            intent.putExtra("productTargetMoney",
                    originalMoney.getText().toString().replace("\u00a5", "").replace(" ", ""));
            // The reply is handled in onActivityResult, which looks only at the result code.
            startActivityForResult(intent, 20195);
        }

        @Override
        public void ebuyDynamic(int type, GetMchtShopDynamicListItemResponse shopDynamic,
                                GetMemberDynamicItemResponse memberDynamic) {
        }

        @Override
        public void qqShare(String title, String description, String url, String imageUrl) {
        }

        @Override
        public void wechatFriendShare(String title, String description, String url, String imageUrl) {
        }

        @Override
        public void weiboShare(String title, String description, String url, String imageUrl) {
        }
    };


    /**
     * Handles taps in the color grid. Color is the specification with prop id 1; a tap updates the
     * grid flags, records the value in hashMapPosition and asks for the matching SKU.
     */
    OnColorSelectListener onColorSelectListener = new OnColorSelectListener() {
        @Override
        public void onSelected(int pos, ColorModle cfg, boolean status) {
            tvSelectColor.setText(cfg.getPropValue());

            // Only the tapped value takes the reported status; every other color is unclicked, so
            // at most one color stays marked.
            for (int i = 0; i < colorAdapter.size(); i++) {
                ColorModle itemToCart = colorAdapter.get(i);
                if (itemToCart.getPropValId().equals(cfg.getPropValId())) {
                    itemToCart.setClick(status);
                } else {
                    itemToCart.setClick(false);
                }

            }

            // Finds the color specification. The loop does not stop early, so with several entries
            // of prop id 1 the last one is used; with none the method ends after updating the
            // label and grid.
            StandardMapModle standardItem = null;
            for (int i = 0; i < mStandList.size(); i++) {
                if (mStandList.get(i).getPropId() == 1)
                    standardItem = mStandList.get(i);
            }
            if (standardItem == null)
                return;
            hashMapPosition.put(standardItem.getPropId(), cfg.getPropValId());
            // The mirror models tell refreshTypeData which specification changed, so that
            // specification's own value statuses are kept.
            curturnColorModle.setPropValue(cfg.getPropValue());
            curturnColorModle.setPropValId(cfg.getPropValId());
            curturnColorModle.setStatus(cfg.isStatus());

            curturnMapModle.setPropValueMapList(standardItem.getPropValueMapList());
            curturnMapModle.setPropName(standardItem.getPropName());
            curturnMapModle.setPropId(standardItem.getPropId());
            // The prop id and prop name are passed as the first two arguments; the SKU reply
            // arrives in callback_sku.
            getProductItemsById("" + standardItem.getPropId(), standardItem.getPropName());
        }

        // Handles deselecting a color: the grid flag is cleared and, when nothing is left clicked,
        // the label and banner return to the product defaults before the selection map is updated.
        @Override
        public void cancleSelect(ColorModle cfg, boolean status) {
            boolean isnoClick = false;
            for (int i = 0; i < colorAdapter.size(); i++) {
                ColorModle itemToCart = colorAdapter.get(i);
                if (itemToCart.getPropValId().equals(cfg.getPropValId())) {
                    itemToCart.setClick(false);
                }
                isnoClick = !itemToCart.isClick();

            }
            if (isnoClick) {
                tvSelectColor.setText("");
                //资料清空，显示banner图
                mPicListNew.clear();
                // The full video-and-picture list takes the place of the single SKU picture that
                // refreshTypeData put in the banner.
                mPicListNew.addAll(mPicList);
                bannerUtil.resertBanner(mPicListNew);

            }


            StandardMapModle standardItem = null;
            for (int i = 0; i < mStandList.size(); i++) {
                if (mStandList.get(i).getPropId() == 1)
                    standardItem = mStandList.get(i);
            }
            if (standardItem == null)
                return;
            // Only acts when a color value was recorded. If it was the last selection,
            // reViewSkuData() first restores the product's own prices, and a new SKU request is
            // still sent with the cleared value id.
            if (hashMapPosition.containsKey(standardItem.getPropId())) {
                hashMapPosition.remove(standardItem.getPropId());
                if (hashMapPosition.size() == 0) {
                    reViewSkuData();
                }
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");
                curturnMapModle.setPropValueMapList(standardItem.getPropValueMapList());
                curturnMapModle.setPropName(standardItem.getPropName());
                curturnMapModle.setPropId(standardItem.getPropId());
                getProductItemsById("" + standardItem.getPropId(), standardItem.getPropName());
            }

        }
    };
    /**
     * Handles the specification list and the selection dialog. Each pick records the value under
     * its prop id, mirrors it into the current models and requests the matching SKU.
     */
    OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelected(int pos, StandardMapModle stand, ColorModle cfg) {
            hashMapPosition.put(stand.getPropId(), cfg.getPropValId());

            curturnColorModle.setPropValue(cfg.getPropValue());
            curturnColorModle.setPropValId(cfg.getPropValId());
            curturnColorModle.setStatus(cfg.isStatus());

            curturnMapModle.setPropValueMapList(stand.getPropValueMapList());
            curturnMapModle.setPropName(stand.getPropName());
            curturnMapModle.setPropId(stand.getPropId());

            // A color picked from the dialog is also marked in the grid and shown in the color
            // label.
            if (stand.getPropId() == 1) {
                for (int i = 0; i < colorAdapter.size(); i++) {
                    ColorModle itemToCart = colorAdapter.get(i);
                    if (itemToCart.getPropValId().equals(cfg.getPropValId())) {
                        itemToCart.setClick(true);
                        tvSelectColor.setText(cfg.getPropValue());
                    } else {
                        itemToCart.setClick(false);
                    }

                }

            }

            getProductItemsById("" + stand.getPropId(), stand.getPropName());
        }

        @Override
        public void cancleSelect(StandardMapModle stand) {
            // Nothing happens unless the specification had a recorded value.
            if (hashMapPosition.containsKey(stand.getPropId())) {
                hashMapPosition.remove(stand.getPropId());
                // With no selection left, the product's own price block returns and the color
                // label is cleared.
                if (hashMapPosition.size() == 0) {
                    reViewSkuData();
                    tvSelectColor.setText("");
                }

                // For the color specification the grid is unclicked and, when nothing stays
                // clicked, the banner goes back to the full product pictures.
                if (stand.getPropId() == 1) {
                    boolean isNoClick = false;
                    for (int i = 0; i < colorAdapter.size(); i++) {
                        ColorModle itemToCart = colorAdapter.get(i);
                        itemToCart.setClick(false);
                        if (itemToCart.isClick()) {
                            String val = itemToCart.getPropValue();
                            tvSelectColor.setText(val);
                            isNoClick = false;
                        } else {
                            isNoClick = true;
                        }
                    }
                    if (isNoClick) {
                        tvSelectColor.setText("");
                        //资料清空，显示banner图
                        mPicListNew.clear();
                        mPicListNew.addAll(mPicList);
                        bannerUtil.resertBanner(mPicListNew);
                    }
                }


                // An empty value id with status true marks the cleared selection for the SKU
                // request that follows.
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");
                curturnMapModle.setPropValueMapList(stand.getPropValueMapList());
                curturnMapModle.setPropName(stand.getPropName());
                curturnMapModle.setPropId(stand.getPropId());
                getProductItemsById("" + stand.getPropId(), stand.getPropName());
            }

        }
    };
    //品牌推荐点击事件
    BaseRecyclerAdapter.OnItemClickListener brandClickListener = new BaseRecyclerAdapter.OnItemClickListener<BrandRecomendModel>() {
        // Source 1 opens the activity area's web page, built from its area URL plus the user id;
        // source 2 opens the trailer activity screen; other sources do nothing.
        @Override
        public void onItemClick(View v, BrandRecomendModel itemData, int position) {
            if (itemData.getSource().equals("1")) {
                UserManager.getPlace(itemData.getActivityAreaId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel data, String message, String responseCode, String responseJson) {
                        // No area URL means no navigation.
                        if (data.getAreaUrl() == null || data.getAreaUrl().isEmpty()) {
                            return;
                        }
                        String token = UserSpreManager.getInstance().getUserId();
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("activityAreaId", "" + activityAreaId);
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL", data.getAreaUrl() + token);
                        startActivity(intent);
                    }

                    @Override
                    public void fialed(String message, String responseCode) {

                    }
                });


            } else if (itemData.getSource().equals("2")) {
                Intent explodeIntent = new Intent(getActivity(), TrailerItemNewActivity_.class);
                explodeIntent.putExtra("activityId", itemData.getActivityId());
                startActivity(explodeIntent);
            }


        }
    };
    /**
     * Every specification except the color one; rebuilt by refreshFlowSelectAdapterAndColorAdapter
     * and handed to flowSelectAdapter.
     */
    List<StandardMapModle> mStandListNew = new ArrayList<>();
    /**
     * Created with the fragment, so its default constructor binds it to the looper of the thread
     * building the fragment. It holds the fragment weakly, and onDestroyView removes its pending
     * runs and messages.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Countdown tick. setLastTimeDes schedules it one second ahead; each run lowers recLen by the
     * whole seconds elapsed since the previous run, advances dataMap's current time by one, asks
     * MyHandler to redraw and schedules itself again while recLen stays positive.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeNew = SystemClock.elapsedRealtime();//获取开机到现在的时间

            // Seconds are truncated per stamp: with recLen 10, a previous stamp of 5000 ms and a
            // new one of 6020 ms, 6020/1000 - 5000/1000 = 1, so recLen becomes 9. A late run can
            // subtract 2 or more at once.
            recLen = recLen - (currentTimeNew / 1000 - currentTimeFromSystemClock / 1000);
            currentTimeFromSystemClock = currentTimeNew;
            // Moving dataMap's current time forward lets getOrderState and the price phase checks
            // see time pass without a reload.
            dataMap.setCurrentTime(String.valueOf(Long.valueOf(dataMap.getCurrentTime()) + 1));
            // A detached fragment stops here, so no further tick is posted.
            if (ProductdetailsFragment.this.getActivity() == null) {
                return;
            }
            Message message = new Message();
            // MyHandler does not look at what; any message leads to changeView.
            message.what = 1;
            myHandler.sendMessage(message);
            // The next tick is posted before the end check; removeCallbacks below withdraws it
            // once recLen is no longer positive.
            myHandler.postDelayed(this, 1000);
            if (recLen <= 0) {
                myHandler.removeCallbacks(this);
                // Exactly zero means a boundary was reached, so the details are reloaded for the
                // next phase. A negative value, reached when a run subtracts more than what was
                // left, recomputes the phase locally from dataMap's advanced time.
                if (recLen == 0) {

                    getProductInfoList();

                } else {
                    setLastTimeDes();
                }
            }
        }
    };

    //浏览商品计时，满 viewProductTime 秒后上报
    Runnable tastTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts one per run, starting one second after onCreate. With viewProductTime 15 the
            // fifteenth run, about fifteen seconds in, reports the view and stops; a value of 1 or
            // less reports on the first run.
            mineTaskTime++;
            if (mineTaskTime >= viewProductTime) {
                memberViewProduct();
                myHandler.removeCallbacks(this);
            } else {
                myHandler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Appends each reply to couponList without clearing it first, so repeated requests add up.
     */
    ResponseResultListener callback_getCouponByActivityAreaId = new ResponseResultListener<List<CouponSingleResponse>>() {
        @Override
        public void success(List<CouponSingleResponse> data) {
            hideProgressChild();
            couponList.addAll(data);

        }

        @Override
        public void fialed(String message, String responseCode) {
            hideProgressChild();
        }
    };
    /**
     * Reply to a coupon claim. It posts a CouponListener with the claimed id, shows the server's
     * outcome and, while the preferential dialog is showing, marks the claimed row as received.
     */
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse data) {
            EventBus.getDefault().post(new CouponListener(couponId, data));
            hideProgressChild();

            // The success text is used only when the reply is both marked and receivable;
            // otherwise the server's own content is shown.
            if (data.isMark() && data.isCanReceive()) {
                ToastUtil.showToast("领取成功");
            } else {
                ToastUtil.showToast(data.getContent());
            }

            // Rows are only updated while the dialog is showing. The markers are not reset on
            // success, so the next claim simply overwrites them.
            if (preferentialDialog != null && (preferentialDialog == null || preferentialDialog.isShowing())) {
                if (preferentialSelectPosition != -1 && fromGetCouponType != -1) {
                    //设置为已领
                    if (fromGetCouponType == 1) {
                        // An activity coupon without an index stops here.
                        if (activityCouponIndex == -1)
                            return;
                        preferentialDialog.updateActivityCouponIsReceived(preferentialSelectPosition, activityCouponIndex);
                    } else if (fromGetCouponType == 2) {
                        preferentialDialog.updateCouponIsReceived(preferentialSelectPosition);
                    }
                }

            }


        }

        @Override
        public void fialed(String message, String responseCode) {
            //清空数据信息
            preferentialSelectPosition = -1;
            // Failure puts the three markers back to -1 (position on the line above, type and
            // index here) so a later reply cannot mark a stale row.
            fromGetCouponType = -1;
            activityCouponIndex = -1;

            hideProgressChild();
        }
    };


    /**
     * Reply to the detail request, the main entry point for page data.
     */
    ResponseResultListener callback_detail = new ResponseResultListener<ProductinfolistResponse>() {
        @Override
        public void success(ProductinfolistResponse data) {
            // An error page from an earlier failure is removed before the new data is drawn.
            hideError();
            dataMap = data;

            saleType = dataMap.getSaleType();
            // A null sale type leaves the adapter as it was here; initDataView hands it over again
            // anyway.
            if (saleType != null) {
                colorAdapter.setSaleType(saleType);
            }


            // Values from the response override those taken from the fragment arguments; the phase
            // and cart logic below read these fields.
            activityId = dataMap.getActivityId();
            activityAreaId = dataMap.getActivityAreaId();
            activityType = dataMap.getActivityType();
            jumpFlow = dataMap.getJumpFlow();
            singleProductActivityId = dataMap.getSingleProductActivityId();
            isCollect = dataMap.isExist();
            //收藏
            initCollectViewStatus();





            // Baseline for the runnable's elapsed-time subtraction; it is set before initDataView
            // because that call may start the countdown.
            currentTimeFromSystemClock = SystemClock.elapsedRealtime();//获取开机到现在的时间
            initDataView();

            if (activityType == null || activityType.equals("") || Integer.valueOf(activityType) == 0 ) {
                if (!TextUtils.isEmpty(dataMap.getActivityAreaId())) {

                }

            }

            // Runs after each detail success, but getProductDetail returns at once when the
            // picture fragment exists, so pictures load only after the first success.
            getProductDetail(productId);


            //更新优惠劵小弹框
            final ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
            // An open coupon dialog gets the fresh list and tips; a closed one is filled by
            // showPorductDetailCouponDialog when next opened.
            if (porductDetailCouponDialog != null) {
                if (porductDetailCouponDialog.isShowing() && productCouponMap != null &&productCouponMap.getProductCouponList() != null) {
                    porductDetailCouponDialog.setAdapterData(productCouponMap.getProductCouponList());
                    porductDetailCouponDialog.setSubTitle(productCouponMap.getTips());
                }
            }


        }

        @Override
        public void fialed(final String message, String responseCode) {

            hideProgressChild();
            // A failed reload after a successful load keeps the page as it is; only a failure on
            // the first load shows the retry page.
            if (dataMap != null)
                return;
            showError(R.drawable.icon_empty_shoppingcar, "暂无数据", "点击刷新", true);
            // Retry calls getProductInfoList alone, without the user-info request that refreshData
            // also makes.
            setErrorSubmit(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getProductInfoList();
                }
            });
        }
    };

    /**
     * Reply to a SKU lookup. It records the SKU id for the cart, overwrites productModel with SKU
     * values and redraws the price block.
     */
    ResponseResultListener callback_sku = new ResponseResultListener<SkuModel>() {
        @Override
        public void success(SkuModel model) {
            productItemId = model.getSkuId();
            // refreshTypeData must run first: reViewSkuData(model) reads the sale price from
            // productModel, which refreshTypeData has just replaced with the SKU's.
            refreshTypeData(model);
            skuModel = model;
            reViewSkuData(model);
            skuSmallPic = model.getSkuPic_S();
            // A positive SKU amount wins; otherwise the product's amount string is kept for
            // sharing.
            if (model.getSpreadAmountStr() > 0.0) {
                spreadAmount = "" + model.getSpreadAmountStr();
            } else if (productModel != null) {
                spreadAmount = productModel.getSpreadAmountStr();
            }
            // This branch only shows the line; an SKU without the text leaves whatever was shown
            // before.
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
     * Reply to the cart add sent after a selection dialog submit.
     */
    ResponseResultListener callback_addshopcar = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            // selectDialog is set here because only its submit callbacks lead to addShoppingCart.
            selectDialog.dismiss();
            hideProgressChild();
            shopCardIds = result;
            //jumpFlow 为 1 时直接生成订单
            if (jumpFlow.equals("1")) {
                addOrderInfo(result);
            } else if (addShoppingcar) {
                ToastUtil.showToast("已添加，别把我忘了哦");
                // 购物车变了：页面(底部的件数)随之刷新
                EventBus.getDefault().post(new RefreshListener("HOMESHOPPINGCARTREFRESH", true));
            } else {
                // Buy-now: opens the cart page with the returned ids.
                Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                intent.putExtra("nothome", true);
                intent.putExtra("activityAreaId", activityAreaId);
                intent.putExtra("productId", shopCardIds);
                startActivity(intent);
                addShoppingcar = true;
            }
        }

        @Override
        public void fialed(String result, String errorCode) {
            hideProgressChild();
            // Here the first argument carries the error code and the second the text shown in the
            // dialog; only 4005 gets a dialog, other failures just hide the progress.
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
     * Reply to a start reminder set by addAlert or removed by cancleAlert.
     */
    ResponseResultListener callback_alert = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            ToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new RefreshListener("CommoditydetailsFragment_Alert", true));
            // alertType tells which request this reply belongs to; the local exist flag and the
            // bottom bar change without a reload, and other screens are told through the posted
            // event.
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
            // Footprint results are only logged.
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
            // The reply is stored only; no view changes here.
            userInfo = response;
            hideProgressChild();
        }

        @Override
        public void fialed(String result, String errorCode) {
        }
    };

    ResponseResultListener callback_addorder = new ResponseResultListener<PayOrderInfoResponse>() {
        @Override
        public void success(PayOrderInfoResponse response) {
            // A reply after the activity is gone is dropped.
            if (getActivity() == null) {
                return;
            }
            hideProgressChild();
            double total = 0.0;
            // Total is the quantity times the sale price of the first product line: 2 × 39.9 =
            // 79.8. An empty list gives 0, and total and pay amount receive the same value.
            if (response.getRows().getProductMapList().size() > 0) {
                ProductMapList productMap = response.getRows().getProductMapList().get(0);
                total = productMap.getQuantity() * productMap.getSalePrice();
            }
            String amount = Tool.formatPrice(String.valueOf(total), 2);
            ArrayList shopList = new ArrayList<>();
            Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
            intent.putExtra("formType", "101");
            intent.putExtra("activityType", activityType);
            intent.putExtra("orderDetail", response);
            intent.putExtra("totalAmount", amount);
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

    VideoBtnClickListener videoBtnClickListener = new VideoBtnClickListener() {
        @Override
        public void openFullScreenListener(MyJzvdStd std) {
            // To go full screen the player is taken out of its parent, a copy is left in that
            // parent and the parent is added to JzvdStd.CONTAINER_LIST; the player itself is then
            // shown in the photo popup starting at page 0.
            std.setCancleFullScreenImageVisiabe(View.VISIBLE);
            std.setScreenFullscreen();
            ViewGroup parent = (ViewGroup) std.getParent();
            parent.removeView(std);
            std.cloneAJzvd(parent);
            JzvdStd.CONTAINER_LIST.add(parent);
            std.setMyFullscreenVisable(View.GONE);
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
            // The tiny window belongs to ProductDetailActivity; in other hosts currenJzvStd is not
            // recorded, so the 0014 restart event has nothing to act on.
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).closeTincyWindow();
                currenJzvStd = std;
            }
        }
    };

    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // When the loader has a player, the popup opens at the tapped page with that player;
            // otherwise the picture URLs go to the photo screen.
            if (videoAndImageLoader.getJzvStd() != null) {
                MyJzvdStd jzvStd = videoAndImageLoader.getJzvStd();
                jzvStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
                jzvStd.setScreenFullscreen();
                ViewGroup parent = (ViewGroup) jzvStd.getParent();
                // A player with no parent is handed to the popup without cloning or registering a
                // container.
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
                // Each banner item is cast to PictureModel, which matches the lists built in this
                // class from PictureModel entries only.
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

    /**
     * Reads the launch arguments before any view exists. The product id arrives under the
     * propValId key, an empty area id becomes an empty string and a missing productType becomes 0;
     * without arguments every field keeps its default and productId stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() == null) {
            return;
        }
        productId = getArguments().getString("propValId");
        sourceNicheId = getArguments().getString("sourceNicheId");
        activityId = getArguments().getString("activityId");
        activityAreaId = getArguments().getString("activityAreaId");
        from = getArguments().getString("from");
        activityType = getArguments().getString("productType");
        mToolbarHeight = getArguments().getInt("mToolbarHeight");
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
        // Resets the player library's static Wi-Fi prompt flag so the prompt can appear again on
        // this page.
        JzvdStd.WIFI_TIP_DIALOG_SHOWED = false;
        // Sticky events are delivered during register, before the views exist, which is why
        // initRedbagrainView checks getView().
        EventBus.getDefault().register(this);
        viewProductTime = UserSpreManager.getInstance().getSysconfigResponseCache().getViewProductTime();
        String nowDate = Tool.formatSimpleDate(new Date());
        String userId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        //开启浏览商品任务计时
        boolean isaddmine = UserSpreManager.getInstance().isStartMineLookuptask(userId + nowDate);
        // The view timer starts only when UserSpreManager reports the browse task open for the key
        // built from the member id and today's date; its first run is one second away.
        if (isaddmine) {
            myHandler.postDelayed(tastTimeRunnable, 1000);
        }
    }

    /**
     * When the rain countdown dialog finishes, joining goes through couponRainParticipate with the
     * dialog's model.
     */
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = model -> couponRainParticipate(model);


    @Override
    public void onResume() {
        super.onResume();
        isFragmentShow = true;
        // Applies the stored rain state again now that the page is visible and dialogs may open.
        if (this.redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
        // ClassicsHeader's texts are static and shared by every header in the app, so this page
        // sets its own texts on resume and onPause writes the other set back.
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
        // Closes the rain dialog so it is not left over another screen.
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
        // Above API 19 the layout is drawn under a transparent status bar; from API 21 the bar
        // color can also be set.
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
        // Pull-to-refresh only shows the header text; the refresh finishes at once without
        // reloading anything.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh(0));
        refreshLayout.setDragRate(0.7f);
        // bannerUtil must exist before initView, which sets the banner height through it.
        bannerUtil = new BannerUtil(getActivity(), banner);

        setToolbarTitle("");
        initView();
        // The detail request goes out before initTagflow creates colorAdapter and
        // flowSelectAdapter, which the reply handler uses.
        refreshData();
        // The video loader is attached when the banner is set up; bannerListener reads the current
        // player from it.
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
        // Handles clicks on the views listed in the @Click annotation; an id without a case falls
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.imageView4:
                getProductRelativeCouponInfo();
                break;
            case R.id.imgProductCoupon:
                // The coupon floater opens its dialog only when details exist and the coupon list
                // is not empty.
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
                // Collecting needs a full member: no user id or member type 4 goes to login, type
                // 3 goes to phone binding, and any other type toggles the collection through
                // callback_collect.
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

    /**
     * Fetches coupon and activity offers for this product with the member id, then shows or
     * refreshes the preferential dialog; a failure only closes the progress.
     */
    public void getProductRelativeCouponInfo() {
        showProgress();
        GetProductRelativeCouponInfoRequest getProductRelativeCouponInfoRequest = new GetProductRelativeCouponInfoRequest();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        getProductRelativeCouponInfoRequest.setId("" + productId);
        getProductRelativeCouponInfoRequest.setMemberId(memberId);
        addSubscription(new InterfaceManager().getProductRelativeCouponInfo(getProductRelativeCouponInfoRequest, new ResultResponseListener<GetProductRelativeCouponInfoResponse>() {
            @Override
            public void success(GetProductRelativeCouponInfoResponse resultJsonData, String resultCode, String resultMsg, String id) {
                getProductRelativeCouponInfoResponse = resultJsonData;
                closeProgress();
                showPreferentialDialog();
            }

            @Override
            public void fialed(String resultErrorCode, String reultErrorMsg, boolean isShowDialog) {
                closeProgress();
            }
        }));
    }

    //优惠信息介绍弹窗
    private void showPorductDetailCouponDialog() {
        // Created once and reused; the current coupon list and tips are set after showing, so each
        // opening reflects the latest details.
        if (porductDetailCouponDialog == null) {
            porductDetailCouponDialog = new PorductDetailCouponDialog(getActivity());
        }
        porductDetailCouponDialog.show();
        ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
        porductDetailCouponDialog.setSubTitle(productCouponMap.getTips());
        porductDetailCouponDialog.setAdapterData(productCouponMap.getProductCouponList());

    }

    /**
     * Scrolls to the top and hides the toolbar, matching what the scroll listener gives at offset
     * 0; a zero-velocity fling is issued before the jump.
     */
    void setGototop() {
        myScrollView.fling(0);
        setAlpha(0);
        myScrollView.scrollTo(0, 0);
    }

    /**
     * Needs loaded details; a new service dialog is built on each call from the product's service
     * list.
     */
    public void showService() {
        if (dataMap == null || dataMap.getDataMap() == null) {
            return;
        }
        serviceDialog = new ServiceExplainDialog(getActivity(), dataMap.getProductServiceList());
        serviceDialog.show();
    }

    /**
     * Builds the dialog rows in a fixed order: activity row (show flag 1 or 2), usable coupons,
     * the red-bag gate, one row per receivable coupon, then one per received coupon. Example: flag
     * 2, no usable coupons, no gate, two receivable and one received gives row 0 activity, rows 1
     * and 2 receivable, row 3 received. The click listener's positions index into this list.
     */
    public void showPreferentialDialog() {
        if (getProductRelativeCouponInfoResponse == null) {
            return;
        }
        if (dataMap == null) {
            return;
        }
        if (dataMap.getPreferentialInfoMap() == null) {
            return;
        }
        List<PreferentialDialogModel> preferentialDialogModelList = new ArrayList<>();

        if ("2".equals(getProductRelativeCouponInfoResponse.getShowFlag()) || "1".equals(getProductRelativeCouponInfoResponse.getShowFlag())) {
            PreferentialDialogModel.ActivityBean activityBean = new PreferentialDialogModel.ActivityBean();
            activityBean.setActivityBeginTime(getProductRelativeCouponInfoResponse.getActivityBeginTime());
            activityBean.setActivityEndTime(getProductRelativeCouponInfoResponse.getActivityEndTime());
            activityBean.setActivityType(getProductRelativeCouponInfoResponse.getActivityType());
            activityBean.setPreferentialInfo(getProductRelativeCouponInfoResponse.getPreferentialInfo());
            activityBean.setPreferentialType(dataMap.getPreferentialInfoMap().getPreferentialType());
            activityBean.setPreferentialTypeDesc(getProductRelativeCouponInfoResponse.getPreferentialTypeDesc());
            activityBean.setShowFlag(getProductRelativeCouponInfoResponse.getShowFlag());
            preferentialDialogModelList.add(activityBean);
        }

        //使用优惠券相关
        if (getProductRelativeCouponInfoResponse.getPreferentialCouponList() != null && getProductRelativeCouponInfoResponse.getPreferentialCouponList().size() > 0) {
            PreferentialDialogModel.PreferentialCouponList preferentialCouponList = new PreferentialDialogModel.PreferentialCouponList();
            preferentialCouponList.setPreferentialCouponList(getProductRelativeCouponInfoResponse.getPreferentialCouponList());
            preferentialDialogModelList.add(preferentialCouponList);
        }

        //进入首页抢红包显示
        if (getProductRelativeCouponInfoResponse.isShowRedReceiveGate() && !TextUtils.isEmpty(getProductRelativeCouponInfoResponse.getRedReceiveContent())) {
            // The red-bag row needs both the gate flag and non-empty content.
            PreferentialDialogModel redBags = new PreferentialDialogModel();
            redBags.setRedReceiveContent(getProductRelativeCouponInfoResponse.getRedReceiveContent());
            redBags.setShowRedReceiveGate(getProductRelativeCouponInfoResponse.isShowRedReceiveGate());
            preferentialDialogModelList.add(redBags);
        }

        //可以领取优惠券 添加到bean
        if (getProductRelativeCouponInfoResponse.getReceiveAbleCouponList() != null && getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().size() > 0) {
            List<PreferentialDialogModel.ReceiveAbleCoupon> receiveAbleCoupons = new ArrayList<>();
            for (int i = 0; i < getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().size(); i++) {
                PreferentialDialogModel.ReceiveAbleCoupon preferentialCouponList = new PreferentialDialogModel.ReceiveAbleCoupon();
                preferentialCouponList.setReceiveAbleCoupon(getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().get(i));
                receiveAbleCoupons.add(preferentialCouponList);
            }
            preferentialDialogModelList.addAll(receiveAbleCoupons);
        }

        //已经领取优惠券通知
        if (getProductRelativeCouponInfoResponse.getReceivedCouponList() != null && getProductRelativeCouponInfoResponse.getReceivedCouponList().size() > 0) {
            List<PreferentialDialogModel.ReceivedCoupon> receivedCouponsList = new ArrayList<>();
            for (int j = 0; j < getProductRelativeCouponInfoResponse.getReceivedCouponList().size(); j++) {
                PreferentialDialogModel.ReceivedCoupon receivedCouponList = new PreferentialDialogModel.ReceivedCoupon();
                receivedCouponList.setReceivedCoupon(getProductRelativeCouponInfoResponse.getReceivedCouponList().get(j));
                receivedCouponsList.add(receivedCouponList);
            }
            preferentialDialogModelList.addAll(receivedCouponsList);
        }


        // An open dialog is updated in place; otherwise a new one is made and shown, replacing any
        // earlier instance.
        if (preferentialDialog != null && (preferentialDialog == null || preferentialDialog.isShowing())) {
            preferentialDialog.updateData(preferentialDialogModelList);
        } else {
            preferentialDialog = new PreferentialDialog(getActivity(), preferentialDialogModelList, preferentialDialogClickListener);
            preferentialDialog.show();
        }
    }

    /**
     * Claims the new-user bag. No user id leads to login, member types 2 and 3 to phone binding,
     * type 1 to addCouponAndView, and other types do nothing; the dialog closes before the page
     * changes.
     */
    public void getNewBagCoupon() {
        String userId = UserSpreManager.getInstance().getUserId();
        String memberType = UserSpreManager.getInstance().getMemberType();
        if (TextUtils.isEmpty(userId)) {
            Intent bindIntent = new Intent(getActivity(), LoginNewActivity_.class);
            bindIntent.putExtra("resultLogin", true);
            bindIntent.putExtra("hindeRegist", true);
            startActivity(bindIntent);
            if (preferentialDialog != null && preferentialDialog.isShowing()) {
                preferentialDialog.dismiss();
            }
        } else {
            if (memberType.equals("3") || memberType.equals("2")) {
                Intent bindIntent = new Intent(getActivity(), BindPhoneActivity_.class);
                bindIntent.putExtra("visitor", true);
                bindIntent.putExtra("hindeRegist", true);

                startActivity(bindIntent);
                if (preferentialDialog != null && preferentialDialog.isShowing()) {
                    preferentialDialog.dismiss();
                }
            } else if (memberType.equals("1")) {
                addCouponAndView();
            }

        }
    }


    /**
     * An empty reply means the coupons were taken before and only a toast appears; otherwise the
     * coupon dialog shows and, when dismissed, the offers are fetched again so the preferential
     * dialog reflects the new coupons.
     */
    void addCouponAndView() {
        showProgress();
        UserManager.addCouponAndView("2", new PostSubscriber<List<NewUserCoupon>>().getSubscriber(new ResponseResultListener<List<NewUserCoupon>>() {
            @Override
            public void success(List<NewUserCoupon> couponViewByMerchant) {
                closeProgress();
                if (couponViewByMerchant.size() == 0) {
                    ToastUtil.showToast("您已领取过优惠券，不要太贪心哦~");
                } else {
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(((BaseActivity) getActivity()), "2", couponViewByMerchant, true);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getProductRelativeCouponInfo();
                        }
                    });
                }
            }

            @Override
            public void fialed(String errorCode, String errorMessage) {
                closeProgress();
            }
        }));
    }

    /**
     * Jumps to where the offer applies: activity type 0 with source 1 opens the area web page,
     * type 0 with source 2 the trailer screen, type 101 the merchant shop; other activity types do
     * nothing.
     */
    public void goToCoupon() {
        if (dataMap == null) {
            return;
        }
        if (dataMap.getActivityType().equals("0") || dataMap.getActivityType().equals("101")) {
            if (dataMap.getActivityType().equals("0")) {
                if (dataMap.getSource().equals("1")) {
                    showProgress();

                    UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                        @Override
                        public void success(GetPlaceResponseModel resultJsonData, String resultCode, String resultMsg, String id) {
                            hideProgress();
                            // The area URL gets the user id appended; no URL means no navigation.
                            if (resultJsonData.getAreaUrl() != null && !resultJsonData.getAreaUrl().isEmpty()) {
                                String userId = UserSpreManager.getInstance().getUserId();
                                Intent intentweb = new Intent(getActivity(), WebActivity_.class);
                                intentweb.putExtra("activityAreaId", "" + activityAreaId);
                                intentweb.putExtra("show_share", "1");
                                intentweb.putExtra("ActionbarTitle", "");
                                intentweb.putExtra("URL", resultJsonData.getAreaUrl() + userId);
                                startActivity(intentweb);
                            }
                        }

                        @Override
                        public void fialed(String resultErrorCode, String reultErrorMsg) {
                            hideProgress();
                        }
                    });
                } else if (dataMap.getSource().equals("2")) {
                    Intent intent = new Intent(getActivity(), TrailerItemNewActivity_.class);
                    intent.putExtra("activityId", dataMap.getActivityId());
                    startActivity(intent);
                }
            } else if (dataMap.getActivityType().equals("101")) {
                Intent mchtIntent = new Intent(getActivity(), MechatActivity_.class);
                mchtIntent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                startActivity(mchtIntent);
            }
        }


    }


    /**
     * A visitor without a user id is sent to login and the dialog is closed; otherwise the id goes
     * to getcouponByid, whose reply marks the row.
     */
    void getCoupon(String productCouponId) {
        String usertoken = UserSpreManager.getInstance().getUserId();
        if (TextUtils.isEmpty(usertoken)) {
            if (preferentialDialog != null && preferentialDialog.isShowing()) {
                preferentialDialog.dismiss();
            }
            Intent bindIntent = new Intent(getActivity(), LoginNewActivity_.class);
            bindIntent.putExtra("resultLogin", true);
            startActivity(bindIntent);
        } else {
            getcouponByid(productCouponId + "");
        }
    }


    /**
     * Shows the product parameters as HTML in a dialog; needs loaded details and an attached
     * activity.
     */
    public void canshuMessage() {
        if (dataMap == null || getActivity() == null) {
            return;
        }
        final HtmlDialog htmlDialog = new HtmlDialog(getActivity());
        htmlDialog.show();
        htmlDialog.setTitle(getResources().getString(R.string.app_canshu1));
        htmlDialog.setContent(dataMap.getProductParams());
        htmlDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                htmlDialog.dismiss();
            }
        });
    }

    /**
     * Inside ProductDetailActivity the activity finishes and is told the back came from this
     * button; elsewhere the fragment itself closes.
     */
    void finishBlack() {
        if (getActivity() instanceof ProductDetailActivity) {
            getActivity().finish();
            ((ProductDetailActivity) getActivity()).setClickBack(true);
        } else {
            finishFragment();
        }
    }

    /**
     * Opens the merchant shop only when the shop is open, the activity type is 101 and no
     * unstarted activity is pending; any failing check returns silently.
     */
    void dayGoShop() {
        if (dataMap == null) {
            return;
        }
        if (!dataMap.getIsOpenShop()) {
            return;
        }
        if (!dataMap.getActivityType().equals("101")) {
            return;
        }
        if (dataMap.getDataMap().isHasNotStartActivity()) {

            return;
        }
        Intent productIntent = new Intent(getActivity(), MechatActivity_.class);
        productIntent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
        startActivity(productIntent);
    }

    /**
     * Opens the full comment list with share data; the first product picture is read without a
     * size check, so the picture list must not be empty.
     */
    void lookAllpingjia() {
        if (dataMap == null) {
            return;
        }
        Intent commentlistintent = new Intent(getActivity(), CommentListActivity_.class);
        commentlistintent.putExtra("shareTitle", dataMap.getShareTitle());
        commentlistintent.putExtra("shareUrl", dataMap.getShareUrl());
        commentlistintent.putExtra("shareMainTitle", dataMap.getShareMainTitle());
        commentlistintent.putExtra("picurl", dataMap.getPicMapList().get(0).getPic());
        commentlistintent.putExtra("productId", productId);
        startActivity(commentlistintent);
    }

    // 初始化一些数据
    private void initView() {
        // Starts the animated coupon floater, hides the toolbar and top button for the top of the
        // page, and turns off nested scrolling in both lists so the outer scroll view alone
        // scrolls.
        Glide.with(getActivity()).load(R.drawable.icon_productdetail_redbag).asGif().into(imgProductCoupon);
        mToolbar.setLeftMenuIcon(R.drawable.icon_back_login);
        setAlpha(0);
        mRecycleView.setNestedScrollingEnabled(false);
        rvIntegra.setNestedScrollingEnabled(false);
        gototop.setVisibility(View.GONE);
        //轮播
        int screanWeight = Tool.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = relaWaterMark.getLayoutParams();
        layoutParams.height = screanWeight;
        relaWaterMark.setLayoutParams(layoutParams);

        bannerUtil.setBannerHeight(screanWeight);

        // A rain event that arrived before the views existed is applied now.
        if (redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
    }

    /**
     * Wires the toolbar, scroll, over-scroll, bottom bar, watermark and banner listeners;
     * afterView calls it last, after the adapters and banner exist.
     */
    private void initEvent() {
        mToolbar.setOnMenuClickListener(new NavBarProductDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                if (getActivity() instanceof ProductDetailActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // While the toolbar is fully transparent at the top of the page, its share button
                // is ignored.
                if (mToolbar.getAlpha() == 0) {
                    return;
                }
                setShare();
            }


            @Override
            public void onRightTwoMenuClick(View view) {
                super.onRightTwoMenuClick(view);
                // Same membership rules as the floating collect button handled in goShop.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent loginIntent = new Intent(getActivity(), LoginNewActivity_.class);
                    loginIntent.putExtra("resultLogin", true);
                    startActivity(loginIntent);
                } else {
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("resultLogin", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivity(intent);
                        return;
                    }
                    if (isCollect) {
                        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_collect);
                        UserManager.deleteRemindSale(productId, "2", subscriber);
                    } else {
                        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_collect);
                        UserManager.addRemindSale(EnumRemindType.GoodsSale, productId, subscriber);
                    }
                }
            }
        });

        // The code treats l as the vertical offset and compares it with the banner and price bar
        // heights.
        myScrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {
            @Override
            public void scroller(int l, int t, boolean isClick) {
                if(imgRight==null){
                    return;
                }
                // Past the point where the banner minus the price bar has scrolled away (banner
                // 1080, price bar 120: offset above 960), the floating share and collect icons
                // hide and a playing banner video is released unless its screen value is 1.
                if (l - banner.getHeight() + rl_money.getHeight() > 0) {
                    imgRight.setVisibility(View.INVISIBLE);
                    imgRightCollect.setVisibility(View.INVISIBLE);
                    View curturnView = banner.getCurturnView();


                    if (curturnView instanceof MyJzvdStd) {
                        MyJzvdStd JzdStd = (MyJzvdStd) curturnView;
                        if (Jzvd.CURRENT_JZVD != null && JzdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                                && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                } else
                    if (l >= mToolbarHeight) {
                        // Between the toolbar height and that point the icons show again, except
                        // for items with audit status 1, which offer no share or collect.
                        if (dataMap != null && dataMap.getAuditStatus().equals("1")) {
                            imgRight.setVisibility(View.INVISIBLE);
                            imgRightCollect.setVisibility(View.INVISIBLE);
                        } else {
                            imgRight.setVisibility(View.VISIBLE);
                            imgRightCollect.setVisibility(View.VISIBLE);
                        }
                    }
                // The same offset drives the toolbar fade; showToolbar holds the steps.
                showToolbar(l - banner.getHeight() + rl_money.getHeight());
                // At the bottom of the scroll the empty-page web view, when present, receives the
                // offset through a script URL.
                if (myScrollView.isScrollBottom()&&emptyWebview != null) {
                    String url = H5IntenfaceManager.getPageBottom(l);
                    emptyWebview.loadUrl(url);
                }
                // The picture fragment receives the offset and toolbar height for its own player
                // handling.
                if (detailFragment != null) {
                    detailFragment.releaseCurturnJzdStd(l, mToolbar.getHeight());
                }

            }
        });
        myScrollView.addOnOverScrollListener(new OverScrollView.OnOverScrollListener() {
            @Override
            public void onOverScrollStart(OverScrollView overScrollView, int i) {
                // Records the edge value the over-scroll started at, read by the distance check
                // below.
                edgeStart = i;
            }

            @Override
            public void onOverScrollEnd(OverScrollView overScrollView, int i) {
                arriveBotoomCount++;
            }

            @Override
            public void onOverScrollDistanceChange(OverScrollView overScrollView, float v) {
                // Load-more is flagged only for edge value 2, a pull of more than 200 and at least
                // one finished over-scroll; the flag is not cleared here.
                if (edgeStart == 2 && v > 200 && arriveBotoomCount > 0) {
                    isCanLoadData = true;
                }
            }

            @Override
            public void onOverScrollStateChange(OverScrollView overScrollView, int i) {

            }
        });
        //底部加入购物车
        mBottomShoppingView.setOnAddtoshopcarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase buttons go through addShoppingCar from the bottom bar; the second
                // flag decides whether a submit adds to the cart (true) or buys now (false), and
                // isCanclick lets the bar block taps.
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, true);
                }
            }
        });
        //立即购买
        mBottomShoppingView.setOnBuyNowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, false);
                }
            }
        });
        //踢购物车
        mBottomShoppingView.setOnShopClickLisetner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member type 3 goes to phone binding before the login check; then an empty user
                // id goes to login.
                String userId = UserSpreManager.getInstance().getUserId();
                if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);
                    startActivity(intent);
                }
            }
        });
        //进入店铺
        mBottomShoppingView.setOnShopHomeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the merchant shop only when details exist and the shop is open.
                if (dataMap == null) return;
                if (dataMap.getIsOpenShop()) {
                    // 店铺 1家店铺详情
                    Intent intentmechat = new Intent(getActivity(), MechatActivity_.class);
                    intentmechat.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                    startActivity(intentmechat);
                }


            }
        });
        //客服
        mBottomShoppingView.setOnServerClickListener(v -> {
            // When hosted in JupshReceiveActivity, that activity is finished before the chat
            // opens.
            if (getActivity() instanceof JupshReceiveActivity) {
                getActivity().finish();
            }
            setServer("1");
        });
        mBottomShoppingView.setOnDepositClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomShoppingView.isCanclick()) {
                    addShoppingCar(true, false);
                }
            }
        });
        imgWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only jump type 0 with a link id is handled; the link's area URL plus the user id
                // opens in the web screen.
                if (dataMap.getJumpType().equals("0")) {
                    if (!TextUtils.isEmpty(dataMap.getProductWkLinkId())) {
                        UserManager.getPlace(dataMap.getProductWkLinkId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                            @Override
                            public void success(GetPlaceResponseModel model, String id, String type, String wlDesc) {
                                if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {

                            String loginId= UserSpreManager.getInstance().getUserId();
                            Intent intent=new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("activityAreaId", dataMap.getProductWkLinkId());
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL",model.getAreaUrl()+loginId);
                            startActivity(intent);
                                }
                            }

                            @Override
                            public void fialed(String code, String msg) {

                            }
                        });
                    }
                }
            }
        });
        bannerUtil.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reloads product details and user info; also reached after login and cart events.
     */
    void refreshData() {
        getProductInfoList();
        getUserInfo();

    }

    /**
     * Gives other classes the latest detail response, or null before the first load.
     */
    public ProductinfolistResponse getData() {
        return dataMap;
    }

    /**
     * Records a footprint for this product; getProductDetail calls it for items not under audit
     * status 1.
     */
    private void addMemberFootprint() {
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_addfootprint);
        UserManager.addMemberFootprint(productId, "1", subscriber);
    }

    //获取商品信息
    private void getProductInfoList() {
        // The progress shown here is hidden by initDataView after a success or by the failure
        // branch of callback_detail.
        showProgress();
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_detail);
        UserManager.getProductInfoList(productId, "", activityAreaId, this.activityType, subscriber);
    }

    //获取sku
    private void getProductItemsById(String productItemId, String sourceType) {
        // Requests the SKU for the current selection. propIds joins each specification's id in
        // list order and positionValues joins the selected value ids in hashMapPosition's
        // iteration order: with specifications 1 and 3 and values a and b chosen, it sends 1,3 and
        // a,b. Callers pass a prop id as productItemId and the prop name as sourceType.
        String propIds = "";
        String positionValues = "";
        for (StandardMapModle modle : mStandList) {
            if ("".equals(propIds) || TextUtils.isEmpty(propIds)) {
                propIds = "" + modle.getPropId();
            } else {
                propIds += "," + modle.getPropId();
            }
        }
        for (Map.Entry<Integer, String> i : hashMapPosition.entrySet()) {
            String value = i.getValue();
            if (TextUtils.isEmpty(positionValues)) {
                positionValues += value;
            } else {
                positionValues += "," + value;
            }
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_sku);
        UserManager.getProductItemsById(productItemId, propIds, productId, sourceType, curturnColorModle.getPropValId(), positionValues, memberId, subscriber);
    }

    //加入购物车
    private void addShoppingCart(String quality) {
        // The dialog's quantity string is parsed into quality, which addOrderInfo multiplies by
        // the sale price; a non-numeric string throws NumberFormatException.
        this.quality = Integer.valueOf(quality);
        String propIds = "";
        for (Map.Entry<Integer, String> i : hashMapPosition.entrySet()) {
            String value = i.getValue();
        }
        // The cart request carries the SKU id from the last SKU reply; before any lookup
        // productItemId is the empty string.
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_addshopcar);
        UserManager.addShoppingCart(propIds, productItemId, dataMap.getDataMap().getId() + "", quality, activityId, activityType, singleProductActivityId, dataMap.getDataMap().getIsSingleProp(), sourceNicheId, subscriber);
    }

    /**
     * Sharing needs loaded details and a user id. The dialog is built once, so the title and
     * subtitle chosen at creation stay for later openings, while setParam refreshes the share
     * content on every call.
     */
    public void setShare() {
        if (dataMap == null || dataMap.getDataMap() == null) {
            return;
        }
        String imageurl = "";
        if (dataMap.getPicMapList().size() > 0) {
            imageurl = dataMap.getPicMapList().get(0).getPic();
        }
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        } else {
            String titlea = "";
            // Example: spreadAmount 3.5 gives the commission title and a subtitle quoting 3.5; 0
            // or an empty value gives the plain title and clears spreadAmount.
            if (!TextUtils.isEmpty(spreadAmount) && Double.valueOf(spreadAmount) > 0) {
                titlea = "分享赚分润";
            } else {
                spreadAmount = "";
                titlea = "分享到";
            }
            if (sharePlatformDialog == null) {
                sharePlatformDialog = new SharePlatformDialog(this.getActivity(), sharePlatformListener);
                sharePlatformDialog.show();
                sharePlatformDialog.initShareVisiable(true, false, false, false, true, false);
                sharePlatformDialog.setShareTitle(titlea);
                if (!TextUtils.isEmpty(spreadAmount)) {
                    String strspread = "下级好友下单，预估最高可赚 <font color=\"#FF0000\">" + spreadAmount + "元</font>";
                    sharePlatformDialog.setShareSubTitle(strspread);
                }
            }
            sharePlatformDialog.setParam("我在E购网发现了一个不错的商品，赶快来看看吧。", dataMap.getShareMainTitle(), dataMap.getShareUrl(), imageurl, dataMap.getOriginalId(), dataMap.getWxPath(), dataMap.getXcxShareType(), "");
            if (!sharePlatformDialog.isShowing())
                sharePlatformDialog.show();
        }
    }


    private void initTagflow() {
        // Specifications other than color use a vertical list; color values use a six-column grid.
        // Change animations are off on both so toggling a value redraws without a fade.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(flowSelectAdapter = new FlowSelectAdapter(onSelectListener, hashMapPosition));
        colorAdapter = new ColorPictureAdapter(onColorSelectListener);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        rvIntegra.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvIntegra.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        rvIntegra.setAdapter(colorAdapter);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycleView.getItemAnimator().setChangeDuration(0);
        // Fills both adapters from mStandList, which is still empty on this first call.
        refreshFlowSelectAdapterAndColorAdapter();

    }


    /**
     * Hides the mall label and the right arrow.
     */
    void setShoppingmallMoneyContent(String allocationType) {
        tvMall.setVisibility(View.INVISIBLE);
        mRihgt.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows the day-and-range row and hides the mall row.
     */
    private void setPriceColumnStytle() {
        mRihgt.setVisibility(View.INVISIBLE);
        ll_dayandrange.setVisibility(View.VISIBLE);
        relaMall636.setVisibility(View.GONE);
    }

    /**
     * Redraws the price block after a SKU reply. Sale and platform prices come from productModel,
     * which already holds the SKU's price; tag price and discount come from the SKU model itself.
     */
    void reViewSkuData(SkuModel model){
        String priceStr = "\u00a5 " + Tool.formatPrice(productModel.getSalePrice(), 2);

        Spannable spannable = getSingMone(priceStr);

        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());

        // Presale price block applies only to activity type "11" or an approved presale
        if(!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            include_trail.setVisibility(View.GONE);

            rl_money.setVisibility(View.VISIBLE);
        }else{
            // In the presale case the phase decides the text: before preheat and between preheat
            // and activity start show the deposit summary and an arrival price; from activity
            // start on, deposit payment is over and the sale price is shown as the activity price.
            if(Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())){
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                // Arrival price is sale price minus deductible amount plus deposit: 200 - 50 + 20
                // = 170.
                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else if(Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())){
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else{
                include_trail.setVisibility(View.VISIBLE);

                rl_money.setVisibility(View.GONE);

                tv_trail_moneydes.setText("定金支付已结束");

                trail_singMoney.setText(""+Tool.formatPrice(productModel.getSalePrice(), 2));

                trail_singMoney_info.setText("活动价：¥ ");
            }
        }

        originalMoney.setText(Tool.formatPrice(model.getTagPrice(), 2));

        trail_originalMoney.setText(Tool.formatPrice(model.getTagPrice(), 2));

        // The SKU's discount is shown times ten: 0.85 becomes 8.5 before formatting.
        txtDiscount.setText(Tool.formatPrice(Double.valueOf(model.getDiscount())*10, 2)+"折");

        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(model.getActivityPrice(), 2));
    }

    /**
     * Undoes SKU overrides once no specification is selected, copying price, tag price, discount,
     * stock and picture back from productOwn and redrawing the price block from product values.
     * productOwn exists only after initDataView, so this path needs loaded details.
     */
    void reViewSkuData(){
        // 规格全部取消：换回商品自己的价格、库存和图片(选规格时 refreshTypeData 用 SKU 的覆盖了它们)
        productModel.setSalePrice(productOwn.getSalePrice());
        productModel.setTagPrice(productOwn.getTagPrice());
        productModel.setDiscount(productOwn.getDiscount());
        productModel.setStock(productOwn.getStock());
        productModel.setSkuPic(productOwn.getSkuPic());
        String priceStr = "\u00a5 " + Tool.formatPrice(productModel.getSalePrice(), 2);

        Spannable spannable = getSingMone(priceStr);

        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());

        // Presale price block applies only to activity type "11" or an approved presale
        if(!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            include_trail.setVisibility(View.GONE);

            rl_money.setVisibility(View.VISIBLE);
        }else{
            if(Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())){
                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else if(Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())){
                String trailStr = " 原售价 ¥ "+Tool.formatPrice(productModel.getSalePrice(), 2)+" 定金 ¥ "
                        + Tool.formatPrice(productModel.getDeposit(), 2)+" 可抵 ¥ "
                        + Tool.formatPrice(productModel.getDeductAmount(), 2);

                tv_trail_moneydes.setText(trailStr);

                double trailMoney = MathTool.addDouble(MathTool.subDouble(
                        Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)),
                        Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))),
                        Double.valueOf(productModel.getDeposit()));

                trail_singMoney.setText(""+Tool.formatPrice(trailMoney, 2));

                trail_singMoney_info.setText("到手价：¥ ");
            }else{
                tv_trail_moneydes.setText("定金支付已结束");

                trail_singMoney.setText(""+Tool.formatPrice(productModel.getSalePrice(), 2));

                trail_singMoney_info.setText("活动价：¥ ");
            }
        }

        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        txtDiscount.setText(Tool.formatPrice(Double.valueOf(productModel.getDiscount())*10, 2)+"折");

        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));
    }

    /**
     * Sets the first character, the currency sign in the callers' strings, to 12 dp; the string
     * must not be empty or setSpan throws.
     */
    Spannable getSingMone(String str){
        Spannable spannable = new SpannableString(str);

        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        str.indexOf(".");

        return spannable;
    }

    /**
     * Greys characters 0 to 3 and colors from index 5 to the end; index 4 keeps the default color.
     * The string needs at least five characters or setSpan throws.
     */
    Spannable getShopSingMone(String str){
        Spannable spannable = new SpannableString(str);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")),5,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Closes the host activity or the fragment before the base class handles back.
     */
    @Override
    public boolean onBackPressed() {
        if(getActivity() instanceof ProductDetailActivity){
            getActivity().finish();
        }else{
            finishFragment();
        }
        return super.onBackPressed();
    }

    /**
     * When opened from SingleGoodsFragment and the item ended up not collected and not under audit
     * status 1, posts event 0011 with the product id; onDestroyView calls this on leaving.
     */
    public void updateCollectForMyCollect(){
        if(!TextUtils.isEmpty(from) && from.equals("SingleGoodsFragment")){
            if(!isCollect  && !dataMap.getAuditStatus().equals("1")){
                EventBus.getDefault().post(new EventBusNormal("0011","",productId));
            }
        }

    }//推广分销金额

    /**
     * Fills the page from dataMap: banner, prices, presale block, specifications, comments,
     * parameters and service row, then the phase logic through setTrailButton or setLastTimeDes.
     */
    void initDataView() {
        if (dataMap == null) return;
        // Audit status 1 shows the empty view and stops here, before productModel or productOwn
        // are set.
        if (dataMap.getAuditStatus().equals("1")) {
            showEmptyView();
            hideProgressChild();
            return;
        }
        // A missing inner data map leaves the page unfilled.
        if (dataMap.getDataMap() == null) return;
        colorAdapter.setSaleType(saleType);
        // The three time strings are parsed as longs; a non-numeric value throws
        // NumberFormatException.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long beginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long endTime = Long.valueOf(dataMap.getActivityEndTime());

        if (!TextUtils.isEmpty(dataMap.getDataMap().getShopwnerEquityStr())) {
            ll_shopmanager.setVisibility(View.VISIBLE);
            tv_shopmanager_money.setText("¥" + Tool.formatPrice(dataMap.getDataMap().getShopwnerEquityAmount(), 2));
            tv_shopmanager_tip.setText(dataMap.getDataMap().getShopwnerEquityStr());
        }
        //价格栏背景图
        if (!TextUtils.isEmpty(dataMap.getPriceWkPic())) {
            ImageLoader.loadRealBackresouse(dataMap.getPriceWkPic(), rl_money);
        }
        //价格字体颜色
        if (!TextUtils.isEmpty(dataMap.getPriceFontColor())) {
            // On an invalid color string the first parseColor throws, the catch swallows it, and
            // none of the views change color.
            try {
                txtSingMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_day.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_range.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tvMall636.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                originalMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
            } catch (Exception e) {
            }
        }
        //商品加水印
        if (!TextUtils.isEmpty(dataMap.getProductWkPic())) {
            // The watermark bitmap is loaded first only to learn its width.
            Glide.with(getActivity())
                    .load(new QiNiuImage(dataMap.getProductWkPic()))
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int screenWidth = Tool.getScreenWidth(getActivity());
                    // Width scales the image's pixel width against 800: a 200 px image on a 1080
                    // px screen gets 1080 × 200 / 800 = 270 px, with integer division.
                    int width = screenWidth * resource.getWidth() / 800;
                    // The view can be gone if the page closed while the image loaded.
                    if (imgWaterMark == null) return;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgWaterMark.getLayoutParams();
                    layoutParams.width = width;
                    // Positions 1 to 4 pick top-start, top-end, bottom-end and bottom-start; any
                    // other value keeps the layout's gravity.
                    if (dataMap.getProductWkPosition() == 1) {
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                    } else if (dataMap.getProductWkPosition() == 2) {
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                    } else if (dataMap.getProductWkPosition() == 3) {
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    } else if (dataMap.getProductWkPosition() == 4) {
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    }
                    imgWaterMark.setLayoutParams(layoutParams);
                    ImageLoader.loadImage(dataMap.getProductWkPic(), imgWaterMark);
                }
            });
        }

        //优惠券
        ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
        // The coupon floater shows only when the product has coupons and isHaveRedBagRain is
        // false, which happens only after initRedbagrainView has seen an ended rain; otherwise the
        // floating ad is requested instead.
        if (productCouponMap != null && productCouponMap.isHasProductCoupon()) {
            if (!isHaveRedBagRain) {
                imgProductCoupon.setVisibility(View.VISIBLE);
            } else {
                imgProductCoupon.setVisibility(View.GONE);
                getFloatingWindowAd();//请求悬浮窗广告
            }
        } else {
            imgProductCoupon.setVisibility(View.GONE);
            getFloatingWindowAd();//请求悬浮窗广告
        }

        topLine.setVisibility(View.VISIBLE);
        mBottomShoppingView.setVisibility(View.VISIBLE);
        // An empty deductible amount hides the points row.
        if (TextUtils.isEmpty(dataMap.getDeductibleAmount())) {
            itemIntegral.setVisibility(View.GONE);
        } else {
            if (getActivity() == null) return;
            itemIntegral.setLeftTextView(getActivity().getResources().getString(R.string.integral_discount));
            itemIntegral.setMiddleTextView(dataMap.getDeductibleAmount());
            itemIntegral.setRightPointVisiable(View.INVISIBLE);
        }
        imgBroad.setVisibility(View.GONE);
        List<PictureModel> pictureModels = dataMap.getPicMapList();
        // productModel is the response's own object; productOwn is built from its JSON so that
        // later SKU overrides on productModel do not reach it.
        productModel = dataMap.getDataMap();
        productOwn = Tool.parseJsonWithGson(Tool.getGson(productModel), ProductModel.class);
        // Activity type 11 or presale audit status 2 switch to the presale block, whose texts
        // depend on the phase; otherwise the normal price bar shows.
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            String isTime = "";
            // The end date drops the year when begin and end fall in the same year.
            if (Tool.getIsTheSameYear(dataMap.getActivityBeginTime(), dataMap.getActivityEndTime())) {
                isTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "MM.dd HH:mm");
            } else {
                isTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "yyyy.MM.dd HH:mm");
            }
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String textContent = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeContent = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + isTime;
                tv_trail_moneydes.setText(textContent);
                tv_trail_time_des.setText(timeContent);
                trail_singMoney_info.setText("到手价：¥ ");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String textContent = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeContent = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + isTime;
                tv_trail_moneydes.setText(textContent);
                tv_trail_time_des.setText(timeContent);
                trail_singMoney_info.setText("到手价：¥ ");
            } else {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String timeContent = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + isTime;
                tv_trail_moneydes.setText("定金支付已结束");
                tv_trail_time_des.setText(timeContent);
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }

        // The presale label depends on which of the two conditions made the item presale.
        if (activityType.equals("11")) {
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("预付会场");
        } else if (dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("品牌特卖");
        } else {
            tv_trail_label.setVisibility(View.GONE);
        }

        String strType = "";
        dataMap.getPreferentialInfoMap();
        List<StandardMapModle> standardMapModles = dataMap.getStandardMap();
        // Builds a slash-joined list of specification names and copies the color grid's clicked
        // flags onto the fresh color values, so a color picked before a reload stays marked.
        for (StandardMapModle standardMapModle : standardMapModles) {
            if (TextUtils.isEmpty(strType)) {
                strType = standardMapModle.getPropName();
            } else {
                strType = strType + "/" + standardMapModle.getPropName();
            }
            //同步颜色规格的选中状态
            if (standardMapModle.getPropId() == 1) {
                List<ColorModle> colorModles = standardMapModle.getPropValueMapList();
                for (int i = 0; i < colorAdapter.size(); i++) {
                    ColorModle colorModleNew = colorAdapter.get(i);
                    for (ColorModle colorModle : colorModles) {
                        if (colorModle.getPropValId().equals(colorModleNew.getPropValId())) {
                            colorModle.setClick(colorModleNew.isClick());
                        }
                    }
                }
            }
        }
        // The shared mStandList is refilled in place, then both adapters are rebuilt from it.
        mStandList.clear();
        mStandList.addAll(standardMapModles);
        flowSelectAdapter.setHashPosition(hashMapPosition);
        refreshFlowSelectAdapterAndColorAdapter();

        mPicList.clear();
        String picFirst = "";
        if (pictureModels.size() > 0) {
            picFirst = pictureModels.get(0).getPic();
        }
        // Each product video becomes a banner entry of type 1 that uses the first picture as its
        // cover, and the pictures follow: one video and three pictures give four entries with the
        // video first.
        List<VideoModel> videoModels = dataMap.getProductVideos();
        for (VideoModel videoModel : videoModels) {
            PictureModel pictureVideo = new PictureModel();
            pictureVideo.setType(1);
            pictureVideo.setVideoUrl(videoModel.getVideoUrl());
            pictureVideo.setBackPicture(picFirst);
            mPicList.add(pictureVideo);
        }
        mPicList.addAll(pictureModels);
        bannerUtil.startBanner(mPicList);  //开启轮播
        //头部商家价格
        Spannable spannable = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(spannable);
        // Presale items show the arrival price until activity start and the sale price after it.
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));
            } else {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getSalePrice(), 2));
            }
        }
        // Tag price fills both price blocks; the discount tag below shows the discount times ten,
        // so 0.85 reads 8.5 before formatting.
        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        /**
         * 折扣显示
         */
        txtDiscount.setText(Tool.formatPrice(Double.valueOf(productModel.getDiscount()) * 10, 2) + "折");
        setProductName();
        //设置商品名称
        if (Double.valueOf(productModel.getDiscount()) == 0 || Double.valueOf(productModel.getDiscount()) == 1) {
            //折扣为0或1时隐藏标签
            txtDiscount.setVisibility(View.INVISIBLE);
        } else {
            txtDiscount.setVisibility(View.VISIBLE);
        }
        //销量评论
        String pingjiaNum = "评价" + dataMap.getCommentCount();
        // Counts and the good-rating score are shown as the server sends them.
        String saleCount = "销量" + dataMap.getProductSaleQuantity();
        String goodPF = "好评率" + dataMap.getGoodProductScore();
        txtPingjiaNum.setText(pingjiaNum);
        txtSaleCount.setText(saleCount);
        txtCommentPercent.setText(goodPF);
        if (dataMap.getCommentInfoList() != null && dataMap.getCommentInfoList().size() != 0) {
            // Only the first comment is previewed.
            CommentInfoListModel pjModle = dataMap.getCommentInfoList().get(0);
            img_svip.setVisibility(pjModle.getIsSvip() ? View.VISIBLE : View.GONE);
            String nickName = pjModle.getMemberNick();
            mScaleRatingBar.setRating(pjModle.getProductScore());
            String productPropDesc = pjModle.getProductPropDesc();
            if (!TextUtils.isEmpty(pjModle.getMemberPic())) {
                ImageLoader.loadCircleImage(pjModle.getMemberPic(), imgPJhead, R.drawable.icon_default);
            }
            txtNick.setText(nickName);
            relaTopPj.setVisibility(View.VISIBLE);
            relaLookPingjia.setVisibility(View.VISIBLE);
            txtProductPropDesc.setVisibility(View.VISIBLE);
            txtPJContent.setText(pjModle.getContent());
            txtProductPropDesc.setText(productPropDesc);
        } else {
            relaLookPingjia.setVisibility(View.GONE);
            relaTopPj.setVisibility(View.GONE);
            txtPJContent.setText("暂无评价");
            txtProductPropDesc.setVisibility(View.GONE);
        }
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            // Presale button states in order: no stock, before preheat (state 0 with preheat time
            // and deposit), preheat to begin (state 1 with begin time and deposit), begin to end
            // (state 2), end and after (state 3).
            if (dataMap.getDataMap().getStock().equals("0")) {//库存为0
                stockDeney();
            } else if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                setTrailButton("0", "" + Tool.timeStamp2Date(dataMap.getPreheatTime(), "MM.dd HH:mm"), "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "开始支付定金");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                setTrailButton("1", Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "MM.dd HH:mm") + "结束", "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "立即支付定金");
            } else if (Long.valueOf(dataMap.getActivityBeginTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityEndTime())) {
                setTrailButton("2", "", "", "");
            } else if (Long.valueOf(dataMap.getActivityEndTime()) <= Long.valueOf(dataMap.getCurrentTime())) {
                setTrailButton("3", "", "", "");
            }
        } else {
            setLastTimeDes();//非预售活动结束时间判断
        }

        // Parameter rows are rebuilt from scratch; rows with empty content are skipped.
        ll_product_para.removeAllViews();
        for (int i = 0; i < dataMap.getProductParamList().size(); i++) {
            ProductParamListModel productParamListModel = dataMap.getProductParamList().get(i);
            if (!TextUtils.isEmpty(productParamListModel.getContent())) {
                ProductParaViewHold productParaViewHold = ProductParaViewHold_.build(getActivity());
                productParaViewHold.bind(productParamListModel);
                ll_product_para.addView(productParaViewHold);
            }
        }
        // The service row hides when there is no service text.
        relaServer.setVisibility(TextUtils.isEmpty(dataMap.getServiceDec()) ? View.GONE : View.VISIBLE);
        tv_servicedec.setText(dataMap.getServiceDec());
        mRihgt.setVisibility(View.INVISIBLE);
        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));

        // The range row shows during the activity window; setActivityTime hides it again for
        // activity type 0.
        if (currentTime >= beginTime && currentTime < endTime) {
            tv_range.setVisibility(View.VISIBLE);
            String text = "活动时间：" + Tool.timeStamp2Date("" + beginTime, "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date("" + endTime, "MM-dd  HH:mm");
            tv_range.setText(text);
        } else {
            tv_range.setVisibility(View.GONE);
        }

        hideProgressChild();

        // Platform subsidy row first, then the purchase-limit notice, which greys the buy buttons
        // when a limit message exists.
        initPlatformPreferencial(); // 商品优惠折扣标识
        if (!TextUtils.isEmpty(productModel.getLimitErrorMsg())) {
            //限购提示，购买按钮置灰
            mBottomShoppingView.setBuyAndPutGrayAndTopCluesText(productModel.getLimitErrorMsg());
        }

        // spreadAmount keeps the product's amount for setShare.
        if (!TextUtils.isEmpty(productModel.getSpreadAmountStr())) {//分享赚显示
            relaMemberShareProfit.setVisibility(View.VISIBLE);
            tvShareProfit.setText(productModel.getSpreadAmountStr());
            spreadAmount = productModel.getSpreadAmountStr();
        } else {
            relaMemberShareProfit.setVisibility(View.GONE);
            tvShareProfit.setText("");
        }
        relaMemberShareProfit.setVisibility(View.GONE);
        setActivityTime();
    }


    /**
     * For activity type 0 with source 1 the name gets a tag drawn by VerticalCenterSpan. With tag
     * text AB the string is a space, AB, two spaces and the name, and length 4 covers the leading
     * space, AB and one space; with no tag text the span has length 0 and the plain name shows.
     */
    private void setProductName() {
        if(activityType.equals("0") && "1".equals(dataMap.getSource())){
            String formatActive = " ";
            int length = 0;
            if(!TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
                formatActive = formatActive + dataMap.getActivityTypeContent() + "  " + productModel.getName();
                length = dataMap.getActivityTypeContent().length() + 2;
            }else {
                formatActive=productModel.getName();
            }
            SpannableString spannableString = new SpannableString(formatActive);
            spannableString.setSpan(new VerticalCenterSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txtProductName.setText(spannableString);
        }else {
            String name = productModel.getName();
            txtProductName.setText(name);
        }
    }

    /**
     * Hides the range row for activity type 0.
     */
    private void setActivityTime() {
        if (activityType.equals("0")) {
            tv_range.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the subsidy row when the platform amount parses and is positive. The subsidized price
     * is sale minus subsidy, so 100 - 15 gives ¥ 85 after formatting; a parse failure is only
     * logged and the row stays as it was.
     */
    public void initPlatformPreferencial() {
        if(!TextUtils.isEmpty(dataMap.getPlatformPreferential())){
            try {
                double platformPreferencial = Double.parseDouble(dataMap.getPlatformPreferential());
                double productModelSalePrice = Double.parseDouble(productModel.getSalePrice());
                if(platformPreferencial > 0){
                    rl_platform.setVisibility(View.VISIBLE);
                    tv_platform_preferencial_money.setText("平台补贴："+"¥ "+Tool.formatPrice(platformPreferencial,2));
                    String platform = Tool.formatPrice(MathTool.subDouble(productModelSalePrice,platformPreferencial),2);
                    RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams)tv_platform_price.getLayoutParams();
                    // The right margin is a fifth of the screen width, 216 px on a 1080 px screen.
                    int margin = (int)(getActivity().getResources().getDisplayMetrics().widthPixels/5f);
                    priceParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    priceParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    priceParams.setMargins(0,0,margin,0);
                    priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tv_platform_price.setGravity(Gravity.BOTTOM);
                    tv_platform_price.setLayoutParams(priceParams);
                    tv_platform_price.setPadding(0,Utils.dip2px(getActivity(),18),
                            Utils.dip2px(getActivity(),5),Utils.dip2px(getActivity(),5));
                    Spannable price = getPlatformPreferencial("¥ "+platform);
                    tv_platform_price.setText(price);
                }else {
                    rl_platform.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            rl_platform.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the subsidized price from the price now shown, used after SKU changes; a zero or
     * negative subsidy leaves the text untouched.
     */
    public void setPlatformPreferencialText(String currentshowPrice) {
        if(!TextUtils.isEmpty(dataMap.getPlatformPreferential())) {
            try {
                double platformPreferencial = Double.valueOf(dataMap.getPlatformPreferential());
                if (platformPreferencial > 0) {
                    Spannable price = getPlatformPreferencial("¥ " + Tool.formatPrice((Double.parseDouble(currentshowPrice) - platformPreferencial), 2));
                    tv_platform_price.setText(price);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Enlarges the whole-number part to 24 dp, starting after the first character. For ¥ 12.50 the
     * dot is at 4, so characters 1 to 3 grow; without a dot indexOf gives -1 and everything after
     * the first character grows.
     */
    public Spannable getPlatformPreferencial(String text){
        Spannable spannable = new SpannableString(text);
        //大于0, 说明有小数点; 等于0, 说明没有小数点
        int dIndex = text.indexOf(".");
        if (dIndex > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, dIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1,
                    spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Sets productState and recLen from dataMap's times, draws the bottom bar and schedules the
     * countdown; removing the pending runnable first keeps a single countdown running. Example:
     * current 100, begin 160, end 400 gives pNotStart and recLen 60; current 200 gives pStart and
     * recLen 200.
     */
    private void setLastTimeDes() {
        myHandler.removeCallbacks(runnable);
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        // jumpFlow 1 uses seckill buttons in every phase.
        if (jumpFlow.equals("1")) {
            if (currentTime < activityBeginTime) {
                productState = pNotStart;//商品还未开启
                recLen = activityBeginTime - currentTime;
                SeckillExploSoon();
                setToolbarTitle("距离本场开始");
                day = "距开始";
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                productState = pStart;//商品开启
                recLen = activityEndTime - currentTime;

                SeckillExplo();
                setToolbarTitle("距离本场结束");
                day = "距结束";
                String timeDes = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                tv_range.setText(timeDes);
                tv_range.setVisibility(View.VISIBLE);
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityEndTime) {
                setToolbarTitle("");
                productState = pFinish;//商品结束
                setActivityFinish();
                day = "已结束";
            }
        } else {
            // Activity type 101 starts as started and only counts down when the item has an
            // unstarted activity; without one the range row hides and no countdown runs. The buy
            // button shows in either case.
            if(activityType.equals("101")){
                setToolbarTitle("");
                productState = pStart;//商品开启
                if (dataMap.getDataMap().isHasNotStartActivity()) {
                    if (currentTime < activityBeginTime) {
                        productState = pNotStart;//商品还未开启
                        recLen = activityBeginTime - currentTime;
                        day = "距开始";
                        myHandler.postDelayed(runnable, 1000);
                    } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                        productState = pStart;//商品开启
                        recLen = activityEndTime - currentTime;
                        day = "距结束";
                        String timeDes = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                        tv_range.setText(timeDes);
                        tv_range.setVisibility(View.VISIBLE);
                        myHandler.postDelayed(runnable, 1000);
                    } else if (currentTime >= activityEndTime) {
                        setToolbarTitle("");
                        productState = pFinish;//商品结束
                        day = "已结束";
                    }
                } else {
                    tv_range.setVisibility(View.GONE);
                }
                buyActiviyGood();
            }else{
                // Other types: before begin the reminder button shows with the collection flag;
                // during the window type 1 uses seckill buttons and the rest the buy button.
                if (currentTime < activityBeginTime) {
                    productState = pNotStart;//商品还未开启
                    recLen = activityBeginTime - currentTime;
                    alertActivityStart(dataMap.isExist(),activityType);
                    setToolbarTitle("距离本场开始");
                    day = "距开始";
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                    productState = pStart;//商品开启
                    recLen = activityEndTime - currentTime;
                    setToolbarTitle("距离本场结束");
                    day = "距结束";
                    String timeDes = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                    tv_range.setText(timeDes);
                    tv_range.setVisibility(View.VISIBLE);
                    if (activityType.equals("1")){
                        SeckillExplo();
                    }else{
                        buyActiviyGood();
                    }
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityEndTime) {
                    setToolbarTitle("");
                    productState = pFinish;//商品结束
                    setActivityFinish();
                    day = "";
                }
            }

        }
        // Zero stock overrides the button: finished items stay finished; jumpFlow 1 keeps the
        // coming-soon state before begin, shows sold out after and posts a StockEmptyNotify; type
        // 101 shows sold out; other types show sold out only once begun.
        if (dataMap.getDataMap().getStock().equals("0")) {
            if (productState == pFinish) {//已经结束
                setActivityFinish();
            } else {//还未结束
                if (jumpFlow.equals("1")) {
                    if (currentTime < activityBeginTime) {
                        SeckillExploSoon();
                    } else {
                        stockDeneySkill();
                    }
                    //通知库存为空
                    EventBus.getDefault().post(new StockEmptyNotify("ProductdetailsFragment",productId));
                } else {
                    if(activityType.equals("101")){
                        stockDeney();
                    }else{
                        if (currentTime >= activityBeginTime) {//活动未开始不显示售罄状态
                            stockDeney();
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits mStandList: the color specification (prop id 1) fills the color grid and its title,
     * the rest go to flowSelectAdapter. The separators and the color row show only when their
     * lists are non-empty.
     */
    void refreshFlowSelectAdapterAndColorAdapter() {
        mStandListNew.clear();
        for (int i = 0; i < mStandList.size(); i++) {
            StandardMapModle standardMapModle = mStandList.get(i);
            if (standardMapModle.getPropId() == 1) {
                tvColorDes.setText(standardMapModle.getPropName());
                colorAdapter.replaceAll(standardMapModle.getPropValueMapList());
                //加载颜色的value
            } else {
                mStandListNew.add(standardMapModle);
            }
        }
        if (flowSelectAdapter != null) {
            flowSelectAdapter.replaceAll(mStandListNew);
        }

        line.setVisibility(colorAdapter.size() > 0 ? View.VISIBLE : View.GONE);
        lineColor.setVisibility(mStandListNew.size() > 0 ? View.VISIBLE : View.GONE);
        if (colorAdapter.size() == 0) {//没颜色直接掩盖掉
            relaColor.setVisibility(View.GONE);
        } else {
            relaColor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three-way split on dataMap's times: before begin is not started, from begin up to end is
     * started, at or after end is finished.
     */
    private void getOrderState() {
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());
        if (currentTime < activityBeginTime) {
            productState = pNotStart;//商品还未开启
        } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
            productState = pStart;//商品开启
        } else if (currentTime >= activityEndTime) {
            productState = pFinish;//商品结束
        }
    }
    /**
     * Reached on each countdown tick through changeView; redraws the bottom bar from the current
     * phase.
     */
    private void bottomShoppingViewType() {
        getOrderState();
        if (jumpFlow.equals("1")) {
            if (productState == pNotStart) {
                //商品还未开启,要显示倒计时
                if (recLen < 300) {
                    SeckillExploSoon(recLen + "s");
                } else {
                    SeckillExploSoon();
                }

                setToolbarTitle("距离本场开始");
            } else if (productState == pStart) {
                //商品开启
                SeckillExplo();
                setToolbarTitle("距离本场结束");
            } else if (productState == pFinish) {
                //商品结束
                setActivityFinish();
            }

        } else {
            if(activityType.equals("101")){
                setToolbarTitle("");
                buyActiviyGood();
            }else{
                if (productState == pNotStart) {
                    //商品还未开启
                    alertActivityStart(dataMap.isExist(),activityType);
                    setToolbarTitle("距离本场开始");
                } else if (productState == pStart) {
                    //商品开启后需要显示相对应的布局
                    setToolbarTitle("距离本场结束");
                    if (activityType.equals("1")){
                        SeckillExplo();
                    }else{
                        buyActiviyGood();
                    }
                } else if (productState == pFinish) {
                    //商品结束
                    setToolbarTitle("");
                    setActivityFinish();
                }
            }

        }
        // Zero stock overrides as in setLastTimeDes, but nothing is posted here and jumpFlow 1
        // shows sold out only after start.
        if (dataMap.getDataMap().getStock().equals("0")) {//库存没有 直接展示
            if (productState == pFinish) {//已经结束
                setActivityFinish();
            } else {//还未结束
                if (jumpFlow.equals("1")) {
                    if (productState != pNotStart) {
                        stockDeneySkill();
                    }
                } else {
                    if(activityType.equals("101")){
                        stockDeney();
                    }else{
                        if (productState != pNotStart) {//活动没开始不应该显示售罄
                            stockDeney();
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies a SKU reply: copies its price, tag price, discount, stock and picture into
     * productModel, shows its small picture as the only banner item, recomputes which values stay
     * selectable and refreshes the lists and, when it exists, the selection dialog.
     */
    private void refreshTypeData(SkuModel skuModel) {
        productModel.setSalePrice(skuModel.getSalePrice());
        productModel.setTagPrice(skuModel.getTagPrice());
        productModel.setDiscount(skuModel.getDiscount());
        productModel.setStock(skuModel.getStock());
        productModel.setSkuPic(skuModel.getSkuPic());
        mPicListNew.clear();
        PictureModel pictureModel = new PictureModel(skuModel.getSkuPic_S());
        mPicListNew.add(pictureModel);
        bannerUtil.resertBanner(mPicListNew);
        //当前属性保留原状态，其他属性先设为false
        HashMap<String, Boolean> integerBooleanHashMap = new HashMap<>();
        for (StandardMapModle s : mStandList) {
            for (ColorModle c : s.getPropValueMapList()) {
                if (s.getPropId() == curturnMapModle.getPropId()) {
                    integerBooleanHashMap.put(c.getPropValId(), c.isStatus());
                } else {
                    integerBooleanHashMap.put(c.getPropValId(), false);
                }
            }
        }
        //该SKU可用的属性值设为true
        for (StandardMapModle s : skuModel.getStandardMapList()) {
            for (ColorModle b : s.getPropValueMapList()) {
                if (integerBooleanHashMap.containsKey(b.getPropValId())) {
                    integerBooleanHashMap.put(b.getPropValId(), true);
                }
            }
        }
        // Each id looked up here was put in the map by the first loop, so unboxing the result does
        // not meet a null.
        for (StandardMapModle s : mStandList) {
            for (ColorModle c : s.getPropValueMapList()) {
                c.setStatus(integerBooleanHashMap.get(c.getPropValId()));
            }
        }
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());
        refreshFlowSelectAdapterAndColorAdapter();
        // The dialog, shown or not, receives the new SKU and times; before addShoppingCar has
        // built it there is nothing to update.
        if(selectDialog!=null ){
            selectDialog.setNewData(hashMapPosition,skuModel,fromBottom,addshoppingcar,activityType, currentTime, activityBeginTime, activityEndTime, dataMap.getDataMap().getStock(),jumpFlow,dataMap.getSvipSalePrice(),dataMap.getPreheatTime());

        }

    }

    /**
     * Handled on the posting thread. Login and cart-change events reload the page; the cart event
     * is also posted by this fragment's own cart callback.
     */
    @Subscribe
    public void refresh(RefreshListener refreshListener) {
        if (refreshListener != null && !TextUtils.isEmpty(refreshListener.Tag)) {
            if ("4LOGINREFRESH".equals(refreshListener.Tag) || "HOMESHOPPINGCARTREFRESH".equals(refreshListener.Tag)) {
                // 登录或购物车变化后重新加载商品数据
                refreshData();
            }

        }
    }

    /**
     * Runs on the main thread; type 0014 restarts the player recorded by startVideoListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusNormal eventNormal) {
        if (eventNormal != null) {
            if (eventNormal.getType().equals("0014")) {
                if(currenJzvStd !=null){
                    currenJzvStd.definStartVideo();
                }
            }
        }
    }

    /**
     * Per-tick redraw from MyHandler. It skips while the user touches at the bottom of the scroll,
     * when detached, and for presale items, whose block is not redrawn each second.
     */
    private void changeView() {
        if (myScrollView == null) {
            return;
        }
        if ((myScrollView.isScrollBottom() && myScrollView.isTouchEvent())) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        //预售状态不刷新
        if("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            return;
        }

        // Handler messages arrive on the thread that created the fragment; when that is the UI
        // thread, runOnUiThread runs the block at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.secToTime((int) recLen);
                if (mToolbar == null || tv_day == null) {
                    return;
                }
                setPriceColumnStytle();
                if (activityType.equals("101")){
                    dataMap.getDataMap().isHasNotStartActivity();
                }

                bottomShoppingViewType();
            }
        });
    }


    /**
     * Cleans up before the view goes: reports a collection change, destroys the empty web view,
     * stops the banner, drops handler work so the runnables no longer touch views, and clears the
     * listener fields.
     */
    @Override
    public void onDestroyView() {
        //处理内存泄露
        updateCollectForMyCollect();
        // The web view is detached from its parent, its loading stopped and scripts turned off
        // before destroy.
        if (emptyWebview != null) {
            ViewParent parent = emptyWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyWebview);
            }
            emptyWebview.stopLoading();
            emptyWebview.getSettings().setJavaScriptEnabled(false);
            emptyWebview.clearHistory();
            emptyWebview.clearView();
            emptyWebview.removeAllViews();
            emptyWebview.destroy();
            emptyWebview = null;
            emptyView = null;
        }
        if (videoAndImageLoader != null) {
            videoAndImageLoader.clearGlideCache();
        }
        bannerUtil.endBanner();
        super.onDestroyView();
        // Removes every pending countdown and view-timer run together with any queued message.
        myHandler.removeCallbacksAndMessages(null);
        onSelectListener = null;
        callback_addshopcar = null;
        callback_alert = null;
        callback_collect = null;
        callback_getcouponbyid = null;
        callback_getCouponByActivityAreaId = null;
        callback_addfootprint = null;
        callback_sku = null;
        callback_getuserinfo = null;
        callback_detail = null;
        callback_addorder = null;
        brandClickListener = null;
        onColorSelectListener = null;
        currentTimeFromSystemClock = -1;
        preferentialDialogClickListener = null;
    }
    /**
     * Stores the id for callback_getcouponbyid's event, then claims the coupon.
     */
    private void getcouponByid(String couponId) {
        this.couponId = couponId;
        UserManager.addReceiveCoupon("0", "", couponId, "", new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }

    /**
     * Fetches the coupons of an activity area into couponList.
     */
    private void getCouponList(String activityAreaId) {
        UserManager.getCouponByActivityAreaId(activityAreaId, new PostSubscriber<>().getSubscriber(callback_getCouponByActivityAreaId));
    }

    /**
     * Loads the picture and video details once. The first success adds a footprint, creates the
     * child fragment and feeds it; later calls return at the top because detailFragment is set.
     */
    public void getProductDetail(String productId) {
        if (detailFragment != null)
            return;
        ProductIdRequest request = new ProductIdRequest(productId);
        addSubscription(new InterfaceManager().getProductDetail(request, new ResultResponseListener<ProductDetailPicsResponse>() {
            @Override
            public void success(ProductDetailPicsResponse response, String code, String message, String extra) {
                // A reply after the view is gone is ignored.
                if (myScrollView == null)
                    return;
                if (!dataMap.getAuditStatus().equals("1")) {
                    addMemberFootprint();
                    if (detailFragment == null) {
                        detailFragment = ProductPicDetailFragment_.builder().build();
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(R.id.fragment_piclist, detailFragment, detailFragment.getClass().getName());
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // host has saved its state, at the cost of it being lost on restore.
                        ft.commitAllowingStateLoss();
                    }
                    detailFragment.setFragmentAdapter(response.getProductDetailPics());
                    detailFragment.setVideoAdapter(response.getProductVideos());
                    hideProgress();
                }
            }

            @Override
            public void fialed(String message, String code, boolean type) {
                hideProgress();
            }
        }));
    }

    /**
     * Reports that the member viewed this product; the null listener means the reply is not
     * handled.
     */
    private void memberViewProduct() {
        MemberViewproductRequest request = new MemberViewproductRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.productId = productId;
        HttpInterfaceManager.memberViewProduct(ProductdetailsFragment.class.getName(), request, null);
    }

    /**
     * 客服
     */
    public void setServer(String customerServiceSoftType) {
        // Opens chat with the merchant. It needs a customer-service type in the details and a
        // member id, or else goes to login; the card uses the first non-empty picture and the name
        // and price as shown in the views, currency sign included.
        if (dataMap == null || TextUtils.isEmpty(dataMap.getCustomerServiceSoftType()))
            return;
        String menberid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        if (TextUtils.isEmpty(menberid)) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
            return;
        }
        String mainImg = "";
        for (PictureModel model : dataMap.getPicMapList()) {
            if (!TextUtils.isEmpty(model.getPic())) {
                mainImg = model.getPic();
                break;
            }
        }
        String name = txtProductName.getText().toString();
        String price = txtSingMoney.getText().toString();
        String sellerId = String.valueOf(dataMap.getDataMap().getMchtId());
        ChartProductEntity data = new ChartProductEntity();
        data.setProductId(productId);
        data.setProductName(name);
        data.setProductPrice(price);
        data.setProductPicture(mainImg);
        ChatListActivity.start(sellerId, data);
    }

    /**
     * The floating and toolbar collect icons follow isCollect.
     */
    public void initCollectViewStatus() {
        if (isCollect) {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_white);
            mToolbar.setRightCollectBackGroud(isCollect);
        } else {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_black);
            mToolbar.setRightCollectBackGroud(isCollect);
        }
    }

    /**
     * fromBottom and addToCart are kept in fromBottom and addshoppingcar, before the product data check. A null
     * dataMap or inner data map ends the call after that.
     */
    public void addShoppingCar(boolean fromBottom, boolean addToCart) {
        // Member type 3 is sent to phone binding before anything else.
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return;
        }
        this.fromBottom = fromBottom;
        this.addshoppingcar = addToCart;
        if (dataMap == null || dataMap.getDataMap() == null)
            return;
        if (dataMap.getDataMap() != null) {
            //库存为0 直接返回
            if (dataMap.getDataMap().getStock() != null && dataMap.getDataMap().getStock().equals("0")) {
                // With zero stock a bottom-bar tap does nothing; calls from elsewhere go on.
                if (fromBottom) {
                    return;
                }
            }
        }
        // Times are parsed from dataMap's strings; a non-numeric value throws
        // NumberFormatException.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long startTime = Long.valueOf(dataMap.getActivityBeginTime());
        long endTime = Long.valueOf(dataMap.getActivityEndTime());
        if (fromBottom) {
            // Type 101 opens the selection dialog for any logged-in user, whatever the phase.
            if (activityType.equals("101")) {
                setToolbarTitle("");
                String id = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                if (TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                    return;
                }
                if (selectDialog == null) {
                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                            onSelectListener, productModel, productId, fromBottom, addToCart, activityType, currentTime, startTime, endTime
                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                        @Override
                        public void getsubmitData(String productid, String quantity, boolean addCart) {
                            ProductdetailsFragment.this.addShoppingcar = addCart;
                            addShoppingCart(quantity);
                        }
                    };
                    selectDialog.show();
                } else {
                    // A second tap while the dialog shows closes it; otherwise the dialog gets the
                    // current state and is shown again.
                    if (selectDialog.isShowing()) {
                        selectDialog.dismiss();
                    } else {
                        selectDialog.setNewData(hashMapPosition, skuModel, fromBottom, addToCart, activityType, currentTime, startTime, endTime,
                                dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                        selectDialog.show();
                    }
                }
            } else if ("11".equals(activityType) && Long.valueOf(dataMap.getPreheatTime()) <= currentTime && currentTime < startTime
                    || (dataMap.getDataMap().getPreSellAuditStatus().equals("2"))) {
                // Presale: type 11 inside the preheat window, or any item with presale audit
                // status 2, since && binds tighter than ||. Member type 1 gets a dialog whose
                // submit leads to the deposit order; type 2 binds a phone; others log in.
                String id = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                if (memberType.equals("1")) {
                    if (selectDialog == null) {
                        selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                                productModel, productId, fromBottom, addToCart, activityType, currentTime, startTime, endTime
                                , dataMap.getDataMap().getStock(), skuSmallPic, dataMap.getDataMap().getPreSellAuditStatus(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                            @Override
                            public void getsubmitData(String productid, String quantity, boolean addCart) {
                                ProductdetailsFragment.this.addShoppingcar = addCart;
                                // Submitting here goes to the deposit order instead of the cart
                                // and closes the dialog.
                                getPayDepositOrderInfo(id);
                                dismiss();
                            }
                        };
                        selectDialog.show();
                    } else {
                        if (selectDialog.isShowing()) {
                            selectDialog.dismiss();
                        } else {
                            selectDialog.setNewData(hashMapPosition, skuModel, fromBottom, addToCart, activityType, currentTime, startTime, endTime,
                                    dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                            selectDialog.show();
                        }
                    }
                } else if (memberType.equals("2")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", true);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    getActivity().startActivity(intent);
                }
            } else {
                // Before start the button toggles the start reminder for this product.
                if (currentTime < startTime) {
                    if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                        return;
                    }
                    if (dataMap.isExist()) {
                        cancleAlert(dataMap.getDataMap().getId());
                    } else {
                        addAlert(dataMap.getDataMap().getId());
                    }
                } else if (startTime <= currentTime && currentTime < endTime) {
                    // During the activity a logged-in user gets the selection dialog, and type 4
                    // activities limit it to member type 1. After the end nothing happens.
                    String id = UserSpreManager.getInstance().getUserId();
                    String memberType = UserSpreManager.getInstance().getMemberType();
                    if (TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                    } else {
                        if (activityType.equals("4")) {
                            if (memberType.equals("1")) {
                                if (selectDialog == null) {
                                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                                            productModel, productId, fromBottom, addToCart, activityType, currentTime, startTime, endTime
                                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                        @Override
                                        public void getsubmitData(String productid, String quantity, boolean addCart) {
                                            ProductdetailsFragment.this.addShoppingcar = addCart;
                                            addShoppingCart(quantity);
                                        }
                                    };
                                    selectDialog.show();
                                } else {
                                    if (selectDialog.isShowing()) {
                                        selectDialog.dismiss();
                                    } else {
                                        selectDialog.setNewData(hashMapPosition, skuModel, fromBottom, addToCart, activityType, currentTime, startTime, endTime,
                                                dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                        selectDialog.show();
                                    }
                                }
                            } else if (memberType.equals("2")) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                intent.putExtra("visitor", true);
                                intent.putExtra("hindeRegist", true);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            if (selectDialog == null) {
                                selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                                        productModel, productId, fromBottom, addToCart, activityType, currentTime, startTime, endTime
                                        , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                    @Override
                                    public void getsubmitData(String productid, String quantity, boolean addCart) {
                                        ProductdetailsFragment.this.addShoppingcar = addCart;
                                        addShoppingCart(quantity);
                                    }
                                };
                                selectDialog.show();
                            } else {
                                if (selectDialog.isShowing()) {
                                    selectDialog.dismiss();
                                } else {
                                    selectDialog.setNewData(hashMapPosition, skuModel, fromBottom, addToCart, activityType, currentTime, startTime, endTime,
                                            dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                    selectDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Calls from outside the bottom bar open the dialog only for member type 1; type 2
            // binds a phone and other types log in.
            String memberType = UserSpreManager.getInstance().getMemberType();
            if (memberType.equals("1")) {
                if (selectDialog == null) {
                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                            productModel, productId, fromBottom, addToCart, activityType, currentTime, startTime, endTime
                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                        @Override
                        public void getsubmitData(String productid, String quantity, boolean addCart) {
                            ProductdetailsFragment.this.addShoppingcar = addCart;
                            addShoppingCart(quantity);
                        }
                    };
                    selectDialog.show();
                } else {
                    if (selectDialog.isShowing()) {
                        selectDialog.dismiss();
                    } else {
                        selectDialog.setNewData(hashMapPosition, skuModel, fromBottom, addToCart, activityType, currentTime, startTime, endTime,
                                dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                        selectDialog.show();
                    }
                }
            } else if (memberType.equals("2")) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist", true);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * alertType is set before the request so callback_alert knows which result it handles.
     */
    private void addAlert(int id) {
        alertType = "addAlert";
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_alert);
        UserManager.addRemindSale(EnumRemindType.GoodsSale, String.valueOf(id), subscriber);
    }

    private void cancleAlert(int id) {
        alertType = "cancleAlert";
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_alert);
        UserManager.deleteRemindSale(String.valueOf(id), "2", subscriber);
    }

    /**
     * Loads the user info into userInfo through callback_getuserinfo.
     */
    private void getUserInfo() {
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(subscriber);
    }


    @Override
    public void onDestroy() {
        // Finishes a JupshReceiveActivity host, drops the dialog reference, unregisters from
        // EventBus, and destroys the empty web view when onDestroyView has not already done so.
        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        }
        super.onDestroy();
        if (selectDialog != null) {
            selectDialog = null;
        }
        EventBus.getDefault().unregister(this);
        if (emptyWebview != null) {
            ViewParent parent = emptyWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyWebview);
            }
            emptyWebview.stopLoading();
            emptyWebview.getSettings().setJavaScriptEnabled(false);
            emptyWebview.clearHistory();
            emptyWebview.clearView();
            emptyWebview.removeAllViews();
            emptyWebview.destroy();
        }
    }

    /**
     * Strips an exact inline img style block, then every style attribute: an img tag with
     * style="width:10px" and src=a keeps only src=a. The pattern stops at the first closing quote,
     * so a style value cannot contain a double quote.
     */
    private String replaceImgStyle(String msg) {
        String applyAfter = msg.replace("<style>img {display: block;width: 100%;border: none;}</style>", "");
        Pattern patt = Pattern.compile("style=\"([^\"]+)\"");
        java.util.regex.Matcher m = patt.matcher(applyAfter);  // 新内容存入m
        applyAfter = m.replaceAll("");  // 去掉style里的内容
        return applyAfter;
    }

    /**
     * The order total is the product's sale price times quality: 39.9 × 2 gives 79.8 before
     * formatting; the id string from the cart reply is sent with it.
     */
    private void addOrderInfo(String skuid) {
        showProgressChild();
        String totoPrice = Tool.formatPrice(Double.valueOf(dataMap.getDataMap().getSalePrice()) * quality, 2);
        UserManager.gerPayOrderInfo("", skuid, totoPrice, "", "", "", "", "",
                new PostSubscriber<>().getSubscriber(callback_addorder));
    }


    /**
     * Fades the toolbar over the first 100 pixels past the threshold: 40 gives alpha 0.4, 0 or
     * less hides it and shows the dark back button, 100 or more shows it fully with the top
     * button.
     */
    public void showToolbar(int scrollY) {
        if (scrollY <= 0) {
            setAlpha(0);
            gototop.setVisibility(View.GONE);
            returnBlack.setAlpha(1.0F);
        } else if (scrollY >= 100) {
            setAlpha(1);
            gototop.setVisibility(View.VISIBLE);
            returnBlack.setAlpha(0.0F);
        } else {
            returnBlack.setAlpha(0.0F);
            gototop.setVisibility(View.GONE);
            setAlpha(((float) scrollY / 100));
        }
    }

    public void setAlpha(float alpha) {
        mToolbar.setAlpha(alpha);
    }

    /**
     * These wrappers forward phase changes to the bottom bar, which owns the button states.
     */
    public void SeckillExplo() {
        mBottomShoppingView.SeckillExplo();
    }

    public void alertActivityStart(boolean alert, String num) {
        mBottomShoppingView.alertActivityStart(alert, num);
    }


    public void setToolbarTitle(String title) {
        mToolbar.setTitleName("商品详情");
    }

    public void buyActiviyGood() {
        mBottomShoppingView.buyActiviyGood();
    }

    public void setActivityFinish() {
        mBottomShoppingView.setActivityFinish();
    }

    public void SeckillExploSoon() {
        mBottomShoppingView.SeckillExploSoon();
    }

    public void SeckillExploSoon(String startTime) {
        mBottomShoppingView.SeckillExploSoon(startTime);
    }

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
        // The stub inflates once; later calls show it again and reload through viewEmpty.
        if(emptyView!=null){
            emptyViewStub.setVisibility(View.VISIBLE);
            viewEmpty();
            return;
        }
        // Hides the top line, share and collect icons and the bottom bar, and turns off the
        // toolbar's share and collect menus.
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
            // Mixed-content compatibility mode needs API 21; the constant comes from the platform
            // WebSettings.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        // The user agent gets the app tag, platform, SDK level and app version appended.
        String userAgent = emptyWebview.getSettings().getUserAgentString();
        userAgent += "    xgbuy" + "/" + "android"
                + "/" + Build.VERSION.SDK_INT
                + "/" + Tool.getAppVersion(getActivity(), true);
        webSettings.setUserAgentString(userAgent);
        // The page can call into H5PluginManager under that name.
        emptyWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity()), "H5PluginManager");
        emptyWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation from the empty page opens a WebActivity; returning true keeps
                // the empty web view on its first page.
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
                // Hides the view when the current title is an error title or contains rror, which
                // matches both Error and error.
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
                    // An error seen during the load hides the web view and stretches the audit
                    // header; the flag is reset for the next load.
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
                // Any certificate error cancels the load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // From API 23 the request-based callback below reports errors, so this one stops
                // there.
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
                    // Only main-frame failures mark the load as failed; a broken sub-resource does
                    // not.
                    isLoadError = true;
                }
            }
        });

        emptyWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // An error title marks the load as failed, which onPageFinished acts on.
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                    isLoadError = true;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once progress passes 99 the login data is pushed to the page.
                if (newProgress > 99) {
                    sendH5data(emptyWebview);
                }
            }
        });
        viewEmpty();
    }

    /**
     * Fills the audit message and loads the redirect URL; with no URL the audit header fills the
     * screen.
     */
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
        // Makes the audit header as tall as the screen.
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
        /**
         * Weak reference, so a queued message does not keep a closed fragment alive.
         */
        WeakReference<ProductdetailsFragment> mFragment;

        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductdetailsFragment fragment = mFragment.get();
            // Every message, whatever its what, leads to changeView.
            if (fragment != null) {
                fragment.changeView();
            }
        }
    }

    /**
     * Draws the tag before the product name: a rounded colored rectangle with white text at a
     * fixed 12 sp size, centered vertically in the line.
     */
    public class VerticalCenterSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width reported to the layout is the text measured at the tag size; the font
            // metrics passed in are left unchanged.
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
            // The rectangle runs from x 0 to the measured width, matching the tag's start at index
            // 0 in setProductName.
            RectF oval = new RectF(0,top,textWidth2,bottom);// 背景圆角矩形区域
            canvas.drawRoundRect(oval,2,2,paint);

            customTextPaint.setColor(getResources().getColor(R.color.white)); // 标签字体颜色
            Paint.FontMetricsInt fontMetricsInt = customTextPaint.getFontMetricsInt();
            // Baseline shift: y - ((2y + ascent + descent) / 2 - (bottom - top) / 2). With y 40,
            // ascent -30, descent 8, top 0 and bottom 50: 58 / 2 = 29, minus 25 is 4, so the text
            // is drawn at 36.
            canvas.drawText(tempText.toString(), x, y - ((y + y  + fontMetricsInt.ascent + fontMetricsInt.descent) / 2 - (bottom - top) / 2), customTextPaint);
        }

        private TextPaint getCustomTextPaint(Paint srcPaint) {
            // 复制画笔并设置标签字号
            TextPaint textPaint = new TextPaint(srcPaint);
            // The copy is sized so the span does not change the source paint's text size.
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
        // Loads a script URL carrying the user id and token so the page receives the login data.
        webView.loadUrl(H5IntenfaceManager.getMemberId(UserSpreManager.getInstance().getUserId(), UserSpreManager.getInstance().getToken(), "Android", "Android")
        );
    }

    /**
     * 方法: getPayDepositOrderInfo
     * 功能描述: 获取支付订金信息
     */
    void getPayDepositOrderInfo(final String quantity) {
        // Requests deposit order info for this product and SKU, then opens the deposit
        // confirmation screen with the reply.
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
        // The request code is not checked; a saved poster reopens the share dialog.
        if (resultCode == ShareLoadBitmapActivity.RESULT_SAVED) {
            setShare();
        }
    }

    private void showPorductTopFootprintDialog() {
        // Opens only while the fragment is visible; the dialog is built once and reused.
        if (isFragmentShow) {
            if (porductTopFootprintDialog == null) {
                porductTopFootprintDialog = new PorductTopFootprintDialog(getActivity(), productId);
            }
            if (!porductTopFootprintDialog.isShowing()) {
                porductTopFootprintDialog.show();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent redBagsRainEvent) {
        // Sticky delivery means the latest rain event also arrives on register; it is stored for
        // onResume and initView.
        this.redBagsRainEvent = redBagsRainEvent;
        initRedbagrainView(redBagsRainEvent);
    }

    private void initRedbagrainView(RedBagsRainEvent redBagsRainEvent) {
        // getView() is null before afterView and after the view is destroyed; the event is then
        // only stored.
        if (redBagsRainEvent != null && getView() != null)
            if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(redBagsRainEvent.redbagsRainStatus)) {
                // The animation starts only when no drawable is set yet, so repeated countdown
                // events do not restart it.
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

                // Below 1000 remaining the countdown dialog opens.
                if (redBagsRainEvent.redbagsRainUnstartCountDownTime < 1000) {
                    showRedBagRainCountDownDialog(redBagsRainEvent);
                }

                // 设置红包雨开始获取红包点击事件
                redBagRain.setOnClickListener(view -> {
                    //未开始不用点击 点了也没用
                });
            } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(redBagsRainEvent.redbagsRainStatus)) {
                // Starting state: a fresh animation drawable, floaters hidden, and a tap opens the
                // countdown dialog.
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
                // The again-able flag opens the dialog once; it is cleared only while the fragment
                // is visible, so a hidden page keeps it for later.
                if (UserSpreManager.getInstance().getRedPacketgameAgainAble()) {
                    showRedBagRainCountDownDialog(redBagsRainEvent);
                    if (isFragmentShow) { // fragment在显示时才算打开
                        UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                    }
                }
            } else {
                // Any other state ends the rain: the view hides, isHaveRedBagRain turns false and
                // the coupon floater or the floating ad takes its place.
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

    private void showRedBagRainCountDownDialog(RedBagsRainEvent redBagsRainEvent) {
        if (isFragmentShow) {
            // Built with the first event's model and then reused; a different rain id swaps the
            // model in.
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
        // Joins the rain. Success posts a sticky end event, which this fragment also receives and
        // which hides the rain view, then opens the game when a record id comes back.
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
                // On failure the rain view is hidden.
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
        // Loads the floating ad; it shows only when the ad's position string contains 4, and hides
        // otherwise.
        PushcodeRequest request = new PushcodeRequest();
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse responseResult, String code, String msg, String extend) {
                if (imgFloatingAd == null) {
                    return;
                }
                if (responseResult != null && responseResult.getPosition() != null && responseResult.getPosition().contains("4")) {
                    ImageLoader.loadImage(responseResult.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);
                    // linkType is parsed at tap time, so a non-numeric value throws
                    // NumberFormatException then.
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
