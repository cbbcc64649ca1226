/*
 * Holds a coupon id and name plus a received flag; only the flag has a setter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 优惠券(优惠弹窗里的一张)；received 为已领取
 */
public class CouponSimpleView {
    private String id;
    private String name;
    private boolean received;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
