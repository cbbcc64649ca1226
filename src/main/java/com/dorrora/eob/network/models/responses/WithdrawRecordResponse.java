/*
 * Holds one withdrawal record: title, account number, status text, commit time, amount and
 * commission. All of them are strings to be shown as they are, and they have getters only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 提现记录
 */
public class WithdrawRecordResponse {
    /**
     * The field and its getter are both spelled titile, and the two must stay in step.
     */
    private String titile;
    private String accountNo;
    private String statusStr;
    private String commitTime;
    private String money;
    private String commission;

    public String getTitile() {
        return titile;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getMoney() {
        return money;
    }

    public String getCommission() {
        return commission;
    }
}
