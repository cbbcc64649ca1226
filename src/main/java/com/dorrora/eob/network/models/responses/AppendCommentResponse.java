/*
 * Describes one reviewed product line: order ids, product name, sku picture and property text,
 * score, first review text, date, pictures and follow-up text. All fields are strings or a string
 * list, exposed through getters only.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 一件商品的评价(追评页、我的评价)
 */
public class AppendCommentResponse {
    private String subOrderId;
    private String orderDtlId;
    private String productName;
    private String skuPic;
    private String productPropDesc;
    /**
     * The score is kept as a string, not a number, so any numeric use must parse it first.
     */
    private String productScore;
    private String content;
    private String createDate;
    private List<String> commentPics;
    private String appendContent; //追评

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getProductScore() {
        return productScore;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }

    public String getAppendContent() {
        return appendContent;
    }
}
