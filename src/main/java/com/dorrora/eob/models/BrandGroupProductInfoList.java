/*
 * Describes one product in a brand group: id, name, picture and sale price, all strings exposed
 * only through getters. The price stays a string, so arithmetic needs parsing first.
 */
package com.dorrora.eob.models;

/**
 * 秒杀品牌团中的一件商品
 */
public class BrandGroupProductInfoList {
    private String productId;
    private String productName;
    private String pic;
    private String salePrice;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
