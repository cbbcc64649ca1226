/*
 * Gathers a product's promotion data: an activity with time range, type and texts, a show flag, a
 * coupon list, a red-packet gate flag and text, and the receivable and received coupon lists. All
 * three coupon lists use CouponSimpleView, whose received flag is its only changeable part; this
 * class itself has only getters.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 商品相关的优惠：活动(showFlag "1"/"2" 时显示)、可用券、抢红包入口、可领与已领的券
 */
public class GetProductRelativeCouponInfoResponse {
    /**
     * A raw string; this class does not check which values mean show.
     */
    private String showFlag;
    /**
     * The begin and end times are strings, kept unparsed.
     */
    private String activityBeginTime;
    private String activityEndTime;
    private String activityType;
    private String preferentialInfo;
    private String preferentialTypeDesc;
    private List<CouponSimpleView> preferentialCouponList;
    private boolean showRedReceiveGate;
    private String redReceiveContent;
    private List<CouponSimpleView> receiveAbleCouponList;
    private List<CouponSimpleView> receivedCouponList;

    public String getShowFlag() {
        return showFlag;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public String getPreferentialTypeDesc() {
        return preferentialTypeDesc;
    }

    public List<CouponSimpleView> getPreferentialCouponList() {
        return preferentialCouponList;
    }

    public boolean isShowRedReceiveGate() {
        return showRedReceiveGate;
    }

    public String getRedReceiveContent() {
        return redReceiveContent;
    }

    public List<CouponSimpleView> getReceiveAbleCouponList() {
        return receiveAbleCouponList;
    }

    public List<CouponSimpleView> getReceivedCouponList() {
        return receivedCouponList;
    }
}
