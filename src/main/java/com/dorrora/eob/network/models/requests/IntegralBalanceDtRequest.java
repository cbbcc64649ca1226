/*
 * Public paging and filter fields; queryBizType and the date bounds are text, and currentPage is
 * an int.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 收益余额明细（分页）
 */
public class IntegralBalanceDtRequest {
    public int currentPage;
    public String memberId;
    public String queryBizType;
    public String queryCreateDateBegin;
    public String queryCreateDateEnd;
}
