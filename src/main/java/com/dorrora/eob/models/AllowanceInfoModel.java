/*
 * Read-only view of an order's allowance. The usable balance and tip are strings, while the amount
 * already deducted is a double.
 */
package com.dorrora.eob.models;

/**
 * 下单可用的津贴
 */
public class AllowanceInfoModel {
    private String canuserLastBalanceMoney;
    private double balanceCouponMeney; //已抵扣
    private String useTip;

    public String getCanuserLastBalanceMoney() {
        return canuserLastBalanceMoney;
    }

    public double getBalanceCouponMeney() {
        return balanceCouponMeney;
    }

    public String getUseTip() {
        return useTip;
    }
}
