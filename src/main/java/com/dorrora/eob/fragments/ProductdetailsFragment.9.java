package com.dorrora.eob.fragments;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ChartProductEntity;
import com.dorrora.eob.models.EnumRemindType;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.models.requests.MemberViewproductRequest;
import com.dorrora.eob.network.models.requests.ProductIdRequest;
import com.dorrora.eob.network.models.responses.ProductDetailPicsResponse;
import com.dorrora.eob.network.models.responses.ProductinfolistResponse;
import com.dorrora.eob.network.models.responses.SkuModel;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.dialog.SpecificationSelectDialog;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

@EFragment(R.layout.fragment_productdetail)
public class ProductdetailsFragment extends BaseFragment {
    @ViewById(R.id.mToolbar)
    NavBarProductDetail mToolbar;
    @ViewById(R.id.scrollView)
    NestedOverScrollView myScrollView;
    @ViewById(R.id.mBottomShoppingView)
    BottomShoppingView mBottomShoppingView;
    @ViewById(R.id.textView21)
    TextView txtProductName;
    @ViewById(R.id.imgRight2)
    ImageView imgRightCollect;
    @ViewById(R.id.singMoney)
    TextView txtSingMoney;
    @ViewById(R.id.gototop)
    RelativeLayout gototop;
    @ViewById(R.id.returnBlack)
    ImageView returnBlack;
    ProductPicDetailFragment detailFragment;
    //活动类型
    private String activityType = "0";
    /**
     * Passed unchanged to every specification dialog and to its refresh.
     */
    private String jumpFlow = "0";
    private String alertType = "";

    private String productId;
    private SpecificationSelectDialog selectDialog;
    private ProductinfolistResponse dataMap;
    private boolean isCollect;
    private ProductModel productModel;
    private WebView emptyWebview;
    private SkuModel skuModel;
    private String skuSmallPic = "";
    private List<StandardMapModle> mStandList = new ArrayList<>();
    /**
     * The same map instance is handed to the dialog on creation and on every refresh.
     */
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    /**
     * Quantity multiplier used by addOrderInfo. It starts at 1.
     */
    private int quality = 1;
    /**
     * Set by dialog submits. addshoppingcar below instead holds the b argument of addShoppingCar.
     */
    private boolean addShoppingcar = false;
    private boolean addshoppingcar;
    private boolean fromBottom;

    public void getProductDetail(String productId) {
        // Pictures are fetched only once per fragment. Once the child fragment exists, later calls
        // do nothing.
        if (detailFragment != null)
            return;
        ProductIdRequest request = new ProductIdRequest(productId);
        addSubscription(new InterfaceManager().getProductDetail(request, new ResultResponseListener<ProductDetailPicsResponse>() {
            @Override
            public void success(ProductDetailPicsResponse response, String code, String message, String extra) {
                // The view may already be gone when the response arrives, and then all UI work is
                // skipped.
                if (myScrollView == null)
                    return;
                // dataMap must already be loaded when this response arrives, because it is read
                // without a null check. The footprint, the picture list and hideProgress only
                // happen when the audit status is not "1".
                if (!dataMap.getAuditStatus().equals("1")) {
                    addMemberFootprint();
                    if (detailFragment == null) {
                        detailFragment = ProductPicDetailFragment_.builder().build();
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(R.id.fragment_piclist, detailFragment, detailFragment.getClass().getName());
                        // Allowing state loss keeps the add from throwing if the response comes
                        // after the host has saved its state.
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

    private void memberViewProduct() {
        MemberViewproductRequest request = new MemberViewproductRequest();
        // memberId comes from the cached login. The request is sent with a null listener.
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.productId = productId;
        HttpInterfaceManager.memberViewProduct(ProductdetailsFragment.class.getName(), request, null);
    }

    /**
     * 客服
     */
    public void setServer(String customerServiceSoftType) {
        // Without a customer-service type there is no chat entry. Users without a member id are
        // sent to login instead.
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
        // The first non-empty picture becomes the chat card image. It stays an empty string if no
        // picture has one.
        for (PictureModel model : dataMap.getPicMapList()) {
            if (!TextUtils.isEmpty(model.getPic())) {
                mainImg = model.getPic();
                break;
            }
        }
        // Name and price come from the displayed text, so they match what the user currently sees.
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

    public void initCollectViewStatus() {
        // A collected product shows the white icon, otherwise the black one. The toolbar gets the
        // same flag.
        if (isCollect) {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_white);
            mToolbar.setRightCollectBackGroud(isCollect);
        } else {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_black);
            mToolbar.setRightCollectBackGroud(isCollect);
        }
    }

    /**
     * a is kept as fromBottom and b as addshoppingcar, both before the product data check. A null
     * dataMap or inner data map ends the call after that.
     */
    public void addShoppingCar(boolean a, boolean b) {
        // Member type "3" is sent to phone binding before any other check, even when product data
        // is not loaded yet.
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return;
        }
        this.fromBottom = a;
        this.addshoppingcar = b;
        if (dataMap == null || dataMap.getDataMap() == null)
            return;
        if (dataMap.getDataMap() != null) {
            //库存为0 直接返回
            if (dataMap.getDataMap().getStock() != null && dataMap.getDataMap().getStock().equals("0")) {
                if (a) {
                    return;
                }
            }
        }
        // All three times must parse as longs before any branch runs, even on the non-bottom path
        // that never uses them. A null or non-numeric value throws NumberFormatException here.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long startTime = Long.valueOf(dataMap.getActivityBeginTime());
        long endTime = Long.valueOf(dataMap.getActivityEndTime());
        if (a) {
            // Type "101" checks only that a user id exists. The member type is read but not used
            // here.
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
                // The dialog is built once and then reused. Its submit override is fixed at
                // creation, so whichever branch first creates it decides whether later submits add
                // to the cart or fetch deposit order info. Later calls toggle it: a showing dialog
                // is dismissed, and a hidden one gets fresh data and is shown.
                if (selectDialog == null) {
                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                            onSelectListener, productModel, productId, a, b, activityType, currentTime, startTime, endTime
                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                        @Override
                        public void getsubmitData(String productid, String id, boolean b) {
                            ProductdetailsFragment.this.addShoppingcar = b;
                            addShoppingCart(id);
                        }
                    };
                    selectDialog.show();
                } else {
                    if (selectDialog.isShowing()) {
                        selectDialog.dismiss();
                    } else {
                        selectDialog.setNewData(hashMapPosition, skuModel, a, b, activityType, currentTime, startTime, endTime,
                                dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                        selectDialog.show();
                    }
                }
            } else if ("11".equals(activityType) && Long.valueOf(dataMap.getPreheatTime()) <= currentTime && currentTime < startTime
                    || (dataMap.getDataMap().getPreSellAuditStatus().equals("2"))) {
                String id = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                // Member type "1" gets the deposit dialog, "2" goes to phone binding with
                // registration hidden, and anything else goes to login.
                if (memberType.equals("1")) {
                    if (selectDialog == null) {
                        selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                                productModel, productId, a, b, activityType, currentTime, startTime, endTime
                                , dataMap.getDataMap().getStock(), skuSmallPic, dataMap.getDataMap().getPreSellAuditStatus(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                            // A presale submit fetches deposit order info and closes the dialog
                            // itself, unlike the cart dialogs.
                            @Override
                            public void getsubmitData(String productid, String id, boolean b) {
                                ProductdetailsFragment.this.addShoppingcar = b;
                                getPayDepositOrderInfo(id);
                                dismiss();
                            }
                        };
                        selectDialog.show();
                    } else {
                        if (selectDialog.isShowing()) {
                            selectDialog.dismiss();
                        } else {
                            selectDialog.setNewData(hashMapPosition, skuModel, a, b, activityType, currentTime, startTime, endTime,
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
                // Before the activity starts, the button toggles a sale reminder: an existing one
                // is cancelled, otherwise one is added. At or after the end time no branch
                // matches, and the tap does nothing.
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
                    String id = UserSpreManager.getInstance().getUserId();
                    String memberType = UserSpreManager.getInstance().getMemberType();
                    if (TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                    } else {
                        // Type "4" also requires member type "1". Other types need only a user id.
                        if (activityType.equals("4")) {
                            if (memberType.equals("1")) {
                                if (selectDialog == null) {
                                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                                            productModel, productId, a, b, activityType, currentTime, startTime, endTime
                                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                        @Override
                                        public void getsubmitData(String productid, String id, boolean b) {
                                            ProductdetailsFragment.this.addShoppingcar = b;
                                            addShoppingCart(id);
                                        }
                                    };
                                    selectDialog.show();
                                } else {
                                    if (selectDialog.isShowing()) {
                                        selectDialog.dismiss();
                                    } else {
                                        selectDialog.setNewData(hashMapPosition, skuModel, a, b, activityType, currentTime, startTime, endTime,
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
                                        productModel, productId, a, b, activityType, currentTime, startTime, endTime
                                        , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                    @Override
                                    public void getsubmitData(String productid, String id, boolean b) {
                                        ProductdetailsFragment.this.addShoppingcar = b;
                                        addShoppingCart(id);
                                    }
                                };
                                selectDialog.show();
                            } else {
                                if (selectDialog.isShowing()) {
                                    selectDialog.dismiss();
                                } else {
                                    selectDialog.setNewData(hashMapPosition, skuModel, a, b, activityType, currentTime, startTime, endTime,
                                            dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                    selectDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // When the call is not from the bottom bar, only the member type decides. Activity
            // times and type are ignored.
            String memberType = UserSpreManager.getInstance().getMemberType();
            if (memberType.equals("1")) {
                if (selectDialog == null) {
                    selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition, onSelectListener,
                            productModel, productId, a, b, activityType, currentTime, startTime, endTime
                            , dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                        @Override
                        public void getsubmitData(String productid, String id, boolean b) {
                            ProductdetailsFragment.this.addShoppingcar = b;
                            addShoppingCart(id);
                        }
                    };
                    selectDialog.show();
                } else {
                    if (selectDialog.isShowing()) {
                        selectDialog.dismiss();
                    } else {
                        selectDialog.setNewData(hashMapPosition, skuModel, a, b, activityType, currentTime, startTime, endTime,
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

    private void addAlert(int id) {
        // alertType records which request was sent last, since add and cancel share
        // callback_alert.
        alertType = "addAlert";
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_alert);
        UserManager.addRemindSale(EnumRemindType.GoodsSale, String.valueOf(id), subscriber);
    }

    private void cancleAlert(int id) {
        alertType = "cancleAlert";
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_alert);
        UserManager.deleteRemindSale(String.valueOf(id), "2", subscriber);
    }

    private void getUserInfo() {
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(subscriber);
    }


    @Override
    public void onDestroy() {
        // When the host is JupshReceiveActivity, leaving the product page also finishes that
        // activity.
        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        }
        super.onDestroy();
        if (selectDialog != null) {
            selectDialog = null;
        }
        EventBus.getDefault().unregister(this);
        if (emptyWebview != null) {
            // The WebView is detached from its parent before destroy(), which the platform WebView
            // expects to be called only on a view removed from the hierarchy.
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

    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {

        @Override
        public void success(UserInfoResponse data) {
            userInfo = data;
            hideProgressChild();
        }

        @Override
        public void fialed(String result, String code) {

        }
    };

    private String replaceImgStyle(String msg) {
        // The exact style block is dropped first, then every double-quoted style attribute
        // together with its name. For example, <img style="width:1px" src="a"> becomes <img
        // src="a">. Single-quoted or empty style attributes are left in place.
        String applyAfter = msg.replace("<style>img {display: block;width: 100%;border: none;}</style>", "");
        Pattern patt = Pattern.compile("style=\"([^\"]+)\"");
        java.util.regex.Matcher m = patt.matcher(applyAfter);  // 新内容存入m
        applyAfter = m.replaceAll("");  // 去掉style里的内容
        return applyAfter;
    }

    private void addOrderInfo(String skuid) {
        showProgressChild();
        // The total uses the product sale price times quality, not the chosen SKU's price. A sale
        // price of 12.5 with quality 2 gives 25.0 before Tool.formatPrice.
        String totoPrice = Tool.formatPrice(Double.valueOf(dataMap.getDataMap().getSalePrice()) * quality, 2);
        UserManager.gerPayOrderInfo("", skuid, totoPrice, "", "", "", "", "",
                new PostSubscriber<>().getSubscriber(callback_addorder));
    }


    /**
     * The toolbar fades in over the first 100 units of scroll. At 0 or less, as in overscroll, it
     * is transparent and the black back button shows. At 100 or more it is opaque and the
     * go-to-top button shows. In between alpha grows linearly: 40 gives 0.4, and the back button
     * stays hidden.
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


}
