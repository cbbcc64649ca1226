/*
 * Public paging fields; pageSize defaults to 10, and currentPage to 0.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 优惠券余额明细（分页）
 */
public class CouponBalanceDtRequest {
    public String memberId;
    public int currentPage;
    public int pageSize = 10;
}
