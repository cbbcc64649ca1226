/*
 * Event made of a status string, the time left before start, and a CouponRainInfoModel; the
 * constructor sets all three fields together.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.CouponRainInfoModel;

/**
 * 红包雨状态(EventBus粘性事件)
 */
public class RedBagsRainEvent {
    /** 倒计时开始 */
    public static final String REDBAGSRAINSTATUS_COUNTDOWNSTART = "COUNTDOWNSTART";
    /** 进行中 */
    public static final String REDBAGSRAINSTATUS_STARTING = "STARTING";
    /** 已结束 */
    public static final String REDBAGSRAINSTATUS_STARTEND = "STARTEND";

    /** 距开始的毫秒数 */
    public long redbagsRainUnstartCountDownTime;
    /**
     * Meant to hold one of the three constants above, but nothing checks that; compare with
     * equals, since these are strings.
     */
    public String redbagsRainStatus;
    public CouponRainInfoModel couponRainInfoModel;

    public RedBagsRainEvent(long redbagsRainUnstartCountDownTime, String redbagsRainStatus, CouponRainInfoModel couponRainInfoModel) {
        this.redbagsRainUnstartCountDownTime = redbagsRainUnstartCountDownTime;
        this.redbagsRainStatus = redbagsRainStatus;
        this.couponRainInfoModel = couponRainInfoModel;
    }
}
