/*
 * One balance detail row: balance, creation date and detail name, all strings with read-only
 * getters.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 优惠券余额明细
 */
public class CouponBalanceDtRespinse {
    private String balance;
    private String createDate;
    private String dtlName;

    public String getBalance() {
        return balance;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDtlName() {
        return dtlName;
    }
}
