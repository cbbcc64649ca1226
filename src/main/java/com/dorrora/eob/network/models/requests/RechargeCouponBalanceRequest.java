/*
 * Public fields; paymentId is an int defaulting to 0, and money is text.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 余额抵用券充值
 */
public class RechargeCouponBalanceRequest {
    public String money;
    public int paymentId;
    public String memberId;
}
