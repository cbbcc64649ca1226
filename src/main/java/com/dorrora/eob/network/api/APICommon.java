/*
 * Collects the server endpoint URLs used by the network layer as static strings, each formed by
 * appending a relative path to BASE_URL. BASE_URL is read from the JVM system property
 * shop.baseUrl when the class initialises, with a built-in default if the property is absent.
 * Every other field is concatenated from BASE_URL during that same initialisation, so changing the
 * property afterwards moves no endpoint. HttpInterfaceManager posts to the package-private fields
 * through HttpUtilsCommon.post, and the public fields can be passed to that same public method
 * from other packages.
 */
package com.dorrora.eob.network.api;

/**
 * Only BASE_URL is final; the other fields are ordinary static strings, so an assignment anywhere
 * they are visible would redirect every later request that reads that field. Each field names
 * BASE_URL by its simple name, so none can be moved above the BASE_URL declaration without a
 * forward-reference compile error.
 */
public class APICommon {

    //接口路径
    public static final String BASE_URL = System.getProperty("shop.baseUrl", "https://api.shop.example/appService/");

    //启动接口
    static String SYSTEM_CONFIG = BASE_URL + "api/n/getSysConfig";
    /**
     * HttpInterfaceManager.isMobileRegiest posts here, and getSysConfig posts to SYSTEM_CONFIG
     * above.
     */
    static String SYSTEM_MOBILE_REGIEST = BASE_URL + "api/n/mobileIsReg";

    //支付和优惠券
    static String BALANCE_RECHARGE = BASE_URL + "api/y/rechargeCouponBalance";//抵用卷余额充值
    /**
     * Read by HttpInterfaceManager.getColumnProduct, while rechargeCouponBalance reads
     * BALANCE_RECHARGE above.
     */
    static String LIST_CATEGORY_PRODUCT = BASE_URL + "api/n/getColumnProduct";//栏目商品
    /**
     * Read by couponBalanceDtlList.
     */
    static String LIST_COUPON_BALANCE_DETAIL = BASE_URL + "api/y/couponBalanceDtlList";//优惠券余额明细
    /**
     * Read by integralBalanceDtlList; its path sits under api/y/agent/, like the three recharge
     * URLs that follow.
     */
    static String LIST_INTEGER_BALANCE_DETAIL = BASE_URL + "api/y/agent/integralBalanceDtlList";//收益余额明细
    /**
     * getAgentRechargeData, checkRechargeMoney and agentRechargeSubmit read this,
     * AGENT_RECHARG_CALMONEY and AGENT_RECHARG_SUBMIT, in that order.
     */
    static String AGENT_RECHARG_HOME = BASE_URL + "api/y/agent/recharge";//代理商充值页面
    static String AGENT_RECHARG_CALMONEY = BASE_URL + "api/y/agent/calOrderMoney";//代理商充值页面计算总金额
    static String AGENT_RECHARG_SUBMIT = BASE_URL + "api/y/agent/rechargeCommit";//代理商充值提交

    //个人信息
    public static String MINE_USERINFO = BASE_URL + "api/y/getUserInfo";//获取个人信息
    /**
     * Read by getUserOrderCount.
     */
    static String MINE_ORDER_COUNT = BASE_URL + "api/y/getUserOrderCount";//根据会员Id查询用户各个订单的数量

    //客服聊天
    static String MINE_CUSTOM_SERVICE_CHATINFO = BASE_URL + "api/y/chat/getChatInfo";//根据会员Id查询用户聊天信息
    /**
     * Read by getChatDtlList, while getChatInfo reads MINE_CUSTOM_SERVICE_CHATINFO above.
     */
    static String MINE_CUSTOM_SERVICE_CHATLIST = BASE_URL + "api/y/chat/getChatDtlList";//根据聊天id查询聊天明细（分页）

    //任务
    static String MINE_TASKINFO = BASE_URL + "api/y/task/getMemberTaskInfo";//查询用户任务详情
    /**
     * Grouped with the task URLs, but its path is under api/y/agent/. gainInfo reads it, and
     * getMemberTaskInfo reads MINE_TASKINFO above.
     */
    static String MINE_GAININFO = BASE_URL + "api/y/agent/gainInfo";//看点信息
    /**
     * Read by memberViewProduct.
     */
    static String MINE_TASK_MEMBERVIEW = BASE_URL + "api/y/task/memberViewProduct";//每日商品赚钱接口
    /**
     * Read by memberSignIn.
     */
    static String MINE_TASK_SIGN = BASE_URL + "api/y/task/memberSignIn";//用户签到

    //粉丝和邀请
    static String MINE_FANS_INDEX = BASE_URL + "api/y/agent/memberIndex";//会员列表首页展示数据
    /**
     * Read by getMemberList. memberFansIndex reads MINE_FANS_INDEX above, and getMemberAgentList
     * reads MINE_FANS_AGENT below.
     */
    static String MINE_FANS_LIST = BASE_URL + "api/y/agent/memberList";//分页查询会员列表
    static String MINE_FANS_AGENT = BASE_URL + "api/y/agent/downAgentList";//查询会员下级代理商列表

    //提现
    static String WITHDRAW_CONFIG = BASE_URL + "api/y/agent/getWithdrawConfig";//提现配置
    /**
     * Read by getMemberBankList, while getWithdrawConfig reads WITHDRAW_CONFIG above.
     */
    static String WITHDRAW_BRANK_LIST = BASE_URL + "api/y/agent/memberBankList";//用户提现银行卡列表
    /**
     * Read by withdrawRecordList.
     */
    static String WITHDRAW_RECORD_LIST = BASE_URL + "api/y/agent/withdrawList";//获取提现记录
    /**
     * Read by saveMemberBank.
     */
    static String WITHDRAW_SAVEMEMBER_BANK = BASE_URL + "api/y/agent/saveMemberBank";//用户银行信息保存
    /**
     * The only withdrawal-group path under api/n/ rather than api/y/agent/; read by getBankList.
     */
    static String BRANK_LIST = BASE_URL + "api/n/bankList";//获取银行列表
    /**
     * Read by deleteMemberBank.
     */
    static String WITHDRAW_DELETEMEMBER_BANK = BASE_URL + "api/y/agent/deleteMemberBank";//根据id删除用户提现银行卡
    /**
     * Read by saveWithdrawOrder.
     */
    static String WITHDRAW_SAVE_ORDER = BASE_URL + "api/y/agent/saveWithdrawOrder";//提交提现申请订单

    //分享
    static String MINE_SHARE_INFO = BASE_URL + "api/y/getShareInfo";//分享模板


    //会员认证
    static String MINE_AUTHENTION_INFO_GET = BASE_URL + "api/y/getAuthenticationInfo";//获取用户信息认证
    /**
     * Read by memberAuthentication. getAuthenticationInfo reads MINE_AUTHENTION_INFO_GET above,
     * and getShareInfo reads MINE_SHARE_INFO.
     */
    static String MINE_AUTHENTION_INFO_SUBMIT = BASE_URL + "api/y/memberAuthentication";//用户信息认证

    //UserManager 与 InterfaceManager 的接口（public，供 manager 包与 network 包读取）
    //登录与账号
    public static String USER_LOGIN = BASE_URL + "api/n/login";//账号密码登录
    /**
     * HttpInterfaceManager reads none of the public URLs from USER_LOGIN to the end; any of them
     * can be passed as the url argument of the public HttpUtilsCommon.post.
     */
    public static String USER_MOBILE_LOGIN = BASE_URL + "api/n/mobileLogin";//手机号验证码登录
    public static String USER_THIRD_LOGIN = BASE_URL + "api/n/thirdPartyLogin";//第三方登录（绑定手机号）
    public static String USER_MOBILE_LOGIN_CODE = BASE_URL + "api/n/getMobileLoginCode";//获取登录验证码
    public static String USER_REGIST_CODE = BASE_URL + "api/n/getRegistCode";//获取注册验证码
    /**
     * From here through USER_CANCEL_MEMBER the paths use api/y/. The exception is
     * USER_FORGET_PASSWORD, which stays under api/n/ like the login and code-request paths above.
     */
    public static String USER_EXIT_LOGIN = BASE_URL + "api/y/exitLogin";//退出登录
    public static String USER_MEMBER_RELATION = BASE_URL + "api/y/getMemberRelation";//验证手机号与会员关系
    public static String USER_UPDATE_NICK = BASE_URL + "api/y/updateNick";//修改昵称
    public static String USER_UPDATE_HEADIMG = BASE_URL + "api/y/updateHeadImg";//修改头像
    public static String USER_UPDATE_SEX = BASE_URL + "api/y/updateSex";//修改性别
    public static String USER_UPDATE_BIRTHDAY = BASE_URL + "api/y/updateBirthday";//修改生日
    public static String USER_SAVE_AREA = BASE_URL + "api/y/saveMemberAreaInfo";//保存所在地区
    public static String USER_UPLOAD_PIC = BASE_URL + "api/y/uploadPic";//上传图片
    public static String USER_FEEDBACK = BASE_URL + "api/y/addMemberFeedback";//意见反馈
    public static String USER_UPDATE_PASSWORD = BASE_URL + "api/y/updatePassword";//修改登录密码
    public static String USER_FORGET_PASSWORD = BASE_URL + "api/n/forgetPassword";//忘记密码
    public static String USER_CANCEL_MEMBER = BASE_URL + "api/y/cancelMember";//注销账号

    //启动、版本与设备
    public static String SYSTEM_APP_VERSION = BASE_URL + "api/n/getAppNewVersion";//版本更新
    public static String SYSTEM_BOOT_PAGE = BASE_URL + "api/n/getSystemBootPage";//引导页
    public static String SYSTEM_LOGIN_LOG = BASE_URL + "api/n/addLoginLogByStartUp";//启动日志
    public static String SYSTEM_LANDING_PAGE = BASE_URL + "api/n/saveLandingPage";//落地页（设备激活）
    /**
     * The one path under api/y/ in this startup group; the rest use api/n/.
     */
    public static String SYSTEM_JG_RELATION = BASE_URL + "api/y/addJgRelation";//极光推送id与会员绑定
    public static String SYSTEM_AREA = BASE_URL + "api/n/getAreaByParentId";//省市列表
    public static String SYSTEM_DATA_DIC = BASE_URL + "api/n/getDataDic";//数据字典
    public static String SYSTEM_EXPRESS_NAMES = BASE_URL + "api/n/getExpressNames";//快递公司
    public static String SYSTEM_PAY_TYPE = BASE_URL + "api/n/getPayType";//支付方式

    //首页与广告
    public static String HOME_BUNDLE_PICTURE = BASE_URL + "api/n/getBundlePicture";//广告图（闪屏、首页）
    public static String HOME_CATEGORY = BASE_URL + "api/n/getHomeCategory";//首页分类
    public static String HOME_INDEX_POPUP_ADS = BASE_URL + "api/n/getIndexPopupAds";//首页弹窗广告
    public static String HOME_FLOATING_WINDOW_AD = BASE_URL + "api/n/getFloatingWindowAd";//悬浮图标
    public static String HOME_RECOMMEND_PRODUCT = BASE_URL + "api/n/getHomeRecommendProduct";//首页推荐商品
    public static String HOME_TOP_SECKILL = BASE_URL + "api/n/getTopSecKillProductList";//首页秒杀商品
    public static String HOME_DECORATE_SECKILL = BASE_URL + "api/n/getDecorateSeckillInfo";//首页秒杀模块
    public static String HOME_HOT_BRAND = BASE_URL + "api/n/findHotBrand";//热门品牌
    public static String HOME_PLACE = BASE_URL + "api/n/getPlace";//会场
    public static String HOME_BRAND_GROUP_ACTIVITY = BASE_URL + "api/n/getActivityBrandGroupActivityList";//品牌团活动
    public static String HOME_SHOPPING_MALL_LIST = BASE_URL + "api/n/getShoppingMallProductList";//商城商品列表
    public static String HOME_VIDEO_COLUMN_MENU = BASE_URL + "api/n/getVideoColumnMenu";//视频专区栏目
    /**
     * The only api/y/ path in the home and advertising group.
     */
    public static String HOME_VIDEO_TIP_OFF = BASE_URL + "api/y/videoTipOff";//视频举报

    //秒杀品牌团
    public static String SECKILL_BRAND_GROUP_LIST = BASE_URL + "api/n/getSeckillBrandGroupList";//秒杀品牌团(按分类)
    public static String SECKILL_BRAND_GROUP_SECOND_LEVEL = BASE_URL + "api/n/getBrandGroupSecondLevel";//品牌团二级商品
    //商品列表、活动专场与浏览足迹
    public static String LIST_SCREENING_CONDITIONS = BASE_URL + "api/n/getShoppingMallScreeningConditions";//商城列表筛选条件
    public static String LIST_ACTIVITY_PRODUCTS = BASE_URL + "api/n/getActivityProductList";//活动专场商品
    /**
     * Unlike the two listing URLs above it, this path is under api/y/.
     */
    public static String LIST_MEMBER_FOOTPRINTS = BASE_URL + "api/y/getMemberFootprintList";//浏览足迹列表

    //商品与商家
    public static String PRODUCT_INFO_LIST = BASE_URL + "api/n/getProductInfoList";//商品信息
    public static String PRODUCT_DETAIL = BASE_URL + "api/n/getProductDetail";//商品详情图
    public static String PRODUCT_ITEMS = BASE_URL + "api/n/getProductItemsById";//商品sku
    public static String PRODUCT_RELATIVE_COUPON = BASE_URL + "api/n/getProductRelativeCouponInfo";//商品相关优惠券
    public static String PRODUCT_ALL_COMMENT = BASE_URL + "api/n/getUserProductAllComment";//商品评论列表
    /**
     * From here to PRODUCT_DELETE_REMIND_SALE the product paths use api/y/. The ones before and
     * the two shop URLs after stay under api/n/.
     */
    public static String PRODUCT_ADD_CART = BASE_URL + "api/y/addShoppingCart";//加入购物车
    public static String PRODUCT_FOOTPRINT = BASE_URL + "api/y/addMemberFootprint";//浏览足迹
    public static String PRODUCT_ADD_REMIND_SALE = BASE_URL + "api/y/addRemindSale";//开售提醒
    public static String PRODUCT_DELETE_REMIND_SALE = BASE_URL + "api/y/deleteRemindSale";//取消开售提醒
    public static String MCHT_SCREENING_CONDITIONS = BASE_URL + "api/n/getShopProductScreeningConditions";//店铺商品筛选条件
    public static String MCHT_STORY_DETAIL = BASE_URL + "api/n/getShopStoryDetail";//店铺故事

    //优惠券与支付
    public static String COUPON_ADD_AND_VIEW = BASE_URL + "api/y/addCouponAndView";//新人券领取并查看
    public static String COUPON_RECEIVE = BASE_URL + "api/y/addReceiveCoupon";//领取优惠券
    /**
     * The only api/n/ path in the coupon and payment group.
     */
    public static String COUPON_BY_ACTIVITY_AREA = BASE_URL + "api/n/getCouponByActivityAreaId";//会场优惠券
    public static String COUPON_RAIN_PARTICIPATE = BASE_URL + "api/y/couponRainParticipate";//参与红包雨
    public static String PAY_ORDER_INFO = BASE_URL + "api/y/getPayOrderInfo";//立即购买订单信息
    public static String PAY_DEPOSIT_ORDER_INFO = BASE_URL + "api/y/getPayDepositOrderInfo";//订金订单信息

    //订单、评价与售后
    public static String ORDER_LIST = BASE_URL + "api/y/getOrder";//订单列表
    public static String ORDER_CONFIRM_RECEIPT = BASE_URL + "api/y/confirmReceiptOrderById";//确认收货
    public static String ORDER_REMIND_DELIVERY = BASE_URL + "api/y/addRemindDelivery";//提醒发货
    public static String COMMENT_APPEND_PRODUCT = BASE_URL + "api/y/getAppendCommentProduct";//追评商品
    public static String COMMENT_ADD = BASE_URL + "api/y/addMemberComment";//发表评价
    public static String SERVICE_COMPLAINT = BASE_URL + "api/y/addComplaint";//投诉
    public static String SERVICE_INFO = BASE_URL + "api/y/getCustomerServiceInfo";//售后详情
    public static String SERVICE_ADD = BASE_URL + "api/y/addCustomerService";//申请售后
    public static String SERVICE_UPDATE = BASE_URL + "api/y/updateCustomerService";//修改售后
    public static String SERVICE_AMOUNT = BASE_URL + "api/y/getCustomerServiceAmount";//售后退款金额
    public static String SERVICE_LIST = BASE_URL + "api/y/getCustomerServiceList";//售后列表
    public static String SERVICE_RETURN_INFO = BASE_URL + "api/y/addReturnInformation";//填写退货物流
    public static String SERVICE_ADD_INTERVENTION = BASE_URL + "api/y/addInterventionOrder";//申请平台介入
    public static String SERVICE_UPDATE_INTERVENTION = BASE_URL + "api/y/updateInterventionOrder";//修改平台介入

    //消息
    public static String MESSAGE_BY_TYPE = BASE_URL + "api/y/getAppMemberMessageByType";//分类消息列表
    public static String MESSAGE_DELETE_BY_TYPE = BASE_URL + "api/y/deleteAppMessageByType";//清空分类消息

    //商品详情页：购物车、收藏、下单、红包雨
    public static String CART_LIST = BASE_URL + "api/y/getShoppingCartList";//购物车列表
    public static String COLLECT_LIST = BASE_URL + "api/y/getCollectProductList";//收藏的商品
    public static String ORDER_SUBMIT = BASE_URL + "api/y/submitOrder";//提交订单(返回支付参数)
    public static String COUPON_RAIN_INFO = BASE_URL + "api/y/getCouponRainInfo";//红包雨场次

    //订单详情、支付与取消，我的评价，介入与投诉详情，收货地址
    public static String ORDER_DETAIL = BASE_URL + "api/y/getOrderDetail";//订单详情
    public static String ORDER_PAY = BASE_URL + "api/y/payOrder";//待付款订单去支付
    public static String ORDER_CANCEL = BASE_URL + "api/y/cancelOrder";//取消订单
    public static String COMMENT_MEMBER = BASE_URL + "api/y/getMemberComment";//子订单的我的评价
    public static String SERVICE_INTERVENTION_INFO = BASE_URL + "api/y/getInterventionOrder";//平台介入详情
    public static String SERVICE_APPEAL_INFO = BASE_URL + "api/y/getAppealOrder";//投诉详情
    public static String ADDRESS_LIST = BASE_URL + "api/y/getAddressList";//收货地址列表
    public static String ADDRESS_SAVE = BASE_URL + "api/y/saveAddress";//新增或修改收货地址
    public static String ADDRESS_PRIMARY = BASE_URL + "api/y/setPrimaryAddress";//设为默认地址
    public static String ADDRESS_DELETE = BASE_URL + "api/y/deleteAddress";//删除收货地址

    //店铺与视频专区
    public static String MCHT_SHOP_INFO = BASE_URL + "api/n/getMchtShopInfo";//店铺信息
    public static String MCHT_COLLECT = BASE_URL + "api/y/collectionShop";//收藏、取消收藏店铺
    public static String VIDEO_LIST = BASE_URL + "api/n/getVideoList";//栏目的视频
    public static String VIDEO_PLAY_DETAIL = BASE_URL + "api/n/getVideoPlayDetail";//视频与其商品
}
