package com.dorrora.eob.network.api;

/**
 * Endpoint URLs, each built by appending a path to BASE_URL when the class initialises. The fields
 * are package-private and not final, so code in this package can reassign them;
 * HttpInterfaceManager reads them on every call.
 */
public class APICommon {

    //接口路径
    public static final String BASE_URL = System.getProperty("shop.baseUrl", "https://api.shop.example/appService/");

    //启动接口
    static String SYSTEM_CONFIG = BASE_URL + "api/n/getSysConfig";
    /**
     * Each path keeps its "api/n/" or "api/y/" prefix exactly as listed. When adding an endpoint,
     * copy the prefix the server expects rather than the one its neighbours use.
     */
    static String SYSTEM_MOBILE_REGIEST = BASE_URL + "api/n/mobileIsReg";

    //支付和优惠券
    static String BALANCE_RECHARGE = BASE_URL + "api/y/rechargeCouponBalance";//抵用卷余额充值
    /**
     * Used by getColumnProduct, even though it is filed under the payment group and named as a
     * category list.
     */
    static String LIST_CATEGORY_PRODUCT = BASE_URL + "api/n/getColumnProduct";//栏目商品
    static String LIST_COUPON_BALANCE_DETAIL = BASE_URL + "api/y/couponBalanceDtlList";//优惠券余额明细
    /**
     * Path is integralBalanceDtlList. HttpInterfaceManager.integralBalanceDtlList posts here
     * despite the INTEGER name.
     */
    static String LIST_INTEGER_BALANCE_DETAIL = BASE_URL + "api/y/agent/integralBalanceDtlList";//收益余额明细
    static String AGENT_RECHARG_HOME = BASE_URL + "api/y/agent/recharge";//代理商充值页面
    static String AGENT_RECHARG_CALMONEY = BASE_URL + "api/y/agent/calOrderMoney";//代理商充值页面计算总金额
    static String AGENT_RECHARG_SUBMIT = BASE_URL + "api/y/agent/rechargeCommit";//代理商充值提交

    //个人信息
    static String MINE_USERINFO = BASE_URL + "api/y/getUserInfo";//获取个人信息
    static String MINE_ORDER_COUNT = BASE_URL + "api/y/getUserOrderCount";//根据会员Id查询用户各个订单的数量

    //客服聊天
    static String MINE_CUSTOM_SERVICE_CHATINFO = BASE_URL + "api/y/chat/getChatInfo";//根据会员Id查询用户聊天信息
    static String MINE_CUSTOM_SERVICE_CHATLIST = BASE_URL + "api/y/chat/getChatDtlList";//根据聊天id查询聊天明细（分页）

    //任务
    static String MINE_TASKINFO = BASE_URL + "api/y/task/getMemberTaskInfo";//查询用户任务详情
    static String MINE_GAININFO = BASE_URL + "api/y/agent/gainInfo";//看点信息
    static String MINE_TASK_MEMBERVIEW = BASE_URL + "api/y/task/memberViewProduct";//每日商品赚钱接口
    static String MINE_TASK_SIGN = BASE_URL + "api/y/task/memberSignIn";//用户签到

    //粉丝和邀请
    static String MINE_FANS_INDEX = BASE_URL + "api/y/agent/memberIndex";//会员列表首页展示数据
    static String MINE_FANS_LIST = BASE_URL + "api/y/agent/memberList";//分页查询会员列表
    static String MINE_FANS_AGENT = BASE_URL + "api/y/agent/downAgentList";//查询会员下级代理商列表

    //提现
    static String WITHDRAW_CONFIG = BASE_URL + "api/y/agent/getWithdrawConfig";//提现配置
    static String WITHDRAW_BRANK_LIST = BASE_URL + "api/y/agent/memberBankList";//用户提现银行卡列表
    static String WITHDRAW_RECORD_LIST = BASE_URL + "api/y/agent/withdrawList";//获取提现记录
    static String WITHDRAW_SAVEMEMBER_BANK = BASE_URL + "api/y/agent/saveMemberBank";//用户银行信息保存
    /**
     * Full bank list used by getBankList. It differs from WITHDRAW_BRANK_LIST, which holds the
     * member's own saved cards.
     */
    static String BRANK_LIST = BASE_URL + "api/n/bankList";//获取银行列表
    static String WITHDRAW_DELETEMEMBER_BANK = BASE_URL + "api/y/agent/deleteMemberBank";//根据id删除用户提现银行卡
    static String WITHDRAW_SAVE_ORDER = BASE_URL + "api/y/agent/saveWithdrawOrder";//提交提现申请订单

    //分享
    static String MINE_SHARE_INFO = BASE_URL + "api/y/getShareInfo";//分享模板


    //会员认证
    static String MINE_AUTHENTION_INFO_GET = BASE_URL + "api/y/getAuthenticationInfo";//获取用户信息认证
    static String MINE_AUTHENTION_INFO_SUBMIT = BASE_URL + "api/y/memberAuthentication";//用户信息认证
}
