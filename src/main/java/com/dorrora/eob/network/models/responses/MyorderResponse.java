/*
 * Carries one sub-order for the order list and order detail: its ids, status, merchant, total,
 * deposit flag, shipping data and the items in it. No field has a setter, so each getter returns
 * null until the object is filled from outside.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.MyOrderItem;
import java.util.List;

/**
 * 订单列表的一个子订单(及订单详情)
 */
public class MyorderResponse {
    private String subOrderId;
    private String subOrderCode;
    private String combineOrderId;
    private String subOrderStatus; //1待付款 2待发货 3待收货 4待评价 5已完成 6已取消
    private String mchtId;
    private String mchtName;
    /**
     * The total is a string, so it must be parsed before any arithmetic.
     */
    private String totalAmount;
    private String depositStatus; //订金订单为1
    private String expressName;
    private String expressNo;
    /**
     * The items of this sub-order; the list stays null unless filled, so check it before
     * iterating.
     */
    private List<MyOrderItem> data;

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getSubOrderStatus() {
        return subOrderStatus;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getMchtName() {
        return mchtName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<MyOrderItem> getData() {
        return data;
    }
}
