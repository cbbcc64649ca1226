/*
 * Holds the order amount as a string, read through its single getter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 代理商充值金额
 */
public class AgentMoneyResponse {
    private String orderMoney;

    public String getOrderMoney() {
        return orderMoney;
    }
}
