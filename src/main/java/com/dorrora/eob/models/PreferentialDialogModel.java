/*
 * Builds the rows of the offers dialog as a small class family. The base class carries the red
 * packet entry text and its gate flag, and each nested subclass adds one kind of content. Because
 * every subclass extends the base, a list declared with the base type can hold all row kinds at
 * once. Each row still has the base fields, which stay null or false unless set.
 */
package com.dorrora.eob.models;

import com.dorrora.eob.network.models.responses.CouponSimpleView;

import java.util.List;

/**
 * 优惠弹窗的一行：本类为"进入首页抢红包"一行，子类为活动、可用券、可领券、已领券各行
 */
public class PreferentialDialogModel {
    private String redReceiveContent;
    /**
     * Defaults to false, so the gate stays off unless setShowRedReceiveGate(true) is called.
     */
    private boolean showRedReceiveGate;

    public String getRedReceiveContent() {
        return redReceiveContent;
    }

    public void setRedReceiveContent(String redReceiveContent) {
        this.redReceiveContent = redReceiveContent;
    }

    public void setShowRedReceiveGate(boolean showRedReceiveGate) {
        this.showRedReceiveGate = showRedReceiveGate;
    }

    /** 商品参加的活动 */
    public static class ActivityBean extends PreferentialDialogModel {
        /**
         * Most fields here have setters only; preferentialInfo and preferentialTypeDesc are the
         * two that can be read back.
         */
        private String activityBeginTime;
        private String activityEndTime;
        private String activityType;
        private String preferentialInfo;
        private String preferentialType;
        private String preferentialTypeDesc;
        private String showFlag;

        public void setActivityBeginTime(String activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getPreferentialInfo() {
            return preferentialInfo;
        }

        public void setPreferentialInfo(String preferentialInfo) {
            this.preferentialInfo = preferentialInfo;
        }

        public void setPreferentialType(String preferentialType) {
            this.preferentialType = preferentialType;
        }

        public String getPreferentialTypeDesc() {
            return preferentialTypeDesc;
        }

        public void setPreferentialTypeDesc(String preferentialTypeDesc) {
            this.preferentialTypeDesc = preferentialTypeDesc;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }
    }

    /** 下单可用的优惠券 */
    public static class PreferentialCouponList extends PreferentialDialogModel {
        /**
         * Holds a whole list of coupons in one row, unlike the receivable and received rows, which
         * hold one coupon each.
         */
        private List<CouponSimpleView> preferentialCouponList;

        public List<CouponSimpleView> getPreferentialCouponList() {
            return preferentialCouponList;
        }

        public void setPreferentialCouponList(List<CouponSimpleView> preferentialCouponList) {
            this.preferentialCouponList = preferentialCouponList;
        }
    }

    /** 可领取的券 */
    public static class ReceiveAbleCoupon extends PreferentialDialogModel {
        /**
         * One coupon per row, so n receivable coupons need n rows.
         */
        private CouponSimpleView receiveAbleCoupon;

        public CouponSimpleView getReceiveAbleCoupon() {
            return receiveAbleCoupon;
        }

        public void setReceiveAbleCoupon(CouponSimpleView receiveAbleCoupon) {
            this.receiveAbleCoupon = receiveAbleCoupon;
        }
    }

    /** 已领取的券 */
    public static class ReceivedCoupon extends PreferentialDialogModel {
        /**
         * Same shape as ReceiveAbleCoupon; only the class tells a received coupon apart from a
         * receivable one.
         */
        private CouponSimpleView receivedCoupon;

        public CouponSimpleView getReceivedCoupon() {
            return receivedCoupon;
        }

        public void setReceivedCoupon(CouponSimpleView receivedCoupon) {
            this.receivedCoupon = receivedCoupon;
        }
    }
}
