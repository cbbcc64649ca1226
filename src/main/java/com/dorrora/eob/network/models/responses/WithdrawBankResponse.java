/*
 * Holds one of the user's withdrawal accounts: id, bank type, bank id, title, account holder name
 * and account number. It implements Serializable so the whole object can be written out. bankType
 * is an int, so it reads 0 when absent.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;

/**
 * 用户提现账户
 */
public class WithdrawBankResponse implements Serializable {
    private String id;
    private int bankType;
    private String bankId;
    private String title;
    private String accountName;
    private String accountNo;

    public String getId() {
        return id;
    }

    public int getBankType() {
        return bankType;
    }

    public String getBankId() {
        return bankId;
    }

    public String getTitle() {
        return title;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
