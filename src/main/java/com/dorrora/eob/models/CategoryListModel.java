/*
 * Has the same four string fields as CategoryItemEntity but is read-only: it has only getters, and
 * nothing in the class assigns a value.
 */
package com.dorrora.eob.models;

/**
 * 栏目商品
 */
public class CategoryListModel {
    private String productId;
    private String productName;
    private String salePrice;
    private String pic;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getPic() {
        return pic;
    }
}
