/*
 * Holds the editable review state for one purchased item. The constructor fixes the line id and
 * picture; score and text change through setters.
 */
package com.dorrora.eob.models;

import java.util.ArrayList;

/**
 * 评价页的一件商品：评分、评价内容和图片
 */
public class AddCommentResponseBean {
    private String orderDtlId;
    private String skuPic;
    private String productScore;
    private String productContent;
    private ArrayList<String> photos;

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductScore() {
        return productScore;
    }

    public String getProductContent() {
        return productContent;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public AddCommentResponseBean(String orderDtlId, String skuPic) {
        this.orderDtlId = orderDtlId;
        this.skuPic = skuPic;
        // The score defaults to "5" until setProductScore replaces it. Photos starts as an empty
        // list, never null. getPhotos returns this same list, so changes made to it show up here.
        this.productScore = "5";
        this.photos = new ArrayList<>();
    }
}
