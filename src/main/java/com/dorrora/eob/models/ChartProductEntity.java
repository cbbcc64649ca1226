/*
 * Product card attached to a chat, with id, name, price and picture strings that can be set field
 * by field. It implements Serializable, and every field is a String, which is itself Serializable,
 * so Java serialization can write the object whole without extra handling. Unset fields serialize
 * as null.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 聊天带上的商品
 */
public class ChartProductEntity implements Serializable {
    private String productId;
    private String productName;
    private String productPrice;
    private String productPicture;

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

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }
}
