/*
 * Holds a member id and an order detail id, both fixed by the constructor, with no setters.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 追评的商品
 */
public class AppendCommentRequest {
    private String memberId;
    private String orderDtlId;

    public AppendCommentRequest(String memberId, String orderDtlId) {
        this.memberId = memberId;
        this.orderDtlId = orderDtlId;
    }
}
