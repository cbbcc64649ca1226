/*
 * Carries one after-sale service order. It holds ids that link it back to the sub-order and the
 * order line, plus the service type, the reason, quantities, amount, contact, remarks and
 * pictures. It also holds the status and the member's return-shipping details. All fields can only
 * be read, and the class implements Serializable so the whole object can be written out.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 售后单详情
 */
public class RefundInfoResponse implements Serializable {
    private String serviceOrderId;
    private String subOrderId;
    private String orderDtlId;
    private String serviceType; //A退款 B退货 C换货
    private String serviceTypeDesc;
    private String reason;
    private String reasonDesc;
    /**
     * Both counts are strings, so comparing them needs parsing. For example, quantity "2" against
     * buyQuantity "10" sorts as larger when compared as strings, though 2 is less than 10.
     */
    private String quantity;
    private String buyQuantity; //购买数量
    private String amount;
    private String phone;
    private String remarks;
    /**
     * The field is declared as ArrayList rather than List, which keeps its declared type
     * Serializable, since ArrayList implements that interface.
     */
    private ArrayList<String> pics;
    /**
     * This flag is a string, not a boolean, so compare it by value.
     */
    private String isAllowMchtModify;
    private String statusDesc;
    /**
     * The deposit flag is a string as well, compared by value like the one in MyorderResponse.
     */
    private String depositStatus;
    private String memberExpressCompany;
    private String memberExpressNo;
    private String interventionOrderId;

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getBuyQuantity() {
        return buyQuantity;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public String getIsAllowMchtModify() {
        return isAllowMchtModify;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public String getMemberExpressCompany() {
        return memberExpressCompany;
    }

    public String getMemberExpressNo() {
        return memberExpressNo;
    }

    public String getInterventionOrderId() {
        return interventionOrderId;
    }
}
