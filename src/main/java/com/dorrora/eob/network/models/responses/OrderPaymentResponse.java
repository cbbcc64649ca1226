/*
 * Holds the result of placing a payment, with one group of fields for each payment route in the
 * class comment. A caller reads the group that its chosen route uses, and fields that were not
 * filled stay null.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 支付下单结果（支付宝orderStr，微信参数，或payUrl）
 */
public class OrderPaymentResponse {
    private String orderStr;
    /**
     * appid through sign form the parameter set of a WeChat app payment, while orderStr and payUrl
     * serve the other two routes.
     */
    private String appid;
    private String partnerId;
    private String prepayId;
    private String packageName;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String payUrl;

    public String getOrderStr() {
        return orderStr;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
