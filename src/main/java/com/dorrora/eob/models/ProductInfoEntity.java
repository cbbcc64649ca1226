/*
 * Mutable holder for a product shown in a chat message. It keeps the id, name, price and picture
 * as strings, each with a getter and a setter.
 */
package com.dorrora.eob.models;

/**
 * 聊天消息里的商品
 */
public class ProductInfoEntity {
    private String productId;
    private String name;
    /**
     * Price is text, so it is shown as given and must be parsed before any calculation.
     */
    private String price;
    private String pic;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
