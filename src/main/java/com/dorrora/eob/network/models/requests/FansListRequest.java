/*
 * Public fields; currentPage is an int defaulting to 0, and queryIsAgent is text.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 粉丝列表（分页）
 */
public class FansListRequest {
    public int currentPage;
    public String memberId;
    public String queryIsAgent;
}
