/*
 * Read-only cart line: the cart row id, the product it refers to, and the display name, picture,
 * spec text, price and count.
 */
package com.dorrora.eob.models;

/**
 * 购物车里的一件商品；id 为购物车id
 */
public class ShoppingCartItem {
    private String id;
    private String productId;
    private String productName;
    private String pic;
    private String propDesc;
    /**
     * Price is a string while quantity is an int, so a total needs the price parsed first.
     */
    private String salePrice;
    private int quantity;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getPropDesc() {
        return propDesc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
