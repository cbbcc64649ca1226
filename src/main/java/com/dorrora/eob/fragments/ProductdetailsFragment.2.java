package com.dorrora.eob.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.ColorPictureAdapter;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.CouponListener;
import com.dorrora.eob.interfaces.OnColorSelectListener;
import com.dorrora.eob.interfaces.OnSelectListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.BrandRecomendModel;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.models.responses.CouponSingleResponse;
import com.dorrora.eob.network.models.responses.GetPlaceResponseModel;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.ReceiveCouponResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.PorductDetailCouponDialog;
import com.dorrora.eob.views.widget.dialog.PreferentialDialog;
import com.youth.banner.BaseObjectBanner;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {

    private String activityAreaId;
    private String activityId;
    private BannerUtil bannerUtil;
    ColorPictureAdapter colorAdapter;
    PorductDetailCouponDialog porductDetailCouponDialog;
    PreferentialDialog preferentialDialog;
    private String productId;
    private String saleType;

    @ViewById(R.id.tvSelectColor)
    TextView tvSelectColor;

    /**
     * Remaining countdown in seconds, lowered by the runnable on each tick.
     */
    private long recLen = 0;




    private ProductinfolistResponse dataMap;//产品的所有信息

    private List<BaseObjectBanner> mPicList = new ArrayList<>();

    private String activityType = "0";
    private String singleProductActivityId = "";
    private String jumpFlow = "0";
    private boolean isCollect;//收藏
    private List<StandardMapModle> mStandList = new ArrayList<>();

    private List<CouponSingleResponse> couponList = new ArrayList<>();
    private String couponId = "";

    /**
     * Maps a spec's propId to the chosen propValId, one entry per spec; an empty map means nothing
     * is selected.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();//规格列表的选择情况


    private ColorModle curturnColorModle = new ColorModle();//存放当前规格对象
    private StandardMapModle curturnMapModle = new StandardMapModle();//存放当前规格对象
    private List<BaseObjectBanner> mPicListNew = new ArrayList<>();

    /**
     * Baseline elapsedRealtime for the countdown; it is reset on every successful detail response.
     */
    private long currentTimeFromSystemClock = -1;//当前时间


    private int preferentialSelectPosition = -1;//保存点击红包弹框类别
    private int fromGetCouponType = -1;//保存所属哪一类型的优惠券，可领、限时专享
    private int activityCouponIndex = -1;//限时专享里二级Item里的位置

    private int viewProductTime;
    private int mineTaskTime = 0;

    /**
     * Keeps only a weak reference so queued messages do not hold the fragment in memory; every
     * message, whatever its what value, triggers changeView().
     */
    private static class MyHandler extends Handler {
        //创建一个弱引用
        WeakReference<ProductdetailsFragment> mFragment;

        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mFragment.get().changeView();
        }
    }


    /**
     * The color group is the spec whose propId is 1. Without such a spec, a pick only updates the
     * color list and label.
     */
    OnColorSelectListener onColorSelectListener = new OnColorSelectListener() {
        @Override
        public void onSelected(int pos, ColorModle cfg, boolean status) {
            tvSelectColor.setText(cfg.getPropValue());

            for (int i = 0; i < colorAdapter.size(); i++) {
                ColorModle itemToCart = colorAdapter.get(i);
                if (itemToCart.getPropValId().equals(cfg.getPropValId())) {
                    itemToCart.setClick(status);
                } else {
                    itemToCart.setClick(false);
                }

            }

            StandardMapModle standardItem = null;
            // If several specs have propId 1, the last one wins.
            for (int i = 0; i < mStandList.size(); i++) {
                if (mStandList.get(i).getPropId() == 1)
                    standardItem = mStandList.get(i);
            }
            if (standardItem == null)
                return;
            hashMapPosition.put(standardItem.getPropId(), cfg.getPropValId());
            curturnColorModle.setPropValue(cfg.getPropValue());
            curturnColorModle.setPropValId(cfg.getPropValId());
            curturnColorModle.setStatus(cfg.isStatus());

            curturnMapModle.setPropValueMapList(standardItem.getPropValueMapList());
            curturnMapModle.setPropName(standardItem.getPropName());
            curturnMapModle.setPropId(standardItem.getPropId());
            // The spec id is passed as a string so the items are refetched for the new choice.
            getProductItemsById("" + standardItem.getPropId(), standardItem.getPropName());
        }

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
            // With no color left selected, the banner falls back to the product pictures.
            if (isnoClick) {
                tvSelectColor.setText("");
                //资料清空，显示banner图
                mPicListNew.clear();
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
            // Cancelling a spec that has no recorded choice does nothing further.
            if (hashMapPosition.containsKey(standardItem.getPropId())) {
                hashMapPosition.remove(standardItem.getPropId());
                // Once the last choice is removed, the SKU data is shown as for no selection.
                if (hashMapPosition.size() == 0) {
                    reViewSkuData();
                }
                // Status true with empty ids marks this spec as having no chosen value.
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

            // A pick in the color spec also syncs the color list and the label.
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
            // A repeated cancel for the same spec is ignored because its entry is already gone.
            if (hashMapPosition.containsKey(stand.getPropId())) {
                hashMapPosition.remove(stand.getPropId());
                if (hashMapPosition.size() == 0) {
                    reViewSkuData();
                    tvSelectColor.setText("");
                }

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
        @Override
        public void onItemClick(View v, BrandRecomendModel itemData, int position) {
            // Source "1" opens the area page in a web view, source "2" opens the trailer item
            // screen, and any other source does nothing.
            if (itemData.getSource().equals("1")) {
                UserManager.getPlace(itemData.getActivityAreaId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel data, String message, String responseCode, String responseJson) {
                        // Without an area URL nothing opens.
                        if (data.getAreaUrl() == null || data.getAreaUrl().isEmpty()) {
                            return;
                        }
                        String token = UserSpreManager.getInstance().getUserId();
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("activityAreaId", "" + activityAreaId);
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        // The user id is appended straight onto the area URL.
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
    List<StandardMapModle> mStandListNew = new ArrayList<>();
    MyHandler myHandler = new MyHandler(this);
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeNew = SystemClock.elapsedRealtime();//获取开机到现在的时间

            // Each timestamp is cut to whole seconds before subtracting, so the steps add up to
            // the whole-second boundaries crossed since the baseline. For example, readings of
            // 5400 ms then 6399 ms give 6 - 5 = 1 second.
            recLen = recLen - (currentTimeNew / 1000 - currentTimeFromSystemClock / 1000);
            currentTimeFromSystemClock = currentTimeNew;
            // The server time string is advanced by one per tick, not by the real elapsed time,
            // and it must hold a plain number for Long.valueOf to parse.
            dataMap.setCurrentTime(String.valueOf(Long.valueOf(dataMap.getCurrentTime()) + 1));
            // Once the fragment is detached, the tick returns before sending a message or
            // scheduling itself, so the countdown stops.
            if (ProductdetailsFragment.this.getActivity() == null) {
                return;
            }
            Message message = new Message();
            message.what = 1;
            myHandler.sendMessage(message);
            // The next tick is queued before the zero check, so it has to be removed again when
            // the countdown ends.
            myHandler.postDelayed(this, 1000);
            if (recLen <= 0) {
                myHandler.removeCallbacks(this);
                // Exactly zero reloads the product info. A negative value means more than one
                // second passed between ticks and the zero mark was skipped, so only the
                // remaining-time text is refreshed.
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
            mineTaskTime++;
            // With viewProductTime at 10, the report is sent on the tenth run, about ten seconds
            // after the first. A value of 1 or less reports on the first run.
            if (mineTaskTime >= viewProductTime) {
                memberViewProduct();
                myHandler.removeCallbacks(this);
            } else {
                myHandler.postDelayed(this, 1000);
            }
        }
    };


    ResponseResultListener callback_getCouponByActivityAreaId = new ResponseResultListener<List<CouponSingleResponse>>() {
        @Override
        public void success(List<CouponSingleResponse> data) {
            hideProgressChild();
            // Results are appended; couponList is not cleared here, so each call adds to what is
            // already there.
            couponList.addAll(data);

        }

        @Override
        public void fialed(String message, String responseCode) {
            hideProgressChild();
        }
    };
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse data) {
            // The event is posted before the toast, whatever the outcome, so listeners see every
            // response.
            EventBus.getDefault().post(new CouponListener(couponId, data));
            hideProgressChild();

            // "Success" is shown only when both flags are set; otherwise the server's own message
            // is shown.
            if (data.isMark() && data.isCanReceive()) {
                ToastUtil.showToast("领取成功");
            } else {
                ToastUtil.showToast(data.getContent());
            }

            if (preferentialDialog != null && (preferentialDialog == null || preferentialDialog.isShowing())) {
                // -1 means no coupon click is pending, so there is nothing to mark as received.
                if (preferentialSelectPosition != -1 && fromGetCouponType != -1) {
                    //设置为已领
                    if (fromGetCouponType == 1) {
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
            fromGetCouponType = -1;
            activityCouponIndex = -1;

            hideProgressChild();
        }
    };


    ResponseResultListener callback_detail = new ResponseResultListener<ProductinfolistResponse>() {
        @Override
        public void success(ProductinfolistResponse data) {
            hideError();
            dataMap = data;

            saleType = dataMap.getSaleType();
            // A null saleType leaves the adapter's earlier value in place.
            if (saleType != null) {
                colorAdapter.setSaleType(saleType);
            }


            activityId = dataMap.getActivityId();
            activityAreaId = dataMap.getActivityAreaId();
            activityType = dataMap.getActivityType();
            jumpFlow = dataMap.getJumpFlow();
            singleProductActivityId = dataMap.getSingleProductActivityId();
            isCollect = dataMap.isExist();
            //收藏
            initCollectViewStatus();





            // Reset here so the first countdown tick measures from the arrival of this response.
            currentTimeFromSystemClock = SystemClock.elapsedRealtime();//获取开机到现在的时间
            initDataView();

            if (activityType == null || activityType.equals("") || Integer.valueOf(activityType) == 0 ) {
                if (!TextUtils.isEmpty(dataMap.getActivityAreaId())) {

                }

            }

            // Details are requested only after the info response has filled dataMap.
            getProductDetail(productId);


            //更新优惠劵小弹框
            final ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
            // The coupon dialog is refreshed only while it is open and the response carries a
            // coupon list.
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
            // When earlier data exists it stays on screen, and no error page is shown.
            if (dataMap != null)
                return;
            showError(R.drawable.icon_empty_shoppingcar, "暂无数据", "点击刷新", true);
            setErrorSubmit(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads the product info from the start.
                    getProductInfoList();
                }
            });
        }
    };


}
