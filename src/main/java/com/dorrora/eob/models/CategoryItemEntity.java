/*
 * Mutable product entry in a column: id, name, sale price and picture as strings, each with a
 * getter and setter. The price is a string, so formatting or sums need parsing. Unset fields stay
 * null.
 */
package com.dorrora.eob.models;

/**
 * 栏目商品
 */
public class CategoryItemEntity {
    private String productId;
    private String productName;
    private String salePrice;
    private String pic;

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

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
