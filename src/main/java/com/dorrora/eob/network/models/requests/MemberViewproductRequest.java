/*
 * Public memberId and productId fields, assigned directly by callers.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 浏览商品任务上报
 */
public class MemberViewproductRequest {
    public String memberId;
    public String productId;
}
