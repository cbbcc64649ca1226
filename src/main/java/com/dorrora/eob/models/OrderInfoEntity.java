/*
 * Mutable holder for an order shown inside a chat message. It pairs the order's ids with the
 * product name, amount, picture and status needed to draw it. Every field is a plain string with a
 * getter and a setter, and nothing is checked or converted.
 */
package com.dorrora.eob.models;

/**
 * 聊天消息里的订单
 */
public class OrderInfoEntity {
    private String subOrderId;
    private String subOrderCode;
    private String combineOrderId;
    private String productName;
    private String amount;
    private String pic;
    /**
     * status and statusDesc are set separately, and this class does not derive one from the other,
     * so both must be updated together to stay consistent.
     */
    private String status;
    private String statusDesc;

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public void setCombineOrderId(String combineOrderId) {
        this.combineOrderId = combineOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
