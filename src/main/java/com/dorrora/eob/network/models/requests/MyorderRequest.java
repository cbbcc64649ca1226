/*
 * Holds a member id, an int page number and a status filter, all fixed by the constructor.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 订单列表（分页，按订单状态）
 */
public class MyorderRequest {
    private String memberId;
    private int currentPage;
    private String status;

    public MyorderRequest(String memberId, int currentPage, String status) {
        this.memberId = memberId;
        this.currentPage = currentPage;
        this.status = status;
    }
}
