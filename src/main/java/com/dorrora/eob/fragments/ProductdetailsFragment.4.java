package com.dorrora.eob.fragments;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.CommentListActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ProductDetailActivity;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.PreferentialDialogModel;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.dorrora.eob.network.models.responses.GetPlaceResponseModel;
import com.dorrora.eob.network.models.responses.GetProductRelativeCouponInfoResponse;
import com.dorrora.eob.network.models.responses.NewUserCoupon;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.HtmlDialog;
import com.dorrora.eob.views.widget.dialog.NewUserCouponDialog;
import com.dorrora.eob.views.widget.dialog.PorductDetailCouponDialog;
import com.dorrora.eob.views.widget.dialog.PreferentialDialog;
import com.dorrora.eob.views.widget.dialog.ServiceExplainDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Product detail screen. Most actions read dataMap and return early while it is still null, so
 * they do nothing until the product data has been set.
 */
@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {
    private String productId;
    private String activityAreaId;

    @ViewById(R.id.relaWaterMark)
    FrameLayout relaWaterMark;

    private BannerUtil bannerUtil;
    private ProductinfolistResponse dataMap;
    PorductDetailCouponDialog porductDetailCouponDialog;
    ServiceExplainDialog serviceDialog;
    GetProductRelativeCouponInfoResponse getProductRelativeCouponInfoResponse;
    PreferentialDialog preferentialDialog;
    //红包雨
    private RedBagsRainEvent redBagsRainEvent;

    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;
    @ViewById(R.id.gototop)
    RelativeLayout gototop;
    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView;
    @ViewById(R.id.imgProductCoupon)
    FloatingImageView imgProductCoupon;
    @ViewById(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @ViewById(R.id.rvIntegra)
    RecyclerView rvIntegra;

    /**
     * Fetches coupon info for this product. On success the response is kept and the preferential
     * dialog is shown or refreshed. On failure only the progress is closed, and the previous
     * response stays.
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
        // The dialog is created once and reused. It is shown before its title and list are set.
        if (porductDetailCouponDialog == null) {
            porductDetailCouponDialog = new PorductDetailCouponDialog(getActivity());
        }
        porductDetailCouponDialog.show();
        // There is no null check here, so dataMap and its coupon map must be set before this is
        // called.
        ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
        porductDetailCouponDialog.setSubTitle(productCouponMap.getTips());
        porductDetailCouponDialog.setAdapterData(productCouponMap.getProductCouponList());

    }

    /**
     * fling(0) stops any running fling first, so leftover momentum cannot move the view after the
     * jump to the top. The alpha is reset to the same value initView sets for the top position.
     */
    void setGototop() {
        myScrollView.fling(0);
        setAlpha(0);
        myScrollView.scrollTo(0, 0);
    }

    public void showService() {
        // The service dialog is built fresh on every call. Nothing is shown until dataMap and its
        // inner data map exist.
        if (dataMap == null || dataMap.getDataMap() == null) {
            return;
        }
        serviceDialog = new ServiceExplainDialog(getActivity(), dataMap.getProductServiceList());
        serviceDialog.show();
    }

    /**
     * Nothing is shown unless the coupon response, dataMap and its preferential info are all
     * present.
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

        // Only showFlag "1" or "2" adds the activity entry. The entries are added in a fixed
        // order: activity, usable coupons, red-bag entry, receivable coupons, received coupons.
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
            PreferentialDialogModel redBags = new PreferentialDialogModel();
            redBags.setRedReceiveContent(getProductRelativeCouponInfoResponse.getRedReceiveContent());
            redBags.setShowRedReceiveGate(getProductRelativeCouponInfoResponse.isShowRedReceiveGate());
            preferentialDialogModelList.add(redBags);
        }

        //可以领取优惠券 添加到bean
        if (getProductRelativeCouponInfoResponse.getReceiveAbleCouponList() != null && getProductRelativeCouponInfoResponse.getReceiveAbleCouponList().size() > 0) {
            List<PreferentialDialogModel.ReceiveAbleCoupon> receiveAbleCoupons = new ArrayList<>();
            // Each receivable coupon gets its own list entry. Three coupons from the response add
            // three rows.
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


        // An existing dialog is reused only while it is showing, and its list is replaced in
        // place. Otherwise a new dialog is built and shown, so a dismissed dialog is never
        // reopened with stale entries.
        if (preferentialDialog != null && (preferentialDialog == null || preferentialDialog.isShowing())) {
            preferentialDialog.updateData(preferentialDialogModelList);
        } else {
            preferentialDialog = new PreferentialDialog(getActivity(), preferentialDialogModelList, preferentialDialogClickListener);
            preferentialDialog.show();
        }
    }

    /**
     * An empty userId opens login. memberType "2" or "3" opens phone binding, and "1" claims the
     * new-user coupons. Any other type does nothing. Whenever another screen opens, the
     * preferential dialog is dismissed first.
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


    void addCouponAndView() {
        showProgress();
        // The "2" here matches the "2" passed to NewUserCouponDialog below.
        UserManager.addCouponAndView("2", new PostSubscriber<List<NewUserCoupon>>().getSubscriber(new ResponseResultListener<List<NewUserCoupon>>() {
            @Override
            public void success(List<NewUserCoupon> couponViewByMerchant) {
                // An empty list means nothing new was handed out, so only a toast is shown.
                if (couponViewByMerchant.size() == 0) {
                    ToastUtil.showToast("您已领取过优惠券，不要太贪心哦~");
                } else {
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(((BaseActivity) getActivity()), "2", couponViewByMerchant, true);
                    newUserCouponDialog.show();
                    // Closing the new-user coupon dialog reloads the coupon info. That call ends
                    // in showPreferentialDialog, so the coupons just claimed appear in the
                    // preferential list.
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
     * activityType "0" leads either to the web area page (source "1") or to the trailer page
     * (source "2"). Type "101" leads to the merchant page. Every other type or source does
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
                            // A null or empty area URL opens no page. The progress is still
                            // hidden.
                            if (resultJsonData.getAreaUrl() != null && !resultJsonData.getAreaUrl().isEmpty()) {
                                String userId = UserSpreManager.getInstance().getUserId();
                                Intent intentweb = new Intent(getActivity(), WebActivity_.class);
                                intentweb.putExtra("activityAreaId", "" + activityAreaId);
                                intentweb.putExtra("show_share", "1");
                                intentweb.putExtra("ActionbarTitle", "");
                                // The userId is appended directly to the end of the returned area
                                // URL, so the URL must already end where the id belongs.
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
                // Prefixing with "" always makes the extra a String, whatever type getMchtId
                // returns.
                mchtIntent.putExtra("mchtId", "" + dataMap.getDataMap().getMchtId());
                startActivity(mchtIntent);
            }
        }


    }


    /**
     * Without a user id, the dialog is closed and login opens. Otherwise the coupon is claimed by
     * its id.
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


    public void canshuMessage() {
        // getActivity() is checked because the dialog needs a Context, and there is none once the
        // fragment is detached.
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

    void finishBlack() {
        if (getActivity() instanceof ProductDetailActivity) {
            getActivity().finish();
            ((ProductDetailActivity) getActivity()).setClickBack(true);
        } else {
            finishFragment();
        }
    }

    /**
     * The shop opens only when it is flagged open, the activity type is "101" and no activity is
     * still waiting to start.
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

    void lookAllpingjia() {
        if (dataMap == null) {
            return;
        }
        Intent commentlistintent = new Intent(getActivity(), CommentListActivity_.class);
        commentlistintent.putExtra("shareTitle", dataMap.getShareTitle());
        commentlistintent.putExtra("shareUrl", dataMap.getShareUrl());
        commentlistintent.putExtra("shareMainTitle", dataMap.getShareMainTitle());
        // The first picture is read without a size check, so picMapList must hold at least one
        // entry.
        commentlistintent.putExtra("picurl", dataMap.getPicMapList().get(0).getPic());
        commentlistintent.putExtra("productId", productId);
        startActivity(commentlistintent);
    }

    // 初始化一些数据
    private void initView() {
        // Sets up the view state once the data fields are in place.
        Glide.with(getActivity()).load(R.drawable.icon_productdetail_redbag).asGif().into(imgProductCoupon);
        mToolbar.setLeftMenuIcon(R.drawable.icon_back_login);
        setAlpha(0);
        // Nested scrolling is turned off so both lists scroll together with the outer scroll view
        // instead of on their own.
        mRecycleView.setNestedScrollingEnabled(false);
        rvIntegra.setNestedScrollingEnabled(false);
        gototop.setVisibility(View.GONE);
        //轮播
        int screanWeight = Tool.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = relaWaterMark.getLayoutParams();
        // The banner area is square, with its height set to the screen width. A 1080 px wide
        // screen gives a 1080 px tall banner.
        layoutParams.height = screanWeight;
        relaWaterMark.setLayoutParams(layoutParams);

        bannerUtil.setBannerHeight(screanWeight);

        // Red-bag rain is set up only if its event was stored before this runs.
        if (redBagsRainEvent != null) {
            initRedbagrainView(redBagsRainEvent);
        }
    }

}
