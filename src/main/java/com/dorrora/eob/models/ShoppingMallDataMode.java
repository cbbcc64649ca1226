/*
 * Read-only product card in the mall list. It carries ids for the product, the merchant and the
 * activity, plus the display name, brand, picture and price.
 */
package com.dorrora.eob.models;

/**
 * 商城商品列表的一个商品
 */
public class ShoppingMallDataMode {
    private String productId;
    private String name;
    private String pic;
    private String salePrice;
    /**
     * source, activityType and activityId are returned as raw strings; this class does not
     * interpret them.
     */
    private String source;
    private String activityType;
    private String activityId;
    private String brandName;
    private String mchtId;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSource() {
        return source;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMchtId() {
        return mchtId;
    }
}
