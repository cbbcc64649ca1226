/*
 * Client for the app's JSON API. Each call wraps its request object in ResquestParent, serializes
 * it with the shared Gson instance, and POSTs it to one APICommon address through a single shared
 * OkHttpClient. The work is a cold Observable, so nothing is sent until subscribe; the call then
 * runs on the io scheduler, and the raw response text arrives on the Android main thread. request
 * builds a subscriber from PostSubscriber for the given listener and subscribes it. Each endpoint
 * method only picks the address and returns the resulting Subscription to the caller.
 */
package com.dorrora.eob.network;

import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.models.ThirdLoadModle;
import com.dorrora.eob.network.api.APICommon;
import com.dorrora.eob.network.models.ResquestParent;
import com.dorrora.eob.network.models.requests.AddJgRelationRequest;
import com.dorrora.eob.network.models.requests.BundlePictureResquest;
import com.dorrora.eob.network.models.requests.CouponRainParticipateRequest;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.requests.FindHotBrandResquest;
import com.dorrora.eob.network.models.requests.GetIndexPopupAdsRequest;
import com.dorrora.eob.network.models.requests.GetMemberRelationRequest;
import com.dorrora.eob.network.models.requests.GetProductRelativeCouponInfoRequest;
import com.dorrora.eob.network.models.requests.GetTopSecKillProductListRequest;
import com.dorrora.eob.network.models.requests.LoginLogByStartUpRequest;
import com.dorrora.eob.network.models.requests.MchIdRequest;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.requests.MemberAreaInfoReqest;
import com.dorrora.eob.network.models.requests.MyorderRequest;
import com.dorrora.eob.network.models.requests.PageAndSizeRequest;
import com.dorrora.eob.network.models.requests.ProductIdRequest;
import com.dorrora.eob.network.models.requests.PushcodeRequest;
import com.dorrora.eob.network.models.requests.SaveLandingPageRequest;
import com.dorrora.eob.network.models.requests.ShopStoryRequest;
import com.dorrora.eob.network.models.requests.VideoTipOffRequest;
import com.dorrora.eob.utils.GsonInstance;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口管理（rx）：每个方法把请求包进 ResquestParent 以 JSON post 到 APICommon 的地址，
 * 在主线程把结果交给 ResultResponseListener（解析见 PostSubscriber），返回 Subscription 以便页面销毁时取消。
 */
public class InterfaceManager {

    /**
     * Content type sent with every body, declaring UTF-8 explicitly.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all calls, so connections and threads are pooled across requests; it waits
     * up to 15 seconds to connect and up to 30 seconds for reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * post 一个请求：在 io 线程发送，在主线程发出服务器返回的原文
     */
    public static Observable<String> post(final String url, Object requestParameter) {
        // Serialization happens on the calling thread when post is called, not at subscription
        // time, so later changes to requestParameter are not sent.
        final String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        // fromCallable defers the network call until subscription, and each subscribe sends a new
        // request.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, params)).build();
            // try-with-resources closes the response after its body is read. An HTTP error status
            // still returns its body text, while a network failure throws and reaches the
            // subscriber as an error.
            try (Response response = CLIENT.newCall(request).execute()) {
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private <T> Subscription request(String url, Object requestParameter, ResultResponseListener<T> listener) {
        // Declared raw so it can be passed to subscribe on the String Observable without matching
        // generics; the unchecked warning is suppressed on the method.
        Subscriber subscriber = new PostSubscriber<T>().getSubscriber(listener);
        return post(url, requestParameter).subscribe(subscriber);
    }

    public <T> Subscription addJgRelation(AddJgRelationRequest request, ResultResponseListener<T> listener) {//极光推送id与会员绑定
        // Every endpoint method has this shape: a fixed APICommon address, the caller's request
        // object, and the listener passed straight through.
        return request(APICommon.SYSTEM_JG_RELATION, request, listener);
    }

    public <T> Subscription addLoginLogByStartUp(LoginLogByStartUpRequest request, ResultResponseListener<T> listener) {//启动日志
        return request(APICommon.SYSTEM_LOGIN_LOG, request, listener);
    }

    public <T> Subscription saveLandingPage(SaveLandingPageRequest request, ResultResponseListener<T> listener) {//落地页
        return request(APICommon.SYSTEM_LANDING_PAGE, request, listener);
    }

    public <T> Subscription getBundlePicture(BundlePictureResquest request, ResultResponseListener<T> listener) {//广告图
        return request(APICommon.HOME_BUNDLE_PICTURE, request, listener);
    }

    /**
     * The whole ThirdLoadModle, including the mobile number and verification code fields, is
     * serialized as the request body.
     */
    public <T> Subscription thirdPartyLogin(ThirdLoadModle request, ResultResponseListener<T> listener) {//第三方登录
        return request(APICommon.USER_THIRD_LOGIN, request, listener);
    }

    public <T> Subscription getMemberRelation(GetMemberRelationRequest request, ResultResponseListener<T> listener) {//验证手机号与会员关系
        return request(APICommon.USER_MEMBER_RELATION, request, listener);
    }

    public <T> Subscription saveMemberAreaInfo(MemberAreaInfoReqest request, ResultResponseListener<T> listener) {//保存所在地区
        return request(APICommon.USER_SAVE_AREA, request, listener);
    }

    public <T> Subscription getIndexPopupAds(GetIndexPopupAdsRequest request, ResultResponseListener<T> listener) {//首页弹窗广告
        return request(APICommon.HOME_INDEX_POPUP_ADS, request, listener);
    }

    public <T> Subscription getFloatingWindowAd(PushcodeRequest request, ResultResponseListener<T> listener) {//悬浮图标
        return request(APICommon.HOME_FLOATING_WINDOW_AD, request, listener);
    }

    public <T> Subscription getHomeRecommendProduct(PageAndSizeRequest request, ResultResponseListener<T> listener) {//首页推荐商品
        return request(APICommon.HOME_RECOMMEND_PRODUCT, request, listener);
    }

    public <T> Subscription getTopSecKillProductList(GetTopSecKillProductListRequest request, ResultResponseListener<T> listener) {//首页秒杀商品
        return request(APICommon.HOME_TOP_SECKILL, request, listener);
    }

    /**
     * Takes an EmptyResquest from the caller, unlike getVideoColumnMenu, which builds its own.
     */
    public <T> Subscription getDecorateSeckillInfo(EmptyResquest request, ResultResponseListener<T> listener) {//首页秒杀模块
        return request(APICommon.HOME_DECORATE_SECKILL, request, listener);
    }

    public <T> Subscription findHotBrand(FindHotBrandResquest request, ResultResponseListener<T> listener) {//热门品牌
        return request(APICommon.HOME_HOT_BRAND, request, listener);
    }

    public <T> Subscription getOrder(MyorderRequest request, ResultResponseListener<T> listener) {//订单列表
        return request(APICommon.ORDER_LIST, request, listener);
    }

    public <T> Subscription getProductDetail(ProductIdRequest request, ResultResponseListener<T> listener) {//商品详情图
        return request(APICommon.PRODUCT_DETAIL, request, listener);
    }

    public <T> Subscription getProductRelativeCouponInfo(GetProductRelativeCouponInfoRequest request, ResultResponseListener<T> listener) {//商品相关优惠券
        return request(APICommon.PRODUCT_RELATIVE_COUPON, request, listener);
    }

    public <T> Subscription couponRainParticipate(CouponRainParticipateRequest request, ResultResponseListener<T> listener) {//参与红包雨
        return request(APICommon.COUPON_RAIN_PARTICIPATE, request, listener);
    }

    public <T> Subscription getShopProductScreeningConditions(MchIdRequest request, ResultResponseListener<T> listener) {//店铺商品筛选条件
        return request(APICommon.MCHT_SCREENING_CONDITIONS, request, listener);
    }

    public <T> Subscription getshopStoryDetail(ShopStoryRequest request, ResultResponseListener<T> listener) {//店铺故事
        return request(APICommon.MCHT_STORY_DETAIL, request, listener);
    }

    public <T> Subscription getVideoColumnMenu(ResultResponseListener<T> listener) {//视频专区栏目
        // Builds the empty request itself, so callers pass only the listener.
        return request(APICommon.HOME_VIDEO_COLUMN_MENU, new EmptyResquest(), listener);
    }

    public <T> Subscription videoTipOff(VideoTipOffRequest request, ResultResponseListener<T> listener) {//视频举报
        return request(APICommon.HOME_VIDEO_TIP_OFF, request, listener);
    }

    public <T> Subscription getCouponRainInfo(MemberIdRequest request, ResultResponseListener<T> listener) {//会员的红包雨场次
        // Like every endpoint here, this returns at once; the result comes later on the main
        // thread through the listener.
        return request(APICommon.COUPON_RAIN_INFO, request, listener);
    }
}
