/*
 * Holds the outcome of claiming a coupon: whether the claim worked, whether more can be claimed, a
 * message, and the coupons received. Every field has a setter, so a caller can build or adjust the
 * object locally.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 领取优惠券结果
 */
public class ReceiveCouponResponse {
    private boolean mark;    //true领取成功
    private boolean canReceive;    //还可以继续领取
    private String content;    //提示语
    /**
     * The list is typed as List<Object>, so each element has to be cast before use.
     */
    private List<Object> couponList;    //领到的券

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Object> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Object> couponList) {
        this.couponList = couponList;
    }
}
