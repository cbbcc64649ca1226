/*
 * Holds the user's order counts for the three states named by its fields; each count is an int
 * that reads 0 when absent.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 用户各个订单的数量
 */
public class UserOrderCountResponse {
    private int unpaidCount;
    private int shipmentPendingCount;
    private int afterReceivingCount;

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public int getShipmentPendingCount() {
        return shipmentPendingCount;
    }

    public int getAfterReceivingCount() {
        return afterReceivingCount;
    }
}
