package com.dorrora.eob.fragments;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.ColorPictureAdapter;
import com.dorrora.eob.adapters.FlowSelectAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.StockEmptyNotify;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.MathTool;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.video.VideoAndImageLoader;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.dialog.SpecificationSelectDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import com.youth.banner.BaseObjectBanner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {
    ColorPictureAdapter colorAdapter;
    FlowSelectAdapter flowSelectAdapter;
    MyJzvdStd currenJzvStd;

    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView;
    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;
    @ViewById(R.id.tv_day)
    TextView tv_day;
    private String day="";
    private long recLen = 0;
    private ProductinfolistResponse dataMap;
    private String activityType ="0";//活动类型，1为秒杀
    private String jumpFlow ="0";//跳转来源，1为秒杀
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private String couponId = "";
    private SpecificationSelectDialog selectDialog;
    private ProductModel productModel;
    private boolean fromBottom;
    private boolean addshoppingcar;
    /**
     * The selected positions are handed to the selection dialog on each SKU refresh.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private StandardMapModle curturnMapModle = new StandardMapModle();
    //分别为 未开始 开始 结束
    private int pNotStart = 0;
    private int pStart = 1;
    private int pFinish = 2;
    /**
     * The product starts in the not-started state until the timing methods run.
     */
    private int productState = pNotStart;
    private WebView emptyWebview;
    private VideoAndImageLoader videoAndImageLoader;
    private List<BaseObjectBanner> mPicListNew = new ArrayList<>();
    private BannerUtil bannerUtil;
    private long currentTimeFromSystemClock = -1;
    private String productId;
    List<StandardMapModle> mStandListNew = new ArrayList<>();
    MyHandler myHandler = new MyHandler(this);

    @ViewById(R.id.line)
    View line;
    @ViewById(R.id.lineColor)
    View lineColor;
    @ViewById(R.id.relaColor)
    RelativeLayout relaColor;
    @ViewById(R.id.textView21)
    TextView txtProductName;
    @ViewById(R.id.tv_range)
    TextView tv_range;
    @ViewById(R.id.textView83)
    TextView tvColorDes;

    @ViewById(R.id.rl_platform)
    RelativeLayout rl_platform;
    @ViewById(R.id.tv_platform_preferencial_money)
    TextView tv_platform_preferencial_money;
    @ViewById(R.id.tv_platform_price)
    TextView tv_platform_price;


    private void setProductName() {
        // The tag prefix is drawn only for items with no activity ("0") whose source is "1". Every
        // other case shows the bare name.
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
            // The span covers the leading space, the tag text and one of the two following spaces:
            // for a tag "秒杀", length is 2 + 2 = 4, so characters 0–3 are centred vertically and
            // the name starts after the second space. With no tag, length stays 0 and the span is
            // empty.
            spannableString.setSpan(new VerticalCenterSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txtProductName.setText(spannableString);
        }else {
            String name = productModel.getName();
            txtProductName.setText(name);
        }
    }

    private void setActivityTime() {
        if (activityType.equals("0")) {
            tv_range.setVisibility(View.GONE);
        }

    }

    public void initPlatformPreferencial() {
        if(!TextUtils.isEmpty(dataMap.getPlatformPreferential())){
            try {
                // If either value does not parse, the exception is caught before any visibility
                // change, so rl_platform keeps whatever state it had.
                double platformPreferencial = Double.parseDouble(dataMap.getPlatformPreferential());
                double productModelSalePrice = Double.parseDouble(productModel.getSalePrice());
                if(platformPreferencial > 0){
                    rl_platform.setVisibility(View.VISIBLE);
                    tv_platform_preferencial_money.setText("平台补贴："+"¥ "+Tool.formatPrice(platformPreferencial,2));
                    // The shown price is the sale price minus the subsidy, e.g. 99 − 10 = 89.
                    String platform = Tool.formatPrice(MathTool.subDouble(productModelSalePrice,platformPreferencial),2);
                    RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams)tv_platform_price.getLayoutParams();
                    // The right margin is one fifth of the screen width, e.g. 1080 px gives 216
                    // px.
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
     * This only replaces the price text. If the subsidy is empty, not above zero or unparsable,
     * the previous text stays.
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

    public Spannable getPlatformPreferencial(String text){
        Spannable spannable = new SpannableString(text);
        //大于0, 说明有小数点; 等于0, 说明没有小数点
        int dIndex = text.indexOf(".");
        if (dIndex > 0) {
            // The span starts at index 1, so the "¥" keeps its normal size. For "¥ 12.50", dIndex
            // is 4 and characters 1–3 (" 12") are drawn at 24dp. The decimal part keeps the view's
            // size.
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, dIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no decimal point (indexOf returns -1), everything after the "¥" is enlarged.
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1,
                    spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void setLastTimeDes() {
        // Pending ticks are removed first, so repeated calls never leave more than one countdown
        // chain running.
        myHandler.removeCallbacks(runnable);
        // These fields must be numeric strings. A null or non-numeric value throws
        // NumberFormatException, which is not caught here.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        // The seckill entry point ("1") is checked before activityType, so it decides the layout
        // whatever the activity type is.
        if (jumpFlow.equals("1")) {
            // The begin time is inclusive and the end time exclusive. recLen holds the time left
            // to the next boundary, and a tick is posted only in the not-started and running
            // states.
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
            // For type "101" the state defaults to started. The countdown runs only when dataMap
            // reports a not-started activity, and buyActiviyGood is called in every case.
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
                    // This branch leaves day empty, while the other finished branches set "已结束".
                    day = "";
                }
            }

        }
        // The stock check runs after the timing branches, so the sold-out layout replaces the buy
        // layout they set. A null stock string throws here.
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
     * Property 1 feeds the color adapter, and all other properties go to the flow list. If several
     * entries have id 1, the last one fills the color row.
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
        } else {
            flowSelectAdapter.addAll(mStandListNew);
        }

        // Each divider shows only when its section has entries.
        line.setVisibility(colorAdapter.size() > 0 ? View.VISIBLE : View.GONE);
        lineColor.setVisibility(mStandListNew.size() > 0 ? View.VISIBLE : View.GONE);
        if (colorAdapter.size() == 0) {//没颜色直接掩盖掉
            relaColor.setVisibility(View.GONE);
        } else {
            relaColor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The state comes from the times stored in dataMap, not from recLen. It uses the same
     * inclusive-begin, exclusive-end rule as setLastTimeDes.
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
        if (dataMap.getDataMap().getStock().equals("0")) {//库存没有 直接展示
            if (productState == pFinish) {//已经结束
                setActivityFinish();
            } else {//还未结束
                if (jumpFlow.equals("1")) {
                    // Unlike setLastTimeDes, a not-started seckill item is left alone here when
                    // stock is empty, and no StockEmptyNotify is posted.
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
     * This applies the chosen SKU: it copies its prices, stock and picture, resets the banner to
     * that single picture, then recomputes which property values can still be picked.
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
        HashMap<Integer, Boolean> integerBooleanHashMap = new HashMap<>();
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
                // Only ids already in the map are switched on, so values unknown to mStandList are
                // ignored.
                if (integerBooleanHashMap.containsKey(b.getPropValId())) {
                    integerBooleanHashMap.put(b.getPropValId(), true);
                }
            }
        }
        for (StandardMapModle s : mStandList) {
            for (ColorModle c : s.getPropValueMapList()) {
                // Every value id was put into the map by the first loop, so the lookup always
                // finds an entry.
                c.setStatus(integerBooleanHashMap.get(c.getPropValId()));
            }
        }
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());
        // The adapters are refreshed after the status flags change so they draw the new flags. The
        // dialog is updated only if it already exists.
        refreshFlowSelectAdapterAndColorAdapter();
        if(selectDialog!=null ){
            selectDialog.setNewData(hashMapPosition,skuModel,fromBottom,addshoppingcar,activityType, currentTime, activityBeginTime, activityEndTime, dataMap.getDataMap().getStock(),jumpFlow,dataMap.getSvipSalePrice(),dataMap.getPreheatTime());

        }

    }

    /**
     * No thread mode is given, so this runs on the posting thread.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBusNormal eventNormal) {
        if (eventNormal != null) {
            // Type "0014" restarts the current player, if one is set.
            if (eventNormal.getType().equals("0014")) {
                if(currenJzvStd !=null){
                    currenJzvStd.definStartVideo();
                }
            }
        }
    }

    /**
     * The early returns skip the refresh when the view is gone, while the user is dragging at the
     * bottom of the scroll view, when detached from the activity, and for presale items ("11" or
     * audit status "2").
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

        // View updates are pushed to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.secToTime((int) recLen);
                // The views can be null once the view has been destroyed, so the posted work
                // checks them again.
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


    @Override
    public void onDestroyView() {
        //处理内存泄露
        updateCollectForMyCollect();
        // The WebView is taken out of its parent before destroy(), so the hierarchy no longer
        // holds it.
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
        if (videoAndImageLoader != null) {
            videoAndImageLoader.clearGlideCache();
        }
        bannerUtil.endBanner();
        super.onDestroyView();
        myHandler.removeCallbacksAndMessages(runnable);
        // Clearing the listener fields drops the fragment's references to them after the view is
        // gone.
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
        // -1 marks the system-clock time as unset.
        currentTimeFromSystemClock = -1;
        preferentialDialogClickListener = null;
    }

    /**
     * Adding a footprint only logs the result, and either outcome leaves the page unchanged.
     */
    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {

        @Override
        public void success(String baseResponse) {
            LogUtil.E("success","success");
        }

        @Override
        public void fialed(String errorCode, String msg) {
            LogUtil.E("fialed","fialed");
        }
    };
    private void getcouponByid(String couponId) {
        // The id is stored in the field before the request is sent.
        this.couponId = couponId;
        UserManager.addReceiveCoupon("0", "", couponId, "", new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }

    private void getCouponList(String activityAreaId) {
        UserManager.getCouponByActivityAreaId(activityAreaId, new PostSubscriber<>().getSubscriber(callback_getCouponByActivityAreaId));
    }

    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse userInfoResponse) {
            // The fetched user info replaces the field and the progress indicator is hidden. A
            // failure does nothing.
            userInfo = userInfoResponse;
            hideProgressChild();
        }

        @Override
        public void fialed(String errorCode, String msg) {
        }
    };


}
