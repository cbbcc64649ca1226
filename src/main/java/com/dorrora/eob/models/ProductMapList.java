/*
 * Read-only line of a confirmed order, and Serializable so it can be written out whole with
 * standard Java serialization.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 确认订单里的一件商品
 */
public class ProductMapList implements Serializable {
    private String productId;
    private String productItemId;
    private String productName;
    private String pic;
    /**
     * Unlike the string prices in other models here, price is a double and quantity an int, so a
     * line total is salePrice * quantity; for example, 12.5 * 2 = 25.0.
     */
    private double salePrice;
    private int quantity;

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
