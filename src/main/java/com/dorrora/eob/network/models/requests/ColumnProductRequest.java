/*
 * Public paging fields; pageSize defaults to 20, and currentPage to 0.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 栏目商品（分页）
 */
public class ColumnProductRequest {
    public String columnId;
    public int currentPage;
    public int pageSize = 20;
}
