/*
 * Routes the app to a target screen from several kinds of links: a deep-link Uri with a pageName
 * query parameter (intentPages), a push payload with a type string (intentJupshPage), and numeric
 * link types from decorated modules and banners (the two intentResource methods). Each entry point
 * stores the activity it was given in a field. The coupon callback, the fragment-closing helper
 * and the SVIP dialog all use that stored activity, so one of those entry points must run before
 * them. Callers set fromType and flashIntenModel beforehand. fromType decides whether coupons are
 * claimed directly and with which source code, and flashIntenModel supplies extras when a
 * FlashActivity flow opens the main screen.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.dorrora.eob.activities.CategoryListActivity;
import com.dorrora.eob.activities.ComplainQARActivity_;
import com.dorrora.eob.activities.CouponActivity_;
import com.dorrora.eob.activities.FlashActivity;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.NewBrandGroupActivity_;
import com.dorrora.eob.activities.NewBrandGroupSecondLevelActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.SeckillActivity_;
import com.dorrora.eob.activities.ShopMallListActivity_;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.WebViewErrorActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.activities.videoarea.VideAreaActivity_;
import com.dorrora.eob.activities.videoarea.VideoPlayActivity_;
import com.dorrora.eob.fragments.PLFragment;
import com.dorrora.eob.fragments.PLFragment_;
import com.dorrora.eob.fragments.SeckillFragmentNew;
import com.dorrora.eob.fragments.SeckillFragmentNew_;
import com.dorrora.eob.fragments.StatuDetailFragment;
import com.dorrora.eob.fragments.StatuDetailFragment_;
import com.dorrora.eob.fragments.TrailerItemNewFragment;
import com.dorrora.eob.fragments.TrailerItemNewFragment_;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.DataCleanManager;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.FlashIntenModel;
import com.dorrora.eob.models.ModuleMapListModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.APICommon;
import com.dorrora.eob.network.models.responses.GetPlaceResponseModel;
import com.dorrora.eob.network.models.responses.ReceiveCouponResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.HomeCustomCouponDialog;
import com.dorrora.eob.views.widget.dialog.NotitleAlertDialog;

import java.util.List;

import rx.Subscriber;

public class IntentMethod {

    /**
     * Set only by intentPages. The getPlace callbacks there read it through IntentMethod.this
     * rather than through the method parameter.
     */
    private JupshReceiveActivity mActivity;
    /**
     * Activity passed to the latest intentJupshPage or intentResource call on this instance. The
     * coupon callback, CloseFragmentFromMainActivity and showSvipAlertDialog read it, so each new
     * routing call changes the activity they act on.
     */
    private BaseActivity baseActivity;
    /**
     * Source markers compared against fromType. The coupon-center and express-news sources skip
     * the msgType filter for coupon links. The custom-dialog source sends fromAction "7" when
     * claiming and shows the returned coupon list in a dialog.
     */
    public static final String FROM_COUPON_CENTER_BOTTOM = "from_coupon_center";
    public static final String FROM_HOME_EXPRESS_NEWS = "from_home_express_news";
    public static final String FROM_HOME_CUSTOM_DIALOG = "from_home_custom_dialog";
    /**
     * Empty by default, which matches none of the FROM_ constants. Coupon links then apply their
     * msgType filter, and claims send an empty fromAction.
     */
    private String fromType = "";

    /**
     * Boot data forwarded as the isDownLoadFlashPicture and systemBootPage extras whenever a
     * FlashActivity flow opens MainActivity_. Every use checks it for null, so it may stay unset,
     * and systemBootPage is added only when getResponse is non-null.
     */
    public FlashIntenModel flashIntenModel;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public FlashIntenModel getFlashIntenModel() {
        return flashIntenModel;
    }

    public void setFlashIntenModel(FlashIntenModel flashIntenModel) {
        this.flashIntenModel = flashIntenModel;
    }

    public IntentMethod() {

    }

    public IntentMethod(FlashIntenModel flashIntenModel) {
        this.flashIntenModel = flashIntenModel;
    }


    /**
     * Dispatches a deep-link Uri on its pageName parameter. A null Uri does nothing. A missing,
     * empty or unsupported pageName calls finishActivity(true) and returns early, so
     * setFinishFromUri is reached only by the handled pages. Absent query parameters come back
     * null and go into extras or bundles as null.
     */
    public void intentPages(JupshReceiveActivity mActivity, Uri uri) {
        if (uri == null) {
            return;
        }
        // Stored before any branch so the getPlace callbacks, which use
        // IntentMethod.this.mActivity, have an activity to start screens from.
        this.mActivity = mActivity;
        // getQueryParameter returns null when the key is absent, which TextUtils.isEmpty treats
        // the same as an empty value.
        String pageName = uri.getQueryParameter("pageName");

        if (TextUtils.isEmpty(pageName)) {
            mActivity.finishActivity(true);
            return;
        }

        Intent intent;
        // The product id travels under the key propValId, the same key the other product routes in
        // this class use.
        if ("productDetailPage".equals(pageName)) {
            String productId = uri.getQueryParameter("productId");
            String activityAreaId = uri.getQueryParameter("activityAreaId");
            String activityId = uri.getQueryParameter("activityId");
            String productType = uri.getQueryParameter("productType");
            intent = new Intent(mActivity, ProductDetailActivity_.class);
            intent.putExtra("propValId", productId);
            intent.putExtra("productType", productType);
            intent.putExtra("activityAreaId", activityAreaId);
            intent.putExtra("activityId", activityId);
            mActivity.startActivity(intent);

        } else if (pageName.equals("areaPage")) {
            // Only this branch clears the cache, and it does so before the area lookup is issued.
            DataCleanManager.clearAllCache(mActivity);
            final String activityAreaId = uri.getQueryParameter("activityAreaId");

            // The area's URL comes from the server. A non-empty areaUrl opens the web page with
            // the user id appended. An empty areaUrl opens the main screen and tells it by local
            // broadcast to show the home tab.
            UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                @Override
                public void success(GetPlaceResponseModel model, String code, String message, String data) {
                    Intent intent;
                    if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {
                        String userId = UserSpreManager.getInstance().getUserId();
                        intent = new Intent(IntentMethod.this.mActivity, WebActivity_.class);
                        // Concatenating with "" turns a null area id into the string "null" rather
                        // than a null extra.
                        intent.putExtra("activityAreaId", activityAreaId + "");
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL",
                                model.getAreaUrl() + userId);
                        IntentMethod.this.mActivity.startActivity(intent);
                    } else {
                        intent = new Intent(IntentMethod.this.mActivity, MainActivity_.class);
                        IntentMethod.this.mActivity.startActivity(intent);
                        // The SetTab broadcast goes out right after startActivity. Being a local
                        // broadcast, it reaches only receivers registered in this process at the
                        // moment it is sent.
                        intent = new Intent("android.intent.action.SetTab");
                        intent.putExtra("curturnPage", "homefragment");
                        LocalBroadcastManager.getInstance(IntentMethod.this.mActivity).sendBroadcast(intent);
                    }
                    // Both success outcomes finish the deep-link activity once the next screen has
                    // been started.
                    IntentMethod.this.mActivity.finish();
                }

                @Override
                public void fialed(String code, String message) {
                    Intent intent;
                    intent = new Intent(IntentMethod.this.mActivity, MainActivity_.class);
                    IntentMethod.this.mActivity.startActivity(intent);
                    intent = new Intent("android.intent.action.SetTab");
                    intent.putExtra("curturnPage", "homefragment");
                    LocalBroadcastManager.getInstance(IntentMethod.this.mActivity).sendBroadcast(intent);
                }
            });
        } else if (pageName.equals("activityPage")) {
            String activityId = uri.getQueryParameter("activityId");
            // Fragment pages are shown inside the current activity through showFragment instead of
            // starting a new activity, and the activity is kept.
            TrailerItemNewFragment createVideoClassifyFragment = TrailerItemNewFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            createVideoClassifyFragment.setArguments(bundle);
            mActivity.showFragment(createVideoClassifyFragment);

        } else if (pageName.equals("catalogPage")) {
            String tabTitle = uri.getQueryParameter("tabTitle");
            String adCatalog = uri.getQueryParameter("adCatalog");
            String productTypeId = uri.getQueryParameter("productTypeId");
            PLFragment plFragment = PLFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("tabTitle", tabTitle);
            bundle.putString("adCatalog", adCatalog);
            // The Uri's productTypeId reaches the fragment under the bundle key categoryId.
            bundle.putString("categoryId", productTypeId);
            plFragment.setArguments(bundle);
            mActivity.showFragment(plFragment);

        } else if (pageName.equals("seckillPage")) {
            SeckillFragmentNew seckillFragment = SeckillFragmentNew_.builder().build();
            mActivity.showFragment(seckillFragment);

        } else if (pageName.equals("shoppingMall")) {
            String mchtid = uri.getQueryParameter("mchtid");
            intent = new Intent(mActivity, MechatActivity_.class);
            intent.putExtra("mchtId", mchtid);
            mActivity.startActivity(intent);
            // The merchant page replaces the deep-link activity, which is finished right after the
            // merchant screen is started.
            mActivity.finish();

        } else if (pageName.equals("H5Page") && isShopPage(uri.getQueryParameter("webUrl"))) {
            String webTitle = uri.getQueryParameter("webTitle");
            String webUrl = uri.getQueryParameter("webUrl");
            String userId = UserSpreManager.getInstance().getUserId();
            intent = new Intent(mActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", webTitle);
            intent.putExtra("URL",
                    webUrl + userId);
            mActivity.startActivity(intent);
        } else {//不支持
            // Unsupported or rejected pages show the upgrade-required toast, close the activity,
            // and return before setFinishFromUri.
            ToastUtil.showToast(mActivity, "对不起，操作此功能需要升级版本");
            mActivity.finishActivity(true);
            return;
        }
        // Reached only by the handled branches. It marks the activity as having been driven by a
        // Uri.
        if (null != mActivity) {
            mActivity.setFinishFromUri(true);
        }
    }


    /** 外部链接只打开本商城域名(与接口同域)下的网页 */
    private static boolean isShopPage(String webUrl) {
        // A null webUrl, or one that parses to no host, gives a null host, and the method then
        // returns false.
        String host = webUrl == null ? null : Uri.parse(webUrl).getHost();
        String apiHost = Uri.parse(APICommon.BASE_URL).getHost();
        // Keeps everything after the first dot, so host "api.y.z" gives domain "y.z". A host with
        // no dot gives indexOf -1, and substring(0) keeps the whole host.
        String domain = apiHost.substring(apiHost.indexOf('.') + 1);
        // Accepts the domain itself or any subdomain: "y.z" and "m.y.z" pass, while "xy.z" fails
        // because the suffix check needs the leading dot.
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    /**
     * Routes a push message by its type string. An empty type means a product when id is present,
     * and the home tab otherwise. Known numeric codes pick the target, and any other type opens
     * MainActivity_ and finishes. Types 2, 3, 4 and 103, and an empty type with an id, keep the
     * activity open. The other branches finish it, with type 1 doing so inside its lookup
     * callbacks.
     */
    public void intentJupshPage(BaseActivity baseactivity, String type, final String id, final String activityAreaId, String activityName, String url) {
        // Kept in the field because the getPlace callbacks and the shared helpers read
        // baseActivity, not the parameter.
        this.baseActivity = baseactivity;
        Intent intent;
        if (TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(id)) {

                // With no type, a non-empty id is treated as a product id and only activityAreaId
                // is forwarded with it.
                intent = new Intent(baseActivity, ProductDetailActivity_.class);

                intent.putExtra("propValId", id);
                intent.putExtra("activityAreaId", activityAreaId);
                baseActivity.startActivity(intent);
            } else {
                intent = new Intent(baseActivity, MainActivity_.class);
                baseActivity.startActivity(intent);
                intent = new Intent("android.intent.action.SetTab");
                intent.putExtra("curturnPage", "homefragment");
                LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
                baseActivity.finish();
            }


        } else if (type.equals("1")) {

            // Same area lookup as the areaPage deep link. Here the activity is finished in every
            // callback outcome, including failure.
            UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                @Override
                public void success(GetPlaceResponseModel model, String code, String message, String data) {
                    Intent intent;
                    if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {
                        String userId = UserSpreManager.getInstance().getUserId();
                        intent = new Intent(baseActivity, WebActivity_.class);
                        intent.putExtra("activityAreaId", activityAreaId + "");
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL",
                                model.getAreaUrl() +
                                        userId);


                        baseActivity.startActivity(intent);
                        baseActivity.finish();

                    } else {
                        intent = new Intent(baseActivity, MainActivity_.class);
                        baseActivity.startActivity(intent);
                        intent = new Intent("android.intent.action.SetTab");
                        intent.putExtra("curturnPage", "homefragment");
                        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
                        baseActivity.finish();
                    }
                }

                @Override
                public void fialed(String code, String message) {
                    Intent intent;
                    intent = new Intent(baseActivity, MainActivity_.class);
                    baseActivity.startActivity(intent);
                    intent = new Intent("android.intent.action.SetTab");
                    intent.putExtra("curturnPage", "homefragment");
                    LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);

                    baseActivity.finish();
                }
            });

        } else if (type.equals("2")) {
            TrailerItemNewFragment trailerItem = TrailerItemNewFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("activityName", activityName);
            bundle.putString("activityId", id);
            trailerItem.setArguments(bundle);
            // Shown through showActivityFragment in the current activity, with both the activity
            // name and the id as arguments.
            baseActivity.showActivityFragment(trailerItem);
        } else if (type.equals("3")) {
            intent = new Intent(baseActivity, CouponActivity_.class);
            baseActivity.startActivity(intent);
        } else if (type.equals("4")) {
            StatuDetailFragment statuDetailFragment = StatuDetailFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("erviceOrderId", id);
            statuDetailFragment.setArguments(bundle);
            baseActivity.showActivityFragment(statuDetailFragment);
        } else if (type.equals("5")) {
            LogUtil.E("StatuDetailFragment", "callback_appealOrderId  " + id);
            intent = new Intent(baseActivity, ComplainQARActivity_.class);
            // The appeal id is parsed into an Integer extra, so id must be a decimal integer
            // string. Integer.valueOf throws NumberFormatException for anything else, including
            // null.
            intent.putExtra("appealOrderId", Integer.valueOf(id));
            baseActivity.startActivity(intent);
            baseActivity.finish();
        } else if (type.equals("6")) {
            intent = new Intent(baseActivity, OrderDetailActivity_.class);
            // statu is always "3" for sub-orders opened from a push.
            intent.putExtra("statu", "3");
            intent.putExtra("subOrderId", id);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        } else if (type.equals("7")) {//h5外链
            String userId = UserSpreManager.getInstance().getUserId();
            intent = new Intent(baseActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", "");
            // Appends memberId and sys=android, picking the separator by whether a '?' appears
            // after the first character. "p?a=1" becomes "p?a=1&memberId=U&sys=android", and "p"
            // becomes "p?sys=android&memberId=U". A '?' at index 0 gives indexOf 0 and is handled
            // as if there were no query. url must be non-null here.
            intent.putExtra("URL", url.indexOf("?") > 0 ? url + "&memberId=" + userId + "&sys=android" : url + "?sys=android&memberId=" + userId);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        } else if (type.equals("10")) {
            intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
            intent.putExtra("brandTeamTypeId", id);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        } else if (type.equals("103")) {
            SeckillFragmentNew seckillFragment = SeckillFragmentNew_.builder().build();
            baseActivity.showActivityFragment(seckillFragment);
        } else if (type.equals("107")) {
            String userId = UserSpreManager.getInstance().getUserId();
            intent = new Intent(baseActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", "");
            // Builds the URL exactly as type 7 does, then starts the web page and finishes.
            intent.putExtra("URL", url.indexOf("?") > 0 ? url + "&memberId=" + userId + "&sys=android" : url + "?sys=android&memberId=" + userId);

            baseActivity.startActivity(intent);
            baseActivity.finish();
        } else if (type.equals("113")) {
            // Types 113 and 114 only close the current activity and start nothing.
            baseActivity.finish();
        } else if (type.equals("114")) {
            baseActivity.finish();
        } else {
            // Any other type opens the main screen without a SetTab broadcast and finishes.
            intent = new Intent(baseActivity, MainActivity_.class);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        }
    }


    /**
     * Routes a decorated-module tap by its numeric link type. linkValue carries the id or code,
     * url carries the web address or second-level ids, and model is read only for type 11. No
     * branch here finishes the activity. Types without a case show the upgrade-required toast.
     */
    public void intentResourceStateDecorationMethod(final BaseActivity context, int type, final String linkValue, final String url, final ModuleMapListModel model) {
        baseActivity = context;
        Intent intent;
        switch (type) {
            case 1:
                // An empty area URL opens the error page, and a non-empty one opens the web page
                // with the user id appended. Failure is ignored, which leaves the user on the
                // current screen.
                UserManager.getPlace(linkValue, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel placeModel, String code, String message, String data) {
                        if (TextUtils.isEmpty(placeModel.getAreaUrl())) {
                            Intent intent;
                            intent = new Intent(context, WebViewErrorActivity_.class);
                            context.startActivity(intent);

                        } else {
                            Intent intent;
                            String userId = UserSpreManager.getInstance().getUserId();
                            intent = new Intent(context, WebActivity_.class);
                            intent.putExtra("activityAreaId", linkValue + "");
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL",
                                    placeModel.getAreaUrl() + userId);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void fialed(String code, String message) {
                    }
                });
                break;

            case 2: {
                TrailerItemNewFragment trailerItem = TrailerItemNewFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("activityId", linkValue);
                trailerItem.setArguments(bundle);
                // Uses showFragment, while the push route shows the same fragment through
                // showActivityFragment.
                baseActivity.showFragment(trailerItem);
                break;
            }

            case 3:
                intent = new Intent(baseActivity, ProductDetailActivity_.class);
                intent.putExtra("propValId", linkValue);
                // Empty strings are put for activityId and activityAreaId rather than leaving the
                // extras absent.
                intent.putExtra("activityId", "");
                intent.putExtra("activityAreaId", "");
                baseActivity.startActivity(intent);
                break;

            case 4:
                // 淘宝、天猫链接不打开
                if (url != null && (url.contains("taobao") || url.contains("tmall"))) {
                    break;
                }
                intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", url);
                baseActivity.startActivity(intent);
                break;

            case 5:
                // linkValue selects a feature page: 3 is the seckill fragment, 12 the brand group,
                // 24 the video area and 26 the coupon center. Values 25, 27, 28 and 29 do nothing,
                // and anything else shows the upgrade toast. linkValue must be non-null because
                // equals is called on it.
                if (linkValue.equals("3")) {//秒杀
                    SeckillFragmentNew seckillFragment = SeckillFragmentNew_.builder().build();
                    baseActivity.showFragment(seckillFragment);

                } else if (linkValue.equals("12")) {
                    intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                    baseActivity.startActivity(intent);

                } else if (linkValue.equals("24")) {
                    intent = new Intent(baseActivity, VideAreaActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (linkValue.equals("25")) {

                } else if (linkValue.equals("26")) {
                    intent = new Intent(baseActivity, CouponActivity_.class);
                    baseActivity.startActivity(intent);

                } else if (linkValue.equals("27") || linkValue.equals("28") || linkValue.equals("29")) {

                } else {
                    ToastUtil.showToast(baseActivity, "对不起，操作此功能需要升级版本");
                }
                break;

            case 6:
                intent = new Intent(baseActivity, ShopMallListActivity_.class);
                intent.putExtra("isLoadSearchName", false);
                intent.putExtra("categoryItemLinkValue", linkValue);
                // Link type "2" is fixed for category lists, in both the module and banner routes.
                intent.putExtra("categoryItemLinkType", "2");
                baseActivity.startActivity(intent);
                break;

            case 9:
                intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", url);
                baseActivity.startActivity(intent);
                break;

            case 11:
                // Coupon claims. For normal sources, a claim happens only when msgType is
                // non-empty, is not 1 or 2, and is not 3 with isCountDown true. So msgType "3"
                // with isCountDown false does claim. The coupon-center and express-news sources
                // skip that filter. Both paths then require a logged-in member and send others to
                // login with resultLogin. They also block recType "4" coupons for non-SVIP users
                // with a dialog.
                if (!FROM_COUPON_CENTER_BOTTOM.equals(fromType) && !FROM_HOME_EXPRESS_NEWS.equals(fromType)) {
                    if (TextUtils.isEmpty(model.getMsgType())
                            || model.getMsgType().equals("1") || model.getMsgType().equals("2") || (model.getMsgType().equals("3") && model.isCountDown())) {//不处理


                    } else {
                        // An empty member id in the cached login response counts as logged out.
                        // The return leaves the method without claiming.
                        if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
                            intent = new Intent(baseActivity, LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            baseActivity.startActivity(intent);
                            return;

                        }
                        if (!TextUtils.isEmpty(linkValue)) {

                            UserInfoResponse userInfoResponse = UserSpreManager.getInstance().getUserInfoResponseCache();
                            // isSvip must be exactly "1". Any other value, including null, counts
                            // as non-SVIP for recType "4".
                            if ("4".equals(model.getRecType()) && !"1".equals(userInfoResponse.getIsSvip())) {
                                showSvipAlertDialog();
                                return;
                            }
                            // The outcome arrives in callback_getcouponbyid, which reads
                            // baseActivity and fromType when the reply comes. Changing either on
                            // this instance before then changes what the reply does.
                            getcouponByid(linkValue, (BaseActivity) baseActivity);

                        }
                    }
                } else {
                    if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
                        intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        baseActivity.startActivity(intent);
                        return;
                    }
                    if (!TextUtils.isEmpty(linkValue)) {
                        UserInfoResponse userInfoResponse = UserSpreManager.getInstance().getUserInfoResponseCache();
                        if ("4".equals(model.getRecType()) && !"1".equals(userInfoResponse.getIsSvip())) {
                            showSvipAlertDialog();
                            return;
                        }
                        getcouponByid(linkValue, (BaseActivity) baseActivity);
                    }
                }
                break;

            case 12:
                // Open BaseFragments are closed first. MainActivity_ then gets gotoJumpShopmall
                // "1" and the catalog to jump to.
                CloseFragmentFromMainActivity();
                intent = new Intent(baseActivity, MainActivity_.class);
                intent.putExtra("gotoJumpShopmall", "1");
                intent.putExtra("jumpCatalog", linkValue);
                baseActivity.startActivity(intent);
                break;

            case 13:
                intent = new Intent(baseActivity, MechatActivity_.class);
                intent.putExtra("mchtId", linkValue);
                baseActivity.startActivity(intent);
                break;

            case 15:
                intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                intent.putExtra("brandTeamTypeId", linkValue);
                baseActivity.startActivity(intent);
                break;

            case 16:
                intent = new Intent(baseActivity, NewBrandGroupSecondLevelActivity_.class);
                // For type 16 the url argument, not linkValue, carries the second-level type ids.
                intent.putExtra("productType2Ids", url);
                baseActivity.startActivity(intent);

                break;

            case 32:
                intent = new Intent(baseActivity, VideoPlayActivity_.class);
                intent.putExtra("video_id", linkValue);
                baseActivity.startActivity(intent);
                break;

            case 35:
                intent = new Intent(baseActivity, CouponActivity_.class);
                baseActivity.startActivity(intent);
                break;

            case 40:
                // Type 40 is accepted as a no-op, so it does not reach the upgrade toast.
                break;

            case 41:
                // Started through a static helper that takes only the link value and no Context.
                CategoryListActivity.start(linkValue);
                break;

            default:
                ToastUtil.showToast(baseActivity, "对不起，操作此功能需要升级版本");

        }
    }

    /**
     * Routes a banner tap by numeric type, with value holding the id, code or URL. The numbering
     * differs from intentResourceStateDecorationMethod: for example, type 2 starts an activity
     * rather than a fragment, and type 28 rather than 12 jumps to a catalog. When called from
     * FlashActivity, several branches open MainActivity_ with the flashIntenModel extras.
     */
    public void intentResourceBannerMethod(final BaseActivity context, int type, final String value) {

        baseActivity = context;
        Intent intent;
        switch (type) {
            case 1:
                UserManager.getPlace(value, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel model, String code, String message, String data) {
                        if (TextUtils.isEmpty(model.getAreaUrl())) {
                            Intent intent;
                            intent = new Intent(context, WebViewErrorActivity_.class);
                            context.startActivity(intent);

                        } else {
                            Intent intent;
                            String userId = UserSpreManager.getInstance().getUserId();
                            intent = new Intent(context, WebActivity_.class);
                            intent.putExtra("activityAreaId", value + "");
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL",
                                    model.getAreaUrl() + userId);


                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void fialed(String code, String message) {
                        // A failed lookup acts only for a FlashActivity caller, which moves on to
                        // MainActivity_ with the boot extras and finishes. Other callers see
                        // nothing.
                        if (context instanceof FlashActivity) {
                            Intent intent = new Intent(baseActivity, MainActivity_.class);
                            if (flashIntenModel != null){
                                intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                                if (flashIntenModel.getResponse() != null) {
                                    intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                                }
                            }
                            baseActivity.startActivity(intent);
                            baseActivity.finish();
                        }
                    }
                });

                break;

            case 2:

                // Banner type 2 starts a separate activity for the activity id instead of showing
                // a fragment.
                intent = new Intent(baseActivity, TrailerItemNewActivity_.class);
                intent.putExtra("activityId", value);
                baseActivity.startActivity(intent);
                break;

            case 3:

                intent = new Intent(baseActivity, ProductDetailActivity_.class);
                intent.putExtra("propValId", value);
                baseActivity.startActivity(intent);
                // Only propValId is sent, with no activity or area ids, unlike the module route.
                break;

            case 4:
                // 淘宝、天猫链接不打开
                if (value != null && (value.contains("taobao") || value.contains("tmall"))) {
                    break;
                }
                intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", value);
                baseActivity.startActivity(intent);
                break;

            case 5:
                // Type 5 acts only from FlashActivity, where it continues to MainActivity_ and
                // finishes. From any other activity it does nothing.
                if (context instanceof FlashActivity) {
                    intent = new Intent(baseActivity, MainActivity_.class);
                    if (flashIntenModel != null) {
                        intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                        if (flashIntenModel.getResponse() != null) {
                            intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                        }
                    }
                    baseActivity.startActivity(intent);
                    baseActivity.finish();
                }
                break;

            case 6:
                // value 3 opens the seckill activity, 12 the brand group, and 15 closes open
                // fragments unless the caller is FlashActivity. Other values do nothing and show
                // no toast. value must be non-null.
                if (value.equals("3")) {
                    intent = new Intent(baseActivity, SeckillActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (value.equals("12")) {
                    intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (value.equals("15")) {
                    if (!(baseActivity instanceof FlashActivity)) {
                        CloseFragmentFromMainActivity();
                    }
                }
                break;

            case 7:
                // Opens value as a URL with no filtering, unlike type 4, which drops taobao and
                // tmall links.
                intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", value);
                baseActivity.startActivity(intent);
                break;

            case 8:
            // Types 8 and 12 are accepted no-ops.
            case 12:
                break;

            case 9:
                intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                intent.putExtra("brandTeamTypeId", value);
                baseActivity.startActivity(intent);
                break;

            case 10:
                intent = new Intent(baseActivity, MechatActivity_.class);
                intent.putExtra("mchtId", value);
                baseActivity.startActivity(intent);
                break;

            case 11:
                intent = new Intent(baseActivity, ShopMallListActivity_.class);
                intent.putExtra("isLoadSearchName", false);
                intent.putExtra("categoryItemLinkValue", value);
                intent.putExtra("categoryItemLinkType", "2");
                baseActivity.startActivity(intent);
                break;

            case 13:
                intent = new Intent(baseActivity, NewBrandGroupSecondLevelActivity_.class);
                intent.putExtra("productType2Ids", value);
                baseActivity.startActivity(intent);
                break;

            case 28:
                // Fragments are closed only outside FlashActivity. The boot extras below are added
                // whenever flashIntenModel is set, whatever the caller.
                if (!(baseActivity instanceof FlashActivity)) {
                    CloseFragmentFromMainActivity();
                }
                intent = new Intent(baseActivity, MainActivity_.class);
                intent.putExtra("gotoJumpShopmall", "1");
                intent.putExtra("jumpCatalog", value);
                if (flashIntenModel != null) {
                    intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                baseActivity.startActivity(intent);

                break;

            case 29:
                // 已登录且会员类型不为3、4时领取优惠券，否则去登录
                if (!TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId()) && !"4".equals(UserSpreManager.getInstance().getMemberType()) && !"3".equals(UserSpreManager.getInstance().getMemberType())) {
                    // From FlashActivity without a network, no claim is attempted and
                    // MainActivity_ opens with the boot extras. The return also skips the rest of
                    // the branch.
                    if (context instanceof FlashActivity && !Utils.isNetworkAvailable(context)) {
                        intent = new Intent(baseActivity, MainActivity_.class);
                        if (flashIntenModel != null) {
                            intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                            if (flashIntenModel.getResponse() != null) {
                                intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                            }
                        }
                        baseActivity.startActivity(intent);
                        return;
                    }
                    // A claim needs a non-empty value. After the reply, the coupon callback moves
                    // a FlashActivity caller on to MainActivity_.
                    if (!TextUtils.isEmpty(value)) {

                        getcouponByid(value, (BaseActivity) baseActivity);

                    } else {
                        if (context instanceof FlashActivity && !Utils.isNetworkAvailable(context)) {
                            intent = new Intent(baseActivity, MainActivity_.class);
                            if (flashIntenModel != null) {
                                intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                                if (flashIntenModel.getResponse() != null) {
                                    intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                                }
                            }
                            baseActivity.startActivity(intent);
                        }
                    }
                } else {
                    // Members of type 3 or 4 are sent to login too, even when their member id is
                    // set.
                    intent = new Intent(baseActivity, LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    baseActivity.startActivity(intent);
                }
                break;

            case 30:
                CategoryListActivity.start(value);
                break;

            default:
                // When the context passed in was null, no toast is shown.
                if (baseActivity != null) {
                    ToastUtil.showToast(baseActivity, "对不起，操作此功能需要升级版本");
                }


        }

    }

    /**
     * Maps tab positions 0 to 4 to the page names for home, shop mall, message, shop car and mine.
     * Any other position still sends the SetTab broadcast, but without a curturnPage extra. It
     * only broadcasts and starts no activity.
     */
    private void startMainAndSetTabPosition(final Activity context, int tabPosition) {
        Intent intent;
        intent = new Intent("android.intent.action.SetTab");
        switch (tabPosition) {
            case 0:
                intent.putExtra("curturnPage", "homefragment");
                break;
            case 1:
                intent.putExtra("curturnPage", "shopmallfragment");
                break;
            case 2:
                intent.putExtra("curturnPage", "messagefragment");
                break;
            case 3:
                intent.putExtra("curturnPage", "shopcarfragment");
                break;
            case 4:
                intent.putExtra("curturnPage", "minefragment");
                break;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void getcouponByid(final String valueid, final BaseActivity activity) {
        // Each claim wraps the shared callback_getcouponbyid in a new subscriber from
        // PostSubscriber.
        Subscriber subscriber = new PostSubscriber<ReceiveCouponResponse>().getSubscriber(callback_getcouponbyid);
        // fromAction is "7" only for the custom-dialog source and empty for every other fromType.
        String fromAction = FROM_HOME_CUSTOM_DIALOG.equals(fromType)? "7" : "";
        // The first two arguments are fixed, so only valueid and fromAction vary between claims.
        UserManager.addReceiveCoupon("0", "", valueid, fromAction, subscriber);

    }

    /**
     * Response handler shared by every coupon claim made through this instance. It reads
     * baseActivity, fromType and flashIntenModel when the reply arrives, not when the request was
     * sent.
     */
    ResponseResultListener<ReceiveCouponResponse> callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse getCouponByIdResponse) {
            // The success toast needs both isMark and isCanReceive to be true. Otherwise the
            // server's content text is shown, so isMark true with isCanReceive false shows
            // getContent().
            if (getCouponByIdResponse.isMark() && getCouponByIdResponse.isCanReceive()) {
                ToastUtil.showToast("优惠券领取成功");
            } else {
                ToastUtil.showToast(getCouponByIdResponse.getContent());
            }
            // From FlashActivity the flow continues to MainActivity_ with the boot extras. The
            // FlashActivity itself is not finished here.
            if (baseActivity != null && baseActivity instanceof FlashActivity) {
                Intent intent = new Intent(baseActivity, MainActivity_.class);
                if (flashIntenModel != null) {
                    intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                baseActivity.startActivity(intent);
            }

            // For the custom-dialog source, a non-empty returned coupon list is also shown in a
            // coupon dialog after the toast.
            if (FROM_HOME_CUSTOM_DIALOG.equals(fromType) && getCouponByIdResponse.getCouponList() != null && getCouponByIdResponse.getCouponList().size() > 0) {
                HomeCustomCouponDialog couponDialog = new HomeCustomCouponDialog(baseActivity, "2", getCouponByIdResponse.getCouponList(), true);
                couponDialog.show();
            }

        }

        @Override
        public void fialed(String code, String msg) {
            // Failure shows no message. It only moves a FlashActivity caller on to MainActivity_.
            if (baseActivity != null && baseActivity instanceof FlashActivity) {
                Intent intent = new Intent(baseActivity, MainActivity_.class);
                if (flashIntenModel != null) {
                    intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                baseActivity.startActivity(intent);
            }

        }
    };


    /**
     * Asks every BaseFragment held by baseActivity's support fragment manager to finish itself,
     * and leaves other fragment types alone. baseActivity must already be set by one of the
     * routing methods. A null fragment list is treated as no fragments.
     */
    public void CloseFragmentFromMainActivity() {
        List<Fragment> fragments = baseActivity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof BaseFragment) {
                    ((BaseFragment) fragments.get(i)).finishFromMainActiviy();
                }
            }
        }

    }

    /**
     * Shown when a recType "4" coupon is tapped by a non-SVIP user. The content is set after show,
     * and the positive button only dismisses the dialog.
     */
    private void showSvipAlertDialog() {
        final NotitleAlertDialog myAlertDialog = new NotitleAlertDialog(baseActivity);
        myAlertDialog.show();
        myAlertDialog.setContent("成为SVIP才能领取此优惠券哦");

        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myAlertDialog.dismiss();
            }
        });


    }
}
