/*
 * Turns each backend call into one static method. Each method wraps the caller's request object in
 * a ResquestParent, serialises it to JSON with the shared Gson instance and posts it to a fixed
 * URL from APICommon through HttpUtilsCommon.post. Every method has the same shape and returns
 * nothing. The result arrives later on the ResponseCallback, whose type argument T decides how
 * returnData is parsed. The tag is handed through unchanged and attached to the OkHttp request.
 */
package com.dorrora.eob.network.api;

import com.dorrora.eob.network.models.ResquestParent;
import com.dorrora.eob.utils.GsonInstance;

/**
 * Holds no state, so calls are independent and may overlap; nothing here orders one request after
 * another.
 */
public class HttpInterfaceManager {

    /**
     * The callback must be a subclass that names T, or its constructor throws before this method
     * is reached. T then picks the type returnData is parsed into, and String keeps it as raw
     * text.
     */
    public static <T> void getUserInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//获取个人信息
        // Serialised on the calling thread before any connectivity check, so an exception from
        // Gson surfaces here to the caller rather than through Callback.
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        // post returns at once. With no connection it shows a toast and calls
        // Callback.onError(false, "", "", null) before returning; otherwise the reply comes later
        // through onResponse or onError.
        HttpUtilsCommon.post(tag, APICommon.MINE_USERINFO, params, Callback);
    }
    public static <T> void getUserOrderCount(String tag, Object requestParameter, ResponseCallback<T> Callback) {//根据会员Id查询用户各个订单的数量
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_ORDER_COUNT, params, Callback);
    }
    public static <T> void getChatInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//根据会员Id查询用户聊天信息
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_CUSTOM_SERVICE_CHATINFO, params, Callback);
    }
    public static <T> void getChatDtlList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//根据聊天id查询聊天明细（分页）
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_CUSTOM_SERVICE_CHATLIST, params, Callback);
    }
    /**
     * Reads the package-private SYSTEM_CONFIG, like most URLs these methods use; getUserInfo is
     * the only one here that reads a public constant.
     */
    public static <T> void getSysConfig(String tag, Object requestParameter, ResponseCallback<T> Callback) {//获取系统配置
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.SYSTEM_CONFIG, params, Callback);
    }
    public static <T> void isMobileRegiest(String tag, Object requestParameter, ResponseCallback<T> Callback) {//判断手机号是否已经注册

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.SYSTEM_MOBILE_REGIEST, params, Callback);
    }

    public static <T> void rechargeCouponBalance(String tag, Object requestParameter, ResponseCallback<T> Callback) {//余额抵用券充值

        // Only the URL differs between these methods; the body layout comes entirely from
        // ResquestParent and requestParameter.
        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.BALANCE_RECHARGE, params, Callback);
    }

    /**
     * Posts to LIST_CATEGORY_PRODUCT.
     */
    public static <T> void getColumnProduct(String tag, Object requestParameter, ResponseCallback<T> Callback) {//获取栏目商品

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.LIST_CATEGORY_PRODUCT, params, Callback);
    }

    public static <T> void couponBalanceDtlList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//优惠券明细

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.LIST_COUPON_BALANCE_DETAIL, params, Callback);
    }

    /**
     * Posts to LIST_INTEGER_BALANCE_DETAIL, whose path lies under the agent section.
     */
    public static <T> void integralBalanceDtlList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//收益余额明细

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.LIST_INTEGER_BALANCE_DETAIL, params, Callback);
    }

    public static <T> void getMemberTaskInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//查询用户任务详情

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_TASKINFO, params, Callback);
    }

    /**
     * Posts to MINE_GAININFO.
     */
    public static <T> void gainInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//看点信息

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_GAININFO, params, Callback);
    }

    public static <T> void memberViewProduct(String tag, Object requestParameter, ResponseCallback<T> Callback) {//每日赚

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_TASK_MEMBERVIEW, params, Callback);
    }

    public static <T> void memberSignIn(String tag, Object requestParameter, ResponseCallback<T> Callback) {//签到

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_TASK_SIGN, params, Callback);
    }

    public static <T> void memberFansIndex(String tag, Object requestParameter, ResponseCallback<T> Callback) {//粉丝首页统计

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_FANS_INDEX, params, Callback);
    }

    public static <T> void getMemberList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//会员列表

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_FANS_LIST, params, Callback);
    }

    public static <T> void getMemberAgentList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//代理商列表

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_FANS_AGENT, params, Callback);
    }

    public static <T> void getWithdrawConfig(String tag, Object requestParameter, ResponseCallback<T> Callback) {//提现配置

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_CONFIG, params, Callback);
    }

    /**
     * Posts to WITHDRAW_BRANK_LIST; getBankList below posts to the separate BRANK_LIST.
     */
    public static <T> void getMemberBankList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//提现方式列表

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_BRANK_LIST, params, Callback);
    }

    public static <T> void withdrawRecordList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//提现记录列表

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_RECORD_LIST, params, Callback);
    }

    /**
     * saveMemberBank, deleteMemberBank and saveWithdrawOrder each send a single request, and
     * nothing in this class chains one to another.
     */
    public static <T> void saveMemberBank(String tag, Object requestParameter, ResponseCallback<T> Callback) {//提现绑定信息提交

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_SAVEMEMBER_BANK, params, Callback);
    }

    public static <T> void getBankList(String tag, Object requestParameter, ResponseCallback<T> Callback) {//银行列表

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.BRANK_LIST, params, Callback);
    }

    public static <T> void deleteMemberBank(String tag, Object requestParameter, ResponseCallback<T> Callback) {//删除用户提现银行卡

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_DELETEMEMBER_BANK, params, Callback);
    }

    /**
     * Posts to WITHDRAW_SAVE_ORDER.
     */
    public static <T> void saveWithdrawOrder(String tag, Object requestParameter, ResponseCallback<T> Callback) {//提交提现申请订单

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.WITHDRAW_SAVE_ORDER, params, Callback);
    }

    public static <T> void getShareInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//分享

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_SHARE_INFO, params, Callback);
    }

    public static <T> void getAuthenticationInfo(String tag, Object requestParameter, ResponseCallback<T> Callback) {//获取用户信息认证

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_AUTHENTION_INFO_GET, params, Callback);
    }

    public static <T> void memberAuthentication(String tag, Object requestParameter, ResponseCallback<T> Callback) {//会员认证提交

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.MINE_AUTHENTION_INFO_SUBMIT, params, Callback);
    }

    public static <T> void getAgentRechargeData(String tag, Object requestParameter, ResponseCallback<T> Callback) {//代理商充值首页

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.AGENT_RECHARG_HOME, params, Callback);
    }

    /**
     * Posts to AGENT_RECHARG_CALMONEY. Its reply is not passed on to agentRechargeSubmit by this
     * class; any value from it must travel in the caller's request object.
     */
    public static <T> void checkRechargeMoney(String tag, Object requestParameter, ResponseCallback<T> Callback) {//代理商充值首页选择支付方式计算充值金额

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.AGENT_RECHARG_CALMONEY, params, Callback);
    }

    /**
     * Posts to AGENT_RECHARG_SUBMIT with whatever object the caller supplies, wrapped in a
     * ResquestParent like every other method here.
     */
    public static <T> void agentRechargeSubmit(String tag, Object requestParameter, ResponseCallback<T> Callback) {//代理商充值立即充值提交

        String params = GsonInstance.getInstance().toJson(new ResquestParent(requestParameter));
        HttpUtilsCommon.post(tag, APICommon.AGENT_RECHARG_SUBMIT, params, Callback);
    }
}
