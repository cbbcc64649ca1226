/*
 * Holds the times returned by the startup log call; each time has a getter and a setter so a
 * caller can update it.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 启动日志返回：消息的最后查看时间
 */
public class StartUpResponse {
    /**
     * The times are longs, so a missing value reads as 0, not as null.
     */
    private long tranTime;
    private long sysTime;
    private long activitySelectionTime;

    public long getTranTime() {
        return tranTime;
    }

    public void setTranTime(long tranTime) {
        this.tranTime = tranTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public long getActivitySelectionTime() {
        return activitySelectionTime;
    }

    public void setActivitySelectionTime(long activitySelectionTime) {
        this.activitySelectionTime = activitySelectionTime;
    }
}
