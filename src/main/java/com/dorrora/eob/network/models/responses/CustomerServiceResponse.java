/*
 * Holds the paid amount as a string with a single read-only getter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 售后单按售后类型的实付金额
 */
public class CustomerServiceResponse {
    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }
}
