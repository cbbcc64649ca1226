/*
 * Serializable coupon-rain session with an id, a name, and begin and end times as long values.
 * There are only getters; this class never assigns the fields.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 红包雨场次：beginTime、endTime 为毫秒时间戳
 */
public class CouponRainInfoModel implements Serializable {
    private String id;
    private String name;
    private long beginTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
