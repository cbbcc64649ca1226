/*
 * Holds withdrawal settings: a rate and the points balance, both doubles that read 0.0 when
 * absent.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 提现配置
 */
public class WithdrawConfigResponse {
    private double withdrawRate;
    private double integralBalance;

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public double getIntegralBalance() {
        return integralBalance;
    }
}
