/*
 * Holds a presale deposit order's product data and amounts, read-only; it is Serializable so it
 * can be passed whole.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;

/**
 * 预售付订金的订单信息
 */
public class DepositResponse implements Serializable {
    private String productId;
    private String productName;
    private String pic;
    /**
     * All amounts are strings, so arithmetic between deposit, deductAmount and payAmount must
     * parse them first.
     */
    private String deposit;
    private String deductAmount;
    private String payAmount;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
