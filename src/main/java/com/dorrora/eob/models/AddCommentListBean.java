/*
 * Holds one order line's review as four strings: line id, text, pictures and score. Only setters
 * exist, so nothing in this class reads the values back.
 */
package com.dorrora.eob.models;

/**
 * 评价的一条商品明细
 */
public class AddCommentListBean {
    private String orderDtlId;
    private String content;
    /**
     * Pictures are one String, not a list.
     */
    private String pics;
    private String productScore; //商品评分

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }
}
