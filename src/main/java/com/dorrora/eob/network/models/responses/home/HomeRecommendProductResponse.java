/*
 * Holds one recommended product for the home page. The class is a greenDAO @Entity, so the table
 * built from it stores these four string fields. The no-argument constructor and the setters let
 * the object be filled one field at a time. The four-argument constructor sets all four fields at
 * once.
 */
package com.dorrora.eob.network.models.responses.home;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 首页推荐商品，缓存在greenDAO(字段增减时同步 HomeRecommendProductResponseDao)
 */
@Entity
public class HomeRecommendProductResponse {
    private String productId;
    private String productName;
    private String pic;
    private String salePrice;

    /**
     * The argument order is id, name, picture, price. All four are strings, so swapping two of
     * them still compiles but stores the wrong values.
     */
    public HomeRecommendProductResponse(String productId, String productName, String pic, String salePrice) {
        this.productId = productId;
        this.productName = productName;
        this.pic = pic;
        this.salePrice = salePrice;
    }

    public HomeRecommendProductResponse() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
