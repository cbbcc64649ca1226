package com.dorrora.eob.fragments;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import com.tencent.smtt.sdk.WebView;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ProductDetailActivity;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.ColorPictureAdapter;
import com.dorrora.eob.adapters.FlowSelectAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.H5IntenfaceManager;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.EnumRemindType;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.GetPlaceResponseModel;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.dialog.SharePlatformDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import com.dorrora.eob.views.widget.nestedoverscroll.OverScrollView;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscriber;

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {
    private String sourceNicheId;
    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView;
    @ViewById(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @ViewById(R.id.banner)
    Banner banner;
    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;
    @ViewById(R.id.mRihgt)
    ImageView mRihgt;
    @ViewById(R.id.tvMall)
    TextView tvMall;
    @ViewById(R.id.rvIntegra)
    RecyclerView rvIntegra;
    @ViewById(R.id.imgRight1)
    ImageView imgRight;
    @ViewById(R.id.imgRight2)
    ImageView imgRightCollect;
    @ViewById(R.id.relaMall636)
    RelativeLayout relaMall636;
    @ViewById(R.id.mBottomShoppingView)
    BottomShoppingView mBottomShoppingView;
    @ViewById(R.id.imgWaterMark)
    GifImageView imgWaterMark;
    @ViewById(R.id.ll_dayandrange)
    LinearLayout ll_dayandrange;
    @ViewById(R.id.rl_money)
    RelativeLayout rl_money;

    private BannerUtil bannerUtil;
    private String activityId;
    private String activityAreaId;
    /**
     * activityType starts at "0" and goes unchanged to both the product info request and the
     * add-to-cart request.
     */
    private String productId, activityType = "0", singleProductActivityId = "";
    private boolean isCollect;
    private String spreadAmount;
    //商品列表，用于分享
    private ProductinfolistResponse dataMap;
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private String productItemId = "";
    FlowSelectAdapter flowSelectAdapter;
    ColorPictureAdapter colorAdapter;
    /**
     * Keyed by position; the values are joined in iteration order into the positionValues sent
     * with the sku request.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private ColorModle curturnColorModle = new ColorModle();
    private int mToolbarHeight = 0;

    /**
     * Starts at 1 and is overwritten by each addShoppingCart call.
     */
    private int quality = 1;

    private WebView emptyWebview;
    ProductPicDetailFragment detailFragment;

    /**
     * edgeStart, arriveBotoomCount and isCanLoadData together gate loading on a pull past the
     * edge; see the overscroll listener.
     */
    private int edgeStart = 0;
    private boolean isCanLoadData = false;
    private int arriveBotoomCount = 0;

    private SharePlatformDialog sharePlatformDialog;

    private void initEvent() {
        mToolbar.setOnMenuClickListener(new NavBarProductDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // Back ends the whole host activity when it is a ProductDetailActivity; under any
                // other host only this fragment is closed.
                if (getActivity() instanceof ProductDetailActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // A tap on the share button is ignored while the toolbar is fully transparent, so
                // an invisible button does nothing.
                if (mToolbar.getAlpha() == 0) {
                    return;
                }
                setShare();
            }


            @Override
            public void onRightTwoMenuClick(View view) {
                super.onRightTwoMenuClick(view);
                // No user id, or member type "4", sends the user to login. The user id test comes
                // first, so a missing id never reaches the member type check.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent loginIntent = new Intent(getActivity(), LoginNewActivity_.class);
                    loginIntent.putExtra("resultLogin", true);
                    startActivity(loginIntent);
                } else {
                    // Member type "3" must bind a phone before collecting and is flagged as a
                    // visitor.
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("resultLogin", true);
                        intent.putExtra("visitor", true);
                        intent.putExtra("hindeRegist", false);
                        startActivity(intent);
                        return;
                    }
                    // Collect toggles on isCollect: removal uses remind type "2", adding uses
                    // GoodsSale. Both report to callback_collect.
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

        myScrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {
            @Override
            public void scroller(int l, int t, boolean isClick) {
                // Returns early when the views are not injected, so a scroll event before then
                // does not touch null views.
                if(imgRight==null){
                    return;
                }
                // Fires once the banner has scrolled out except for the height of the price row.
                // For example, a 1000 px banner with a 150 px rl_money hides the icons when l >
                // 850.
                if (l - banner.getHeight() + rl_money.getHeight() > 0) {
                    imgRight.setVisibility(View.INVISIBLE);
                    imgRightCollect.setVisibility(View.INVISIBLE);
                    View curturnView = banner.getCurturnView();


                    if (curturnView instanceof MyJzvdStd) {
                        MyJzvdStd JzdStd = (MyJzvdStd) curturnView;
                        // A video stops only if the global current player plays a URL from the
                        // banner page now shown and its screen mode is not 1.
                        if (Jzvd.CURRENT_JZVD != null && JzdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                                && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                } else
                    if (l >= mToolbarHeight) {
                        if (dataMap != null && dataMap.getAuditStatus().equals("1")) {
                            imgRight.setVisibility(View.INVISIBLE);
                            imgRightCollect.setVisibility(View.INVISIBLE);
                        } else {

                            imgRightCollect.setVisibility(View.VISIBLE);
                        }
                    }
                // The value is negative while the banner is still in view and becomes positive
                // once the threshold is passed.
                showToolbar(l - banner.getHeight() + rl_money.getHeight());
                // Each scroll event at the bottom loads a page-bottom URL built from the current
                // offset into the web view.
                if (myScrollView.isScrollBottom()&&emptyWebview != null) {
                    String url = H5IntenfaceManager.getPageBottom(l);
                    emptyWebview.loadUrl(url);
                }
                if (detailFragment != null) {
                    // The detail fragment gets the offset and toolbar height so it can stop its
                    // own current video.
                    detailFragment.releaseCurturnJzdStd(l, mToolbar.getHeight());
                }

            }
        });
        myScrollView.addOnOverScrollListener(new OverScrollView.OnOverScrollListener() {
            @Override
            public void onOverScrollStart(OverScrollView overScrollView, int i) {
                // Records which edge the overscroll started from.
                edgeStart = i;
            }

            @Override
            public void onOverScrollEnd(OverScrollView overScrollView, int i) {
                // Counts finished overscrolls; at least one must end before a pull can set
                // isCanLoadData.
                arriveBotoomCount++;
            }

            @Override
            public void onOverScrollDistanceChange(OverScrollView overScrollView, float v) {
                // Needs edge 2, a pull distance over 200 and an earlier finished overscroll.
                // Nothing in this listener sets the flag back to false.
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
                if (mBottomShoppingView.isCanclick()) {
                    // Arguments (true, true) add to the cart; (true, false) is the buy-now path,
                    // which the deposit button reuses. Clicks count only while the bottom view
                    // reports it is clickable.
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
                String userId = UserSpreManager.getInstance().getUserId();
                // Here member type "3" is checked before the empty user id, the reverse of the
                // collect handler's order.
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
                // Ignored until the product detail has loaded; the shop page opens only when the
                // product reports an open shop.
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
            // A push-receiving host activity is closed before the customer service screen is
            // opened.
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
                // Only jump type "0" with a link id fetches a place. The login id is appended
                // straight to the area URL, so an area URL ending in "uid=" with user id "42"
                // gives "uid=42".
                if (dataMap.getJumpType().equals("0")) {
                    if (!TextUtils.isEmpty(dataMap.getProductWkLinkId())) {
                        UserManager.getPlace(dataMap.getProductWkLinkId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                            @Override
                            public void success(GetPlaceResponseModel model, String id, String type, String wlDesc) {
                                if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {

                            String loginId= UserSpreManager.getInstance().getUserId();
                            Intent intent=new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("activityAreaId", activityAreaId + "");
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
     * Product info is requested before user info.
     */
    void refreshData() {
        getProductInfoList();
        getUserInfo();

    }

    public ProductinfolistResponse getData() {
        return dataMap;
    }

    private void addMemberFootprint() {
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_addfootprint);
        UserManager.addMemberFootprint(productId, "1", subscriber);
    }

    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {
        @Override
        public void success(String model) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String code, String errMsg) {
            LogUtil.E("fialed", "fialed");
        }
    };

    //获取商品信息
    private void getProductInfoList() {
        showProgress();
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_detail);
        UserManager.getProductInfoList(productId, "", activityAreaId, this.activityType, subscriber);
    }

    //获取sku
    private void getProductItemsById(String productItemId, String sourceType) {
        String propIds = "";
        String positionValues = "";
        // Prop ids are joined with commas in list order; props 12 and 15 give "12,15".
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
        // The member id comes from the cached login response, not from the user id used elsewhere.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_sku);
        UserManager.getProductItemsById(productItemId, propIds, productId, sourceType, curturnColorModle.getPropValId(), positionValues, memberId, subscriber);
    }

    //加入购物车
    private void addShoppingCart(String quality) {
        // Integer.valueOf throws NumberFormatException on a non-numeric quantity; the request
        // itself receives the original string.
        this.quality = Integer.valueOf(quality);
        String propIds = "";
        for (Map.Entry<Integer, String> i : hashMapPosition.entrySet()) {
            String value = i.getValue();
        }
        Subscriber<String> subscriber = new PostSubscriber<String>().getSubscriber(callback_addshopcar);
        UserManager.addShoppingCart(propIds, productItemId, dataMap.getDataMap().getId() + "", quality, activityId, activityType, singleProductActivityId, dataMap.getDataMap().getIsSingleProp(), sourceNicheId, subscriber);
    }

    public void setShare() {
        // Sharing needs the loaded detail. The first picture becomes the share image, or the image
        // is empty when there are no pictures.
        if (dataMap == null || dataMap.getDataMap() == null) {
            return;
        }
        String imageurl = "";
        if (dataMap.getPicMapList().size() > 0) {
            imageurl = ((PictureModel) dataMap.getPicMapList().get(0)).getPic();
        }
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);
        } else {
            String titlea = "";
            // A positive spread amount gives the earning title and a subtitle with the amount in
            // red HTML. Otherwise the amount is cleared so the subtitle is skipped. Double.valueOf
            // throws on non-numeric text.
            if (!TextUtils.isEmpty(spreadAmount) && Double.valueOf(spreadAmount) > 0) {
                titlea = "分享赚分润";
            } else {
                spreadAmount = "";
                titlea = "分享到";
            }
            // Title and subtitle are set only when the dialog is first created, so later spread
            // amounts do not change them; setParam runs on every call.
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
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll on its own; it scrolls with the outer NestedOverScrollView.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(flowSelectAdapter = new FlowSelectAdapter(onSelectListener, hashMapPosition));
        colorAdapter = new ColorPictureAdapter(onColorSelectListener);
        // Colour pictures are laid out six per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        rvIntegra.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rvIntegra.getItemAnimator();
        // Change animations are turned off so updating a selected item redraws it at once instead
        // of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        rvIntegra.setAdapter(colorAdapter);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycleView.getItemAnimator().setChangeDuration(0);
        refreshFlowSelectAdapterAndColorAdapter();

    }


    void setShoppingmallMoneyContent(String allocationType) {
        tvMall.setVisibility(View.INVISIBLE);
        mRihgt.setVisibility(View.INVISIBLE);
    }


    private void setPriceColumnStytle() {
        mRihgt.setVisibility(View.INVISIBLE);
        ll_dayandrange.setVisibility(View.VISIBLE);
        relaMall636.setVisibility(View.GONE);
    }


}
