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

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {

    @ViewById(R.id.banner)
    Banner banner ;
    @ViewById(R.id.classicsHeader)
    ClassicsHeader classicsHeader;
    @ViewById(R.id.originalMoney)
    MiddleLineTextView originalMoney;
    @ViewById(R.id.trail_originalMoney)
    MiddleLineTextView trail_originalMoney;
    @ViewById(R.id.singMoney)
    TextView txtSingMoney ;
    @ViewById(R.id.trail_singMoney)
    TextView trail_singMoney;
    @ViewById(R.id.trail_singMoney_info)
    TextView trail_singMoney_info;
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
    private RedBagRainCountDownDialog redBagDialog ;
    private RedBagsRainEvent redBagsRainEvent;
    @ViewById(R.id.tv_redbagrain)
    TextView tvRedbagrain;
    @ViewById(R.id.tv_redbagrain_text)
    TextView tvRedbagrainText;
    @ViewById(R.id.tv_redbagrain_click_text)
    TextView tv_redbagrainClickText ;
    private String day = "" ;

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

    private BannerUtil                                          bannerUtil;
    private boolean addshoppingcar;
    private String from;
    ColorPictureAdapter colorAdapter;
    FlowSelectAdapter                                           flowSelectAdapter;
    @ViewById(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private ProductModel productModel;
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

    PorductDetailCouponDialog              porductDetailCouponDialog;
    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    @ViewById(R.id.imgProductCoupon)
    FloatingImageView imgProductCoupon;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;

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
    private WebView emptyWebview;
    MyJzvdStd currenJzvStd;
    private VideoAndImageLoader videoAndImageLoader;
    private PorductTopFootprintDialog porductTopFootprintDialog;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;
    private SharePlatformDialog sharePlatformDialog;
    private SkuModel skuModel;
    private int                                     mToolbarHeight      = 0;
    private int                                     quality             = 1;
    private List<StandardMapModle>                  mStandList          = new ArrayList<>();//规格
    /**
     * productState uses pNotStart, pStart and pFinish (0, 1, 2) as its states and starts as
     * pNotStart.
     */
    private int                                     pNotStart           = 0,
            pStart              = 1, pFinish = 2, productState = pNotStart;
    private String                                  couponId            = "";
    private List<CouponSingleResponse>              couponList          = new ArrayList<>();
    private HashMap<Integer, String>                hashMapPosition     = new HashMap<>();
    private ColorModle                              curturnColorModle   = new ColorModle();
    private StandardMapModle                        curturnMapModle     = new StandardMapModle();
    private boolean                                 addShoppingcar      = false;
    private String shopCardIds = "";
    private String saleType ;
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    private List<BaseObjectBanner> mPicListNew = new ArrayList<>();//banner实体
    private boolean isLoadError = false ;//商品详情接口异常
    private View emptyView ;
    private long currentTimeFromSystemClock = -1L ;
    private boolean isFragmentShow = false ;

    private String alertType = "";
    private String productItemId = "";
    private String skuSmallPic = "";
    private String activityType = "0";
    private String singleProductActivityId = "";
    private String jumpFlow = "0";

    private int mineTaskTime = 0 ;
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
    PreferentialDialog preferentialDialog ;
    private boolean fromBottom ;
    // 优惠弹窗中领取优惠券时记录的位置与来源
    private int preferentialSelectPosition = -1;
    private int fromGetCouponType = -1;
    private int activityCouponIndex = -1;

    //数据
    private boolean isCollect ;

    private ProductinfolistResponse dataMap;

    private int edgeStart = 0 ;
    private boolean isCanLoadData = false;//判断加载更多
    private int arriveBotoomCount = 0 ;
    private String productId ;//商品id
    private int viewProductTime ;
    private String spreadAmount;
    private String sourceNicheId ;
    private UserInfoResponse userInfo;

    private String activityId ;//商品活动id

    /**
     * Handles actions from the preferential dialog. Coupon claims record their position and source
     * before calling getCoupon.
     */
    PreferentialDialogClickListener preferentialDialogClickListener = new PreferentialDialogClickListener() {
        @Override
        public void seeDetail(Object item) {
            // The coupon page is opened first, then the dialog is dismissed. The null and
            // isShowing checks let this run when the dialog was never created or is already
            // closed.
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
            // Only CouponSimpleView items start a claim. For any other item, the recorded
            // position, source and index stay as they were.
            if (item instanceof CouponSimpleView) {
                preferentialSelectPosition = position;
                fromGetCouponType = 1;
                activityCouponIndex = couponIndex;
                getCoupon(((CouponSimpleView) item).getId());
            }
        }

        @Override
        public void setCouponListClickListener(Object item, int position) {
            // Position and source are stored before the type check. They are overwritten even when
            // the item is neither coupon type and no claim is sent, and activityCouponIndex keeps
            // its earlier value.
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
            // The flag flips only after the request succeeds, so a failed request leaves the
            // collect state unchanged. The toast text is picked after the flip and so reflects the
            // new state.
            isCollect = !isCollect;
            ToastUtil.showToast(getActivity(), isCollect ? "\u6536\u85cf\u6210\u529f" : "\u5df2\u53d6\u6d88\u6536\u85cf");
            initCollectViewStatus();
        }

        @Override
        public void fialed(String code, String msg) {
            ToastUtil.showToast(msg);
        }
    };

    //分享
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String url, String userName, String path, String title, String description,
                                String imageUrl, int miniprogramType, String extra) {
            // The platform dialog is closed before handing off to the share. The null check covers
            // a call made before the dialog exists.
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
            // If checkPermission returns false, the method ends here. The share dialog has already
            // been dismissed, and ShareLoadBitmapActivity_ is not started.
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!PermissionUtili.checkPermission(getActivity(), permissions,
                    "\u9700\u8981\u83b7\u53d6\u624b\u673a\u6743\u9650",
                    "\u9700\u8981\u83b7\u53d6\u8bfb\u53d6\u624b\u673a\u6587\u4ef6\u6743\u9650\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u8bbe\u7f6e\u5e94\u7528\u6743\u9650\u3002")) {
                return;
            }
            String productPath;
            String saleMoney;
            // Without product data the share screen still opens with an empty image path, name and
            // sale price. productId and the original-price text are still filled.
            if (dataMap != null) {
                // The first picture of the list becomes the share image. An empty list gives an
                // empty path.
                productPath = dataMap.getPicMapList().size() > 0
                        ? ((PictureModel) dataMap.getPicMapList().get(0)).getPic() : "";
                // 试用商品或预售审核通过时取试用价
                saleMoney = !"11".equals(activityType)
                        && !"2".equals(dataMap.getDataMap().getPreSellAuditStatus())
                        ? txtSingMoney.getText().toString().replace("\u00a5", "").replace(" ", "")
                        : trail_singMoney.getText().toString().replace("\u00a5", "").replace(" ", "");
            } else {
                productPath = "";
                saleMoney = "";
            }
            // The generated ShareLoadBitmapActivity_ subclass is started rather than
            // ShareLoadBitmapActivity, since AndroidAnnotations performs its injection only in the
            // generated class.
            Intent intent = new Intent(getActivity(), ShareLoadBitmapActivity_.class);
            intent.putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_PRODUCT);
            intent.putExtra("productPath", productPath);
            intent.putExtra("productName", dataMap != null ? dataMap.getDataMap().getName() : "");
            intent.putExtra("productSaleMoney", saleMoney);
            intent.putExtra("productId", productId);
            // The original price is read from the view even when dataMap is null, and it is
            // stripped the same way as the sale price.
            intent.putExtra("productTargetMoney",
                    originalMoney.getText().toString().replace("\u00a5", "").replace(" ", ""));
            // The result comes back through onActivityResult under request code 20195, so any
            // handler for it must check this same value.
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

}
