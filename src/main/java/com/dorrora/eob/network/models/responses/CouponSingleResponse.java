package com.dorrora.eob.network.models.responses;

/**
 * 会场优惠券(列表只被保存)
 */
public class CouponSingleResponse {
}
