/*
 * Collects a member id, an order detail id, a quantity and a service type. Each has its own setter
 * and stays null until set; quantity is kept as text, not a number.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 售后退款金额
 */
public class CustomerServiceAmountRequest {
    private String memberId;
    private String orderDtlId;
    private String quantity;
    private String serviceType;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
