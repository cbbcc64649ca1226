/*
 * Mutable seckill session holding begin, current and end times as longs, plus display text for the
 * slot and its state.
 */
package com.dorrora.eob.models;

/**
 * 秒杀场次
 */
public class DecorateModuleSeckillTimeModel {
    private long beginTime;
    /**
     * currentTime travels with the session, so differences such as beginTime - currentTime or
     * endTime - currentTime can use this shared reference rather than the device clock. All three
     * times stay 0 until set.
     */
    private long currentTime;
    private long endTime;
    private String showTime;    //场次时间，如10:00
    private String statusDesc;    //已开抢/即将开抢

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
