/*
 * Read-only after-sales row whose fields are only read through getters.
 */
package com.dorrora.eob.models;

/**
 * 售后单(退款/售后列表的一行)
 */
public class CustomServer {
    private String serviceOrderId; //售后单号
    private String subOrderCode; //子订单号
    private String status; //售后状态(含"D"为商家直赔)
    private String proStatu; //售后类型(A退款、B退货、C换货)
    /**
     * Kept as a string, so comparing it with zero needs parsing first; for example "0.00" and "50"
     * compare correctly only as numbers.
     */
    private String depositAmount; //定金(大于0为预售商品)
    private String pic; //商品图片

    /**
     * The getter name differs from the field name, so callers and JavaBeans tools must use
     * getCustomerServiceOrderId.
     */
    public String getCustomerServiceOrderId() {
        return serviceOrderId;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getStatus() {
        return status;
    }

    public String getProStatu() {
        return proStatu;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getPic() {
        return pic;
    }
}
