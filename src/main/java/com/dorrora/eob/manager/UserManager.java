/*
 * Static entry points for the account, catalogue, order, after-sales, message, address, shop and
 * video requests. Each public method builds a request body and passes it, with an APICommon
 * address, to post, which calls InterfaceManager.post and subscribes the given Subscriber to the
 * result. A body is either a request object built by the caller or an ordered map from params.
 * memberParams also reads the logged-in member's id at call time. The class keeps no fields, so
 * requests share no state here.
 */
package com.dorrora.eob.manager;

import android.content.Context;

import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.models.EnumRemindType;
import com.dorrora.eob.models.ThirdLoadModle;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.APICommon;
import com.dorrora.eob.network.models.requests.AddCommentRequest;
import com.dorrora.eob.network.models.requests.AppendCommentRequest;
import com.dorrora.eob.network.models.requests.CommentListRequests;
import com.dorrora.eob.network.models.requests.CustomerServiceAmountRequest;
import com.dorrora.eob.network.models.requests.InterventionRequest;
import com.dorrora.eob.network.models.requests.LoginRequest;
import com.dorrora.eob.network.models.requests.ShoppingMallGetListRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 用户相关的接口（rx）。Subscriber 由 new PostSubscriber&lt;T&gt;().getSubscriber(listener) 得到，
 * returnData 按 listener 声明的泛型解析；直接传 listener 的方法在这里包装。
 * 参数以 ResquestParent 包装后 post 到 APICommon 的地址；需要登录的接口（api/y）带上当前会员的 memberId。
 */
public class UserManager {

    //登录与账号

    public static void login(String mobile, String password, String version, String versionNum, String regIp,
                             String sprChnl, String deviceId, Subscriber subscriber) {//账号密码登录
        // Uses params, not memberParams, so no memberId is sent; system is always Android, and the
        // version pair, IP, channel and device id come from the caller, in this order.
        post(APICommon.USER_LOGIN, params("mobile", mobile, "password", password, "system", "Android", "version", version,
                "versionNum", versionNum, "regIp", regIp, "sprChnl", sprChnl, "deviceId", deviceId), subscriber);
    }

    /**
     * The ThirdLoadModle object is the entire body, so its own fields decide what is sent, and no
     * memberId is added.
     */
    public static void loginthird(ThirdLoadModle loginModel, Subscriber subscriber) {//第三方登录
        post(APICommon.USER_THIRD_LOGIN, loginModel, subscriber);
    }

    public static void mobileLogin(LoginRequest request, ResponseResultExtendListener listener) {//手机号验证码登录
        // The listener is wrapped by a PostSubscriber made for this call alone; the listener is
        // raw, so no data type is checked at compile time here.
        post(APICommon.USER_MOBILE_LOGIN, request, new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getMobileLoginCode(String mobile, ResponseResultExtendListener listener) {//获取登录验证码
        // The body is just {mobile=...}, with no memberId.
        post(APICommon.USER_MOBILE_LOGIN_CODE, params("mobile", mobile), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getRegistCode(String mobile, Subscriber subscriber) {//获取注册验证码
        post(APICommon.USER_REGIST_CODE, params("mobile", mobile), subscriber);
    }

    public static void exitlogin(Subscriber subscriber) {//退出登录
        // memberParams() with no pairs gives a body holding only memberId, taken from the cached
        // login response.
        post(APICommon.USER_EXIT_LOGIN, memberParams(), subscriber);
    }

    public static void getUserInfo(Subscriber subscriber) {//获取个人信息
        post(APICommon.MINE_USERINFO, memberParams(), subscriber);
    }

    public static void updateNich(String nickName, String sign, Subscriber subscriber) {//修改昵称
        // Both nickName and sign are sent even when one is null, because the map keeps null values
        // as entries.
        post(APICommon.USER_UPDATE_NICK, memberParams("nickName", nickName, "sign", sign), subscriber);
    }

    public static void updateHeadimg(String picData, String fileName, Subscriber subscriber) {//修改头像
        // The image goes as the picData string plus fileName; uploadPic posts the same two keys to
        // a different address.
        post(APICommon.USER_UPDATE_HEADIMG, memberParams("picData", picData, "fileName", fileName), subscriber);
    }

    public static void updateSex(String sex, Subscriber subscriber) {//修改性别
        post(APICommon.USER_UPDATE_SEX, memberParams("sex", sex), subscriber);
    }

    public static void updateBirthday(String birthday, Subscriber subscriber) {//修改生日
        post(APICommon.USER_UPDATE_BIRTHDAY, memberParams("birthday", birthday), subscriber);
    }

    public static void uploadPic(String picData, String fileName, Subscriber subscriber) {//上传图片，返回图片地址
        post(APICommon.USER_UPLOAD_PIC, memberParams("picData", picData, "fileName", fileName), subscriber);
    }

    public static void addMemberFeedback(int type, String content, String version, String pics, String contactPhone, Subscriber subscriber) {//意见反馈
        // type is an int and is stored boxed as an Integer, while the other fields are strings.
        post(APICommon.USER_FEEDBACK, memberParams("type", type, "content", content, "version", version, "pics", pics,
                "contactPhone", contactPhone), subscriber);
    }

    public static void updatePassword(String password, Subscriber subscriber) {//修改登录密码
        // Only the new password and memberId are sent; the body holds no current password.
        post(APICommon.USER_UPDATE_PASSWORD, memberParams("password", password), subscriber);
    }

    public static void forgetPassword(String mobile, String mobileValidateCode, String password, Subscriber subscriber) {//忘记密码（验证码重设）
        // The mobile number and its validation code make up the body, with no memberId.
        post(APICommon.USER_FORGET_PASSWORD, params("mobile", mobile, "mobileValidateCode", mobileValidateCode, "password", password), subscriber);
    }

    public static void cancelMember(String reason, String message, Subscriber subscriber) {//注销账号
        post(APICommon.USER_CANCEL_MEMBER, memberParams("reason", reason, "message", message), subscriber);
    }

    //启动与系统数据

    public static void getAppNewVersion(Subscriber subscriber) {//版本更新
        // system is always Android, and no current version is sent.
        post(APICommon.SYSTEM_APP_VERSION, params("system", "Android"), subscriber);
    }

    public static void getSystemBootPage(ResponseResultExtendListener listener) {//引导页
        // params() with no arguments gives an empty map, so an empty body is posted.
        post(APICommon.SYSTEM_BOOT_PAGE, params(), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getareabyParentId(int parentId, Subscriber subscriber) {//省市列表，0为省
        // parentId is an int, boxed into the map as an Integer.
        post(APICommon.SYSTEM_AREA, params("parentId", parentId), subscriber);
    }

    public static void getDataDic(String tableName, String fieldName, String type, String orderDtlId, Subscriber subscriber) {//数据字典
        // Four lookup keys in a fixed order; orderDtlId is included as an entry even when it is
        // null.
        post(APICommon.SYSTEM_DATA_DIC, params("tableName", tableName, "fieldName", fieldName, "type", type,
                "orderDtlId", orderDtlId), subscriber);
    }

    public static void getExpressNames(ResponseResultExtendListener listener) {//快递公司
        post(APICommon.SYSTEM_EXPRESS_NAMES, params(), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getPayType(String type, String orderId, Subscriber subscriber) {//支付方式
        post(APICommon.SYSTEM_PAY_TYPE, params("type", type, "orderId", orderId), subscriber);
    }

    //首页与会场

    public static void getHomeCategory(ResponseResultListener listener) {//首页分类
        // Takes a ResponseResultListener, so the caller gets only the data, without the size and
        // extra strings that ResponseResultExtendListener gets.
        post(APICommon.HOME_CATEGORY, params(), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getBundlePicture(String type, String catalog, String position, Subscriber subscriber) {//广告图
        // The member's id is sent along with type, catalog and position.
        post(APICommon.HOME_BUNDLE_PICTURE, memberParams("type", type, "catalog", catalog, "position", position), subscriber);
    }

    public static void getPlace(String activityAreaId, ResponseResultExtendListener listener) {//会场
        post(APICommon.HOME_PLACE, params("activityAreaId", activityAreaId), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getActivityBrandGroupActivityList(String activityBrandGroupId, int currentPage, ResponseResultExtendListener listener) {//品牌团活动
        // currentPage is an int and is boxed next to the group id.
        post(APICommon.HOME_BRAND_GROUP_ACTIVITY, params("activityBrandGroupId", activityBrandGroupId, "currentPage", currentPage),
                new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getShoppingMallProductListData(ShoppingMallGetListRequest request, ResponseResultExtendListener listener) {//商城商品列表
        post(APICommon.HOME_SHOPPING_MALL_LIST, request, new PostSubscriber<>().getSubscriber(listener));
    }

    //秒杀品牌团

    public static void getSeckillBrandGroupList(String mainCategoryId, ResponseResultExtendListener listener) {//秒杀品牌团，分类为空时全部
        post(APICommon.SECKILL_BRAND_GROUP_LIST, params("mainCategoryId", mainCategoryId), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getBrandGroupSecondLevel(String productType2Ids, ResponseResultExtendListener listener) {//品牌团二级商品
        // productType2Ids is sent as one string, so any joining of several ids happens in the
        // caller.
        post(APICommon.SECKILL_BRAND_GROUP_SECOND_LEVEL, params("productType2Ids", productType2Ids), new PostSubscriber<>().getSubscriber(listener));
    }

    //商品

    public static void getProductInfoList(String productId, String productItemId, String activityAreaId, String activityType, Subscriber subscriber) {//商品信息
        post(APICommon.PRODUCT_INFO_LIST, memberParams("productId", productId, "productItemId", productItemId,
                "activityAreaId", activityAreaId, "activityType", activityType), subscriber);
    }

    public static void getProductItemsById(String productItemId, String propIds, String productId, String sourceType, String propValId,
                                           String positionValues, String memberId, Subscriber subscriber) {//商品sku
        // memberId is a parameter and params is used, so the id comes from the caller, not the
        // cache; passing null puts a null memberId entry in the body.
        post(APICommon.PRODUCT_ITEMS, params("productItemId", productItemId, "propIds", propIds, "productId", productId,
                "sourceType", sourceType, "propValId", propValId, "positionValues", positionValues, "memberId", memberId), subscriber);
    }

    public static void addShoppingCart(String propIds, String productItemId, String productId, String quantity, String activityId,
                                       String activityType, String singleProductActivityId, String isSingleProp, String sourceNicheId,
                                       Subscriber subscriber) {//加入购物车
        // The nine cart fields go in the order listed, with memberId last; quantity and the flag
        // values are strings, not numbers.
        post(APICommon.PRODUCT_ADD_CART, memberParams("propIds", propIds, "productItemId", productItemId, "productId", productId,
                "quantity", quantity, "activityId", activityId, "activityType", activityType,
                "singleProductActivityId", singleProductActivityId, "isSingleProp", isSingleProp, "sourceNicheId", sourceNicheId), subscriber);
    }

    public static void addMemberFootprint(String productId, String type, Subscriber subscriber) {//浏览足迹
        post(APICommon.PRODUCT_FOOTPRINT, memberParams("productId", productId, "type", type), subscriber);
    }

    public static void addRemindSale(EnumRemindType remindType, String productId, Subscriber subscriber) {//开售提醒
        // Sends the enum's getValue() result, not the constant; deleteRemindSale takes the type as
        // a plain string instead.
        post(APICommon.PRODUCT_ADD_REMIND_SALE, memberParams("type", remindType.getValue(), "productId", productId), subscriber);
    }

    public static void deleteRemindSale(String productId, String type, Subscriber subscriber) {//取消开售提醒
        post(APICommon.PRODUCT_DELETE_REMIND_SALE, memberParams("productId", productId, "type", type), subscriber);
    }

    public static void getUserProductAllComment(CommentListRequests request, ResponseResultExtendListener listener) {//商品评论列表
        post(APICommon.PRODUCT_ALL_COMMENT, request, new PostSubscriber<>().getSubscriber(listener));
    }

    //优惠券与支付

    public static void addCouponAndView(String type, Subscriber subscriber) {//新人券领取并查看
        post(APICommon.COUPON_ADD_AND_VIEW, memberParams("type", type), subscriber);
    }

    public static void addReceiveCoupon(String type, String activityAreaId, String couponId, String fromAction, Subscriber subscriber) {//领取优惠券
        post(APICommon.COUPON_RECEIVE, memberParams("type", type, "activityAreaId", activityAreaId, "couponId", couponId,
                "fromAction", fromAction), subscriber);
    }

    public static void getCouponByActivityAreaId(String activityAreaId, Subscriber subscriber) {//会场优惠券
        post(APICommon.COUPON_BY_ACTIVITY_AREA, memberParams("activityAreaId", activityAreaId), subscriber);
    }

    public static void gerPayOrderInfo(String shoppingCartIds, String productItemId, String totalAmount, String addressId, String couponId,
                                       String activityId, String activityType, String remark, Subscriber subscriber) {//立即购买订单信息
        // All amounts and ids are strings, and totalAmount is passed on unchanged with no
        // formatting here.
        post(APICommon.PAY_ORDER_INFO, memberParams("shoppingCartIds", shoppingCartIds, "productItemId", productItemId,
                "totalAmount", totalAmount, "addressId", addressId, "couponId", couponId, "activityId", activityId,
                "activityType", activityType, "remark", remark), subscriber);
    }

    public static void getPayDepositOrderInfo(String productId, String quantity, String productItemId, ResponseResultExtendListener listener) {//订金订单信息
        // A member request that answers through the listener, so returnSize and both extras reach
        // the caller.
        post(APICommon.PAY_DEPOSIT_ORDER_INFO, memberParams("productId", productId, "quantity", quantity, "productItemId", productItemId),
                new PostSubscriber<>().getSubscriber(listener));
    }

    //订单、评价与售后

    public static void confirmReceiptOrderById(String subOrderId, Subscriber subscriber) {//确认收货
        post(APICommon.ORDER_CONFIRM_RECEIPT, memberParams("subOrderId", subOrderId), subscriber);
    }

    public static void addRemindDelivery(String subOrderId, ResponseResultExtendListener listener) {//提醒发货
        post(APICommon.ORDER_REMIND_DELIVERY, memberParams("subOrderId", subOrderId), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getAppendCommentProduct(AppendCommentRequest request, ResponseResultExtendListener listener) {//追评商品
        post(APICommon.COMMENT_APPEND_PRODUCT, request, new PostSubscriber<>().getSubscriber(listener));
    }

    public static void addMemberComment(AddCommentRequest request, ResponseResultExtendListener listener, Context context) {//发表评价
        post(APICommon.COMMENT_ADD, request, new PostSubscriber<>().getSubscriber(listener));
    }

    public static void addComplaint(String mchtId, String subOrderId, String orderDtlId, String appealType, String contactPerson,
                                    String tel, String message, String pics, Subscriber subscriber) {//投诉
        // Eight complaint fields plus memberId; pics is a single string, so several pictures must
        // already be joined by the caller.
        post(APICommon.SERVICE_COMPLAINT, memberParams("mchtId", mchtId, "subOrderId", subOrderId, "orderDtlId", orderDtlId,
                "appealType", appealType, "contactPerson", contactPerson, "tel", tel, "message", message, "pics", pics), subscriber);
    }

    public static void getCustomerServiceInfo(String serviceOrderId, String serviceType, Subscriber subscriber) {//售后详情
        post(APICommon.SERVICE_INFO, memberParams("serviceOrderId", serviceOrderId, "serviceType", serviceType), subscriber);
    }

    public static void addCustomerService(String serviceOrderId, String subOrderId, String orderDtlId, String serviceType, String phone,
                                          String reason, String quantity, String amount, String remarks, String pics,
                                          String isAllowMchtModify, Subscriber subscriber) {//申请售后
        // Eleven fields, then memberId; updateCustomerService sends the same fields minus
        // subOrderId and orderDtlId.
        post(APICommon.SERVICE_ADD, memberParams("serviceOrderId", serviceOrderId, "subOrderId", subOrderId, "orderDtlId", orderDtlId,
                "serviceType", serviceType, "phone", phone, "reason", reason, "quantity", quantity, "amount", amount,
                "remarks", remarks, "pics", pics, "isAllowMchtModify", isAllowMchtModify), subscriber);
    }

    public static void updateCustomerService(String serviceOrderId, String serviceType, String phone, String reason, String quantity,
                                             String amount, String remarks, String pics, String isAllowMchtModify, Subscriber subscriber) {//修改售后
        post(APICommon.SERVICE_UPDATE, memberParams("serviceOrderId", serviceOrderId, "serviceType", serviceType, "phone", phone,
                "reason", reason, "quantity", quantity, "amount", amount, "remarks", remarks, "pics", pics,
                "isAllowMchtModify", isAllowMchtModify), subscriber);
    }

    public static void getCustomerServiceAmount(CustomerServiceAmountRequest request, ResponseResultExtendListener listener) {//售后退款金额
        post(APICommon.SERVICE_AMOUNT, request, new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getCustomerServiceList(int currentPage, Subscriber subscriber) {//售后列表
        // currentPage is an int; for page 2 the body is {currentPage=2, memberId=...}.
        post(APICommon.SERVICE_LIST, memberParams("currentPage", currentPage), subscriber);
    }

    public static void addReturnInformation(String serviceOrderId, String expressCompany, String expressNo, String type, Subscriber subscriber) {//填写退货物流
        post(APICommon.SERVICE_RETURN_INFO, memberParams("serviceOrderId", serviceOrderId, "expressCompany", expressCompany,
                "expressNo", expressNo, "type", type), subscriber);
    }

    public static void addInterventionOrder(InterventionRequest request, ResponseResultExtendListener listener) {//申请平台介入
        // Adding and updating post the same InterventionRequest type to two different addresses,
        // and the object is sent as built.
        post(APICommon.SERVICE_ADD_INTERVENTION, request, new PostSubscriber<>().getSubscriber(listener));
    }

    public static void updateInterventionOrder(InterventionRequest request, ResponseResultExtendListener listener) {//修改平台介入
        post(APICommon.SERVICE_UPDATE_INTERVENTION, request, new PostSubscriber<>().getSubscriber(listener));
    }

    //消息

    public static void getAppMemberMessageByType(String type, int currentPage, Subscriber subscriber) {//分类消息列表
        // The order is type, then currentPage, then memberId, because memberParams adds the id
        // after the pairs.
        post(APICommon.MESSAGE_BY_TYPE, memberParams("type", type, "currentPage", currentPage), subscriber);
    }

    public static void deleteAppMessageByType(String type, Subscriber subscriber) {//清空分类消息
        post(APICommon.MESSAGE_DELETE_BY_TYPE, memberParams("type", type), subscriber);
    }

    //商品列表、活动专场与浏览足迹

    public static void getShoppingMallScreeningConditions(String searchName, ResponseResultExtendListener listener) {//商城列表筛选条件
        post(APICommon.LIST_SCREENING_CONDITIONS, params("searchName", searchName), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getActivityProductList(String activityId, int pageNum, int pageSize, ResponseResultExtendListener listener) {//活动专场商品
        // pageNum and pageSize are ints; ("a1", 1, 20) gives {activityId=a1, pageNum=1,
        // pageSize=20}.
        post(APICommon.LIST_ACTIVITY_PRODUCTS, params("activityId", activityId, "pageNum", pageNum, "pageSize", pageSize),
                new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getMemberFootprintList(ResponseResultExtendListener listener) {//浏览足迹列表
        post(APICommon.LIST_MEMBER_FOOTPRINTS, memberParams(), new PostSubscriber<>().getSubscriber(listener));
    }

    //商品详情页：购物车、收藏、下单

    public static void getShoppingCartList(Subscriber subscriber) {//购物车列表
        // The body holds only memberId, as it does for getCollectProductList and getAddressList.
        post(APICommon.CART_LIST, memberParams(), subscriber);
    }

    public static void getCollectProductList(Subscriber subscriber) {//收藏的商品
        post(APICommon.COLLECT_LIST, memberParams(), subscriber);
    }

    public static void submitOrder(String shoppingCartIds, String productId, String productItemId, String quantity, String orderType,
                                   Subscriber subscriber) {//提交订单，orderType "1" 购物车商品、"2" 预售订金
        // All five order fields are strings, and each one is sent even when it is null.
        post(APICommon.ORDER_SUBMIT, memberParams("shoppingCartIds", shoppingCartIds, "productId", productId,
                "productItemId", productItemId, "quantity", quantity, "orderType", orderType), subscriber);
    }

    //订单详情、支付与取消，我的评价，介入与投诉详情，收货地址

    public static void getOrderDetail(String subOrderId, Subscriber subscriber) {//订单详情
        post(APICommon.ORDER_DETAIL, memberParams("subOrderId", subOrderId), subscriber);
    }

    public static void payOrder(String subOrderId, String paymentId, Subscriber subscriber) {//待付款订单去支付
        post(APICommon.ORDER_PAY, memberParams("subOrderId", subOrderId, "paymentId", paymentId), subscriber);
    }

    public static void cancelOrder(String subOrderId, Subscriber subscriber) {//取消订单
        post(APICommon.ORDER_CANCEL, memberParams("subOrderId", subOrderId), subscriber);
    }

    public static void getMemberComment(String subOrderId, Subscriber subscriber) {//子订单的我的评价
        post(APICommon.COMMENT_MEMBER, memberParams("subOrderId", subOrderId), subscriber);
    }

    public static void getInterventionOrder(String interventionOrderId, Subscriber subscriber) {//平台介入详情
        post(APICommon.SERVICE_INTERVENTION_INFO, memberParams("interventionOrderId", interventionOrderId), subscriber);
    }

    public static void getAppealOrder(String appealOrderId, Subscriber subscriber) {//投诉详情
        post(APICommon.SERVICE_APPEAL_INFO, memberParams("appealOrderId", appealOrderId), subscriber);
    }

    public static void getAddressList(Subscriber subscriber) {//收货地址列表
        post(APICommon.ADDRESS_LIST, memberParams(), subscriber);
    }

    public static void saveAddress(String addressId, String recipient, String phone, String provinceName, String cityName,
                                   String countyName, String address, Subscriber subscriber) {//新增(addressId为空)或修改收货地址
        // addressId is sent even when null, so new and existing addresses produce bodies with the
        // same keys.
        post(APICommon.ADDRESS_SAVE, memberParams("addressId", addressId, "recipient", recipient, "phone", phone,
                "provinceName", provinceName, "cityName", cityName, "countyName", countyName, "address", address), subscriber);
    }

    public static void setPrimaryAddress(String addressId, Subscriber subscriber) {//设为默认地址
        post(APICommon.ADDRESS_PRIMARY, memberParams("addressId", addressId), subscriber);
    }

    public static void deleteAddress(String addressId, Subscriber subscriber) {//删除收货地址
        post(APICommon.ADDRESS_DELETE, memberParams("addressId", addressId), subscriber);
    }

    //店铺与视频专区

    public static void getMchtShopInfo(String mchtId, ResponseResultListener listener) {//店铺信息，登录时带会员的收藏状态
        // memberParams always adds a memberId entry, whose value is whatever the cached login
        // response returns.
        post(APICommon.MCHT_SHOP_INFO, memberParams("mchtId", mchtId), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void collectionShop(String mchtId, String collect, ResponseResultListener listener) {//collect "1" 收藏、"0" 取消收藏
        post(APICommon.MCHT_COLLECT, memberParams("mchtId", mchtId, "collect", collect), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getVideoList(String columnId, ResponseResultListener listener) {//栏目的视频
        // Uses params, so the body carries no memberId and the list is requested the same way for
        // any user.
        post(APICommon.VIDEO_LIST, params("columnId", columnId), new PostSubscriber<>().getSubscriber(listener));
    }

    public static void getVideoPlayDetail(String videoId, ResponseResultListener listener) {//视频与其商品
        post(APICommon.VIDEO_PLAY_DETAIL, params("videoId", videoId), new PostSubscriber<>().getSubscriber(listener));
    }

    @SuppressWarnings("unchecked")
    private static void post(String url, Object requestParameter, Subscriber subscriber) {
        // Every public method ends here: InterfaceManager.post produces the observable for the
        // address and body, and the subscriber is attached right away. The raw Subscriber is why
        // the unchecked warning is suppressed.
        InterfaceManager.post(url, requestParameter).subscribe(subscriber);
    }

    /**
     * 请求参数：依次为 名称, 值
     */
    private static Map<String, Object> params(Object... keyValues) {
        // LinkedHashMap keeps entries in insertion order, so the body lists fields as written at
        // each call site.
        Map<String, Object> map = new LinkedHashMap<>();
        // Reads the arguments two at a time; an odd trailing key has no value and is dropped, so
        // ("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Every key position must hold a String, or the cast throws ClassCastException; a
            // repeated key keeps its first position but takes the later value.
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * 请求参数，并带上当前登录会员的 memberId
     */
    private static Map<String, Object> memberParams(Object... keyValues) {
        Map<String, Object> map = params(keyValues);
        // Added after the pairs, so it replaces any memberId passed in keyValues and otherwise
        // comes last; memberParams("sex", "1") gives {sex=1, memberId=<cached id>}, read fresh on
        // each call.
        map.put("memberId", UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        return map;
    }
}
