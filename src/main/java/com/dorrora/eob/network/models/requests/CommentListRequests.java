/*
 * Holds a product id, the page number as text and a list of comment ids, all fixed by the
 * constructor.
 */
package com.dorrora.eob.network.models.requests;

import java.util.List;

/**
 * 商品评论列表（分页）
 */
public class CommentListRequests {
    private String productId;
    private String currentPage;
    private List<String> commentIdList;

    public CommentListRequests(String productId, String currentPage, List<String> commentIdList) {
        this.productId = productId;
        this.currentPage = currentPage;
        // Keeps the caller's list reference itself.
        this.commentIdList = commentIdList;
    }
}
