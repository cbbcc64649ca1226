/*
 * Read-only coupon hint for a product: a flag for whether any coupon applies, a tip line, and the
 * coupon descriptions as plain strings.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 商品可用的优惠券说明(详情页优惠券图标的弹窗)
 */
public class ProductCouponMapModel {
    private boolean hasProductCoupon;
    private String tips;
    private List<String> productCouponList;

    public boolean isHasProductCoupon() {
        return hasProductCoupon;
    }

    public String getTips() {
        return tips;
    }

    public List<String> getProductCouponList() {
        return productCouponList;
    }
}
