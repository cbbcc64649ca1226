/*
 * Public fields; money is text, alongside memberBankId and memberId.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 提交提现申请订单
 */
public class SaveWithdrawOrderRequest {
    public String memberBankId;
    public String memberId;
    public String money;
}
