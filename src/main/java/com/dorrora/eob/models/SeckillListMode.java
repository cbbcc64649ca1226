/*
 * Mutable flash-sale list entry with a product id, name, picture and a finish flag, each with a
 * getter and a setter.
 */
package com.dorrora.eob.models;

/**
 * 秒杀列表条目
 */
public class SeckillListMode {
    private String productId;
    private String productName;
    private String pic;
    /**
     * Defaults to false, so a new entry is not finished until setFinish(true) is called.
     */
    private boolean finish;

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

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
