/*
 * Holds a member id and a couponRainId, both fixed by the constructor, with no setter to change
 * them.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 参与红包雨
 */
public class CouponRainParticipateRequest {
    private String memberId;
    private String couponRainId;

    public CouponRainParticipateRequest(String memberId, String couponRainId) {
        this.memberId = memberId;
        this.couponRainId = couponRainId;
    }
}
