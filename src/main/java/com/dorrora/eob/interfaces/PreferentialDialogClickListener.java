/*
 * Click callback for an offer dialog; items arrive as Object, so implementations must cast them.
 */
package com.dorrora.eob.interfaces;

/**
 * 优惠弹窗的点击回调
 */
public interface PreferentialDialogClickListener {
    void seeDetail(Object item);

    void getNewBag(Object item, int position);

    void setCouponClickListener(Object item, int position, int couponIndex);

    void setCouponListClickListener(Object item, int position);
}
