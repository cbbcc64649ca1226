/*
 * Public fields; currentPage is an int defaulting to 0.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 提现记录（分页）
 */
public class WithdrawRecordRequest {
    public String memberId;
    public int currentPage;
}
