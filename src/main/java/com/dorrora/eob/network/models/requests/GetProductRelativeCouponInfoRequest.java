/*
 * Holds an id and a member id; each has its own setter and stays null until set.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 商品相关优惠券
 */
public class GetProductRelativeCouponInfoRequest {
    private String id;
    private String memberId;

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
