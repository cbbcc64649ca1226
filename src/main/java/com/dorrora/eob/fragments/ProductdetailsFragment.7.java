package com.dorrora.eob.fragments;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.ColorPictureAdapter;
import com.dorrora.eob.adapters.FlowSelectAdapter;
import com.dorrora.eob.adapters.viewholder.ProductParaViewHold;
import com.dorrora.eob.adapters.viewholder.ProductParaViewHold_;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.CommentInfoListModel;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.ProductParamListModel;
import com.dorrora.eob.models.QiNiuImage;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.models.VideoModel;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.ItemRedTextRightPoint;
import com.dorrora.eob.views.widget.MiddleLineTextView;
import com.youth.banner.BaseObjectBanner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

/**
 * Product detail screen that binds a ProductinfolistResponse onto views injected by
 * AndroidAnnotations. The injected fields stay non-private because the generated subclass assigns
 * them after the layout inflates.
 */
@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {

    @ViewById(R.id.ll_product_para)
    LinearLayout ll_product_para;

    @ViewById(R.id.rela_member_share_profit)
    RelativeLayout relaMemberShareProfit;
    @ViewById(R.id.tvShareProfit)
    TextView tvShareProfit;

    @ViewById(R.id.rb_seller_rate)
    ScaleRatingBar mScaleRatingBar;
    @ViewById(R.id.txtCommentPercent)//好评率
            TextView txtCommentPercent;
    @ViewById(R.id.txtSaleCount)//销量
            TextView txtSaleCount;
    @ViewById(R.id.txtPingjiaNum)//评论数量
            TextView txtPingjiaNum;

    @ViewById(R.id.mBottomShoppingView)
    BottomShoppingView mBottomShoppingView;

    @ViewById(R.id.topLine)
    LinearLayout topLine;

    @ViewById(R.id.txtProductPropDesc)//评论商品规格
            TextView txtProductPropDesc;
    @ViewById(R.id.imgPJhead)//评论头像
            ImageView imgPJhead;
    @ViewById(R.id.txtNick)//评论昵称
            TextView txtNick;
    @ViewById(R.id.txtPJContent)//评论内容
            TextView txtPJContent;
    @ViewById(R.id.relaTopPj)//评论容器
            RelativeLayout relaTopPj;

    @ViewById(R.id.relaServer)//服务说明
            RelativeLayout relaServer;

    @ViewById(R.id.relaLookPingjia)//查看评价提示
            RelativeLayout relaLookPingjia;

    @ViewById(R.id.mRihgt)
    ImageView mRihgt;

    @ViewById(R.id.tv_servicedec)
    TextView tv_servicedec;
    @ViewById(R.id.rl_money)
    RelativeLayout rl_money;
    //活动时间
    @ViewById(R.id.tv_range)
    TextView tv_range;

    @ViewById(R.id.imgWaterMark)
    GifImageView imgWaterMark;

    //优惠券图标
    @ViewById(R.id.imgProductCoupon)
    FloatingImageView imgProductCoupon;

    @ViewById(R.id.itemIntegral)
    ItemRedTextRightPoint itemIntegral;
    @ViewById(R.id.ll_shopmanager)
    LinearLayout ll_shopmanager;
    @ViewById(R.id.tv_shopmanager_money)
    TextView tv_shopmanager_money;
    @ViewById(R.id.tv_shopmanager_tip)
    TextView tv_shopmanager_tip;
    //标签
    @ViewById(R.id.tv_trail_label)
    TextView tv_trail_label;
    @ViewById(R.id.tv_day)
    TextView tv_day;
    @ViewById(R.id.textView125)
    TextView tvMall636;
    @ViewById(R.id.textView19)
    TextView txtDiscount;//折扣标签
    @ViewById(R.id.singMoney)
    TextView txtSingMoney;
    @ViewById(R.id.img_svip)
    ImageView img_svip;
    @ViewById(R.id.originalMoney)
    MiddleLineTextView originalMoney;

    @ViewById(R.id.imgBroad)
    ImageView imgBroad;
    //包含预售
    @ViewById(R.id.include_trail)
    View include_trail;
    //付尾款时间
    @ViewById(R.id.tv_trail_time_des)
    TextView tv_trail_time_des;
    //预售相关描述
    @ViewById(R.id.tv_trail_moneydes)
    TextView tv_trail_moneydes;
    //预售价格
    @ViewById(R.id.trail_singMoney)
    TextView trail_singMoney;
    @ViewById(R.id.trail_singMoney_info)
    TextView trail_singMoney_info;
    @ViewById(R.id.trail_originalMoney)
    MiddleLineTextView trail_originalMoney;

    ColorPictureAdapter colorAdapter;
    FlowSelectAdapter flowSelectAdapter;

    private ProductinfolistResponse dataMap;
    private BannerUtil bannerUtil;

    /**
     * Starts true, so the coupon icon stays hidden and the floating ad is requested until
     * something sets this to false.
     */
    private boolean isHaveRedBagRain = true;
    /**
     * Reused across binds and cleared before each refill, so the banner never shows stale entries.
     */
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    /**
     * "11" marks a presale venue. The default "0" falls through to the normal, non-presale layout.
     */
    private String activityType = "0", saleType;
    private List<StandardMapModle> mStandList = new ArrayList<>();
    /**
     * Handed to flowSelectAdapter on every bind, so the flow selector reads this same map.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private ProductModel productModel;


    private String spreadAmount;//推广分销金额

    /**
     * Binds the whole response onto the screen. It returns early with nothing bound when dataMap
     * or its product is null. Audit status "1" shows the empty view instead of the product.
     */
    void initDataView() {
        if (dataMap == null) return;
        if (dataMap.getAuditStatus().equals("1")) {
            showEmptyView();
            hideProgressChild();
            return;
        }
        if (dataMap.getDataMap() == null) return;
        colorAdapter.setSaleType(saleType);
        // Parsed once here and reused for the activity-range check near the end. A non-numeric
        // string throws NumberFormatException and aborts the bind.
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
            // All five calls parse the same string. If it is not a valid color, the first call
            // throws and no view is recolored, so every view keeps its layout color.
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
            // The watermark loads asynchronously. The callback can fire after the views are gone,
            // which is why it checks imgWaterMark for null.
            Glide.with(getActivity())
                    .load(new QiNiuImage(dataMap.getProductWkPic()))
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int screenWidth = Tool.getScreenWidth(getActivity());
                    // Scales the bitmap width against an 800-px reference width. For example, a
                    // 1080-px screen and a 200-px bitmap give 1080 * 200 / 800 = 270. Multiplying
                    // before dividing keeps integer precision.
                    int width = screenWidth * resource.getWidth() / 800;
                    if (imgWaterMark == null) return;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgWaterMark.getLayoutParams();
                    layoutParams.width = width;
                    // Positions 1 to 4 pick a corner, going clockwise from top-left. Any other
                    // value keeps the gravity already in the layout params.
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
        // The coupon icon shows only when the product has a coupon and isHaveRedBagRain is false.
        // Every other case hides it and requests the floating ad instead.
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
        if (TextUtils.isEmpty(dataMap.getDeductibleAmount())) {
            itemIntegral.setVisibility(View.GONE);
        } else {
            // Returning here skips all remaining binding, including hideProgressChild.
            if (getActivity() == null) return;
            itemIntegral.setLeftTextView(getActivity().getResources().getString(R.string.integral_discount));
            itemIntegral.setMiddleTextView(dataMap.getDeductibleAmount());
            // INVISIBLE rather than GONE keeps the row's layout space.
            itemIntegral.setRightPointVisiable(View.INVISIBLE);
        }
        imgBroad.setVisibility(View.GONE);
        List<PictureModel> pictureModels = dataMap.getPicMapList();
        productModel = dataMap.getDataMap();
        // Presale view applies when the venue is "11" or presale audit status is "2". Three phases
        // are possible: before preheat, preheat up to activity begin (deposit period), and from
        // begin on (deposit ended).
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            String isTime = "";
            // When begin and end fall in the same year, the year is dropped from the end time.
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
        for (StandardMapModle standardMapModle : standardMapModles) {
            if (TextUtils.isEmpty(strType)) {
                strType = standardMapModle.getPropName();
            } else {
                strType = strType + "/" + standardMapModle.getPropName();
            }
            //同步颜色规格的选中状态
            if (standardMapModle.getPropId() == 1) {
                // Copies the click state from the adapter's current color models onto the fresh
                // ones, matched by propValId, so a chosen color survives a rebind.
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
        // Replaced in place rather than reassigned, so anything holding mStandList sees the new
        // specs before the refresh.
        mStandList.clear();
        mStandList.addAll(standardMapModles);
        flowSelectAdapter.setHashPosition(hashMapPosition);
        refreshFlowSelectAdapterAndColorAdapter();

        // Videos go first, then pictures. Each video uses the first picture as its background, or
        // "" when there are no pictures. One video and three pictures give four entries, with the
        // video at index 0.
        mPicList.clear();
        String picFirst = "";
        if (pictureModels.size() > 0) {
            picFirst = pictureModels.get(0).getPic();
        }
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
        // Before activity begin the presale price shows the arrival price. From begin onward it
        // shows the sale price.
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
        String saleCount = "销量" + dataMap.getProductSaleQuantity();
        String goodPF = "好评率" + dataMap.getGoodProductScore();
        txtPingjiaNum.setText(pingjiaNum);
        txtSaleCount.setText(saleCount);
        txtCommentPercent.setText(goodPF);
        // Only the first comment in the list is previewed.
        if (dataMap.getCommentInfoList() != null && dataMap.getCommentInfoList().size() != 0) {
            CommentInfoListModel pjModle = (CommentInfoListModel) dataMap.getCommentInfoList().get(0);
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
        // Zero stock overrides every time phase. Otherwise the button state runs "0" before
        // preheat, "1" during deposit, "2" while the activity runs, and "3" after it ends.
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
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

        // Cleared first so rebinding does not stack duplicate parameter rows. Parameters with
        // empty content get no row.
        ll_product_para.removeAllViews();
        for (int i = 0; i < dataMap.getProductParamList().size(); i++) {
            ProductParamListModel productParamListModel = (ProductParamListModel) dataMap.getProductParamList().get(i);
            if (!TextUtils.isEmpty(productParamListModel.getContent())) {
                ProductParaViewHold productParaViewHold = ProductParaViewHold_.build(getActivity());
                productParaViewHold.bind(productParamListModel);
                ll_product_para.addView(productParaViewHold);
            }
        }
        relaServer.setVisibility(TextUtils.isEmpty(dataMap.getServiceDec()) ? View.GONE : View.VISIBLE);
        tv_servicedec.setText(dataMap.getServiceDec());
        // INVISIBLE rather than GONE keeps the arrow's space so the row layout does not shift.
        mRihgt.setVisibility(View.INVISIBLE);
        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));

        // The range shows only while the current time lies in [begin, end). It uses the times
        // parsed at the top.
        if (currentTime >= beginTime && currentTime < endTime) {
            tv_range.setVisibility(View.VISIBLE);
            String text = "活动时间：" + Tool.timeStamp2Date("" + beginTime, "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date("" + endTime, "MM-dd  HH:mm");
            tv_range.setText(text);
        } else {
            tv_range.setVisibility(View.GONE);
        }

        // Reached only when no early return fired above.
        hideProgressChild();

        initPlatformPreferencial(); // 商品优惠折扣标识
        if (!TextUtils.isEmpty(productModel.getLimitErrorMsg())) {
            //限购提示，购买按钮置灰
            mBottomShoppingView.setBuyAndPutGrayAndTopCluesText(productModel.getLimitErrorMsg());
        }

        if (!TextUtils.isEmpty(productModel.getSpreadAmountStr())) {//分享赚显示
            relaMemberShareProfit.setVisibility(View.VISIBLE);
            tvShareProfit.setText(productModel.getSpreadAmountStr());
            spreadAmount = productModel.getSpreadAmountStr();
        } else {
            relaMemberShareProfit.setVisibility(View.GONE);
            tvShareProfit.setText("");
        }
        // Whatever the branch above chose, the share-profit row always ends hidden here. Only
        // spreadAmount keeps the value.
        relaMemberShareProfit.setVisibility(View.GONE);
        setActivityTime();
    }
}
