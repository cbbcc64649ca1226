/*
 * Carries the SKU that matches the selected spec values: its id, pictures, prices, discount,
 * stock, shopkeeper equity figures, and the spec values still selectable. Prices, discount and
 * stock are strings, so any arithmetic on them needs parsing first.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.StandardMapModle;

import java.util.List;

/**
 * 选中规格对应的 SKU；standardMapList 为该组合下仍可选的规格值
 */
public class SkuModel {
    private String skuId;
    private String skuPic;
    private String skuPic_S;
    private String salePrice;
    private String tagPrice;
    private String discount;
    /**
     * Stock is a string, so "0" must be parsed or compared by value to tell sold out from in
     * stock.
     */
    private String stock;
    private String activityPrice;
    /**
     * Despite the Str suffix this field is a double, and it reads 0.0 when not filled.
     */
    private double spreadAmountStr;
    private String shopwnerEquityStr;
    private String shopwnerEquityAmount;
    /**
     * The spec values still selectable with the current choice; the list is null until filled.
     */
    private List<StandardMapModle> standardMapList;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getSkuPic_S() {
        return skuPic_S;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStock() {
        return stock;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public double getSpreadAmountStr() {
        return spreadAmountStr;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }

    public List<StandardMapModle> getStandardMapList() {
        return standardMapList;
    }
}
