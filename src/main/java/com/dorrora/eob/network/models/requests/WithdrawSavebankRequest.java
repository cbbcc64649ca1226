/*
 * Public fields; bankType is an int defaulting to 0, and the others, including id, are text.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 用户银行信息保存
 */
public class WithdrawSavebankRequest {
    public String memberId;
    public int bankType;
    public String bankId;
    public String id;
    public String accountName;
    public String accountNo;
}
