/*
 * Order card attached to a chat, with nine string fields exposed only through getters; none is
 * assigned in this class. It is Serializable and every field is a String, so Java serialization
 * can write it whole.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 聊天带上的订单
 */
public class ChatOrderEntity implements Serializable {
    private String orderCode;
    private String orderTime;
    private String orderName;
    private String orderStatu;
    private String orderPrice;
    private String orderPic;
    /**
     * Sub-order and combined-order ids are kept apart. Neither one is derived from orderCode here.
     */
    private String subOrderId;
    private String combineOrderId;
    private String statu;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderStatu() {
        return orderStatu;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getStatu() {
        return statu;
    }
}
