/*
 * Read-only reply to joining a coupon rain: a record id and a rain type, both strings.
 */
package com.dorrora.eob.models;

/**
 * 参与红包雨：recordId 为本次游戏记录
 */
public class CouponRainParticipateResponse {
    private String recordId;
    private String rainType;

    public String getRecordId() {
        return recordId;
    }

    public String getRainType() {
        return rainType;
    }
}
