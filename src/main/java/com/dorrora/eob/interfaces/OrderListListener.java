/*
 * Actions an order list row hands to its host: confirm, delete, logistics, comments, payment,
 * timeout cancellation, presale, details and delivery reminders. Ids arrive as strings. Several
 * methods take both the combined order id and the sub-order id, so the host can act on a single
 * sub-order.
 */
package com.dorrora.eob.interfaces;

import android.view.View;

import com.dorrora.eob.network.models.responses.MyorderResponse;

/**
 * 订单列表的操作回调
 */
public interface OrderListListener {
    /** 确认收货 */
    void sureGetOrder(String subOrderId, MyorderResponse myorderResponse);

    /** 删除订单 */
    void onDeleteOrder(String combineOrderId, String subOrderId, String orderTypeName);

    /** 查看物流 */
    void viewLogistListener(String combineOrderId, String subOrderId, String expressNo, String orderTypeName);

    /** 查看评价 */
    void lookComment(int pos, MyorderResponse myorderResponse);

    /** 去评价 */
    void gotoComment(int pos, MyorderResponse myorderResponse);

    /**
     * Takes no arguments, so the host must reload from state it already holds.
     */
    void refreshData();

    /** 去支付 */
    void payOrderListener(String orderId, String orderNum, MyorderResponse response);

    /** 超时取消订单 */
    void timeourCancleorder(int position, String combineOrderId, String subOrderId, String orderTypeName);

    /** 预售 */
    void gotoPresell();

    /** 打开订单详情 */
    void onClick(View v, int adapterPosition, MyorderResponse myorderResponse);

    /** 提醒发货 */
    void remindDeliveryListener(int position, MyorderResponse myorderResponse);
}
