/*
 * Event object pairing a coupon id with the ReceiveCouponResponse returned for it; both public
 * fields can be reassigned.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.network.models.responses.ReceiveCouponResponse;

/**
 * 领取优惠券结果(EventBus)
 */
public class CouponListener {
    public String couponId;
    public ReceiveCouponResponse response;

    public CouponListener(String couponId, ReceiveCouponResponse response) {
        this.couponId = couponId;
        this.response = response;
    }
}
