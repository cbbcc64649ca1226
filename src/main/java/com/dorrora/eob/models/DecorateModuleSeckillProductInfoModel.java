/*
 * Mutable seckill product with an id, a name, a picture and two prices. Lists of it also fill both
 * the seckill row and the new-user row in the combined module.
 */
package com.dorrora.eob.models;

/**
 * 秒杀商品
 */
public class DecorateModuleSeckillProductInfoModel {
    private String productId;
    private String productName;
    private String pic;
    /**
     * Both prices are strings, so comparing them needs parsing: as strings, "19.9" sorts before
     * "9.9" because '1' comes before '9'.
     */
    private String seckillPrice;
    private String salePrice;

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

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
