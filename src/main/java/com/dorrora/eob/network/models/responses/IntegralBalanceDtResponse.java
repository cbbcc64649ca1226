/*
 * One earnings detail row: amount, business type text and creation date, all strings with
 * read-only getters.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 收益余额明细
 */
public class IntegralBalanceDtResponse {
    private String integral;
    private String bizTypeStr;
    private String createDate;

    public String getIntegral() {
        return integral;
    }

    public String getBizTypeStr() {
        return bizTypeStr;
    }

    public String getCreateDate() {
        return createDate;
    }
}
