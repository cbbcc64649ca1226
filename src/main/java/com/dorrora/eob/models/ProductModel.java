/*
 * Product data for the detail page, with prices, amounts and stock kept as numeric strings. Only
 * salePrice, tagPrice, discount, stock and skuPic have setters, so these five are the values a
 * caller replaces when a spec is picked. Every other field keeps what it was given when the object
 * was filled in.
 */
package com.dorrora.eob.models;

/**
 * 商品信息(价格为数字字符串)；选中规格后价格、库存、图片换成该 SKU 的
 */
public class ProductModel {
    private int id;
    private String name;
    private String mchtId;
    /**
     * This is a String, not a boolean, so its getter returns the raw text and callers must compare
     * values themselves.
     */
    private String isSingleProp;
    private String preSellAuditStatus;
    private String salePrice;
    private String tagPrice;
    private String discount;
    private String deposit;
    private String deductAmount;
    private String arrivalPrice;
    private String activityPrice;
    /**
     * Stock is text, so a check such as stock greater than zero needs Integer.parseInt first,
     * which throws on null or non-numeric text.
     */
    private String stock;
    private String skuPic;
    private String shopwnerEquityStr;
    private String shopwnerEquityAmount;
    private String limitErrorMsg;
    private String spreadAmountStr;
    /**
     * Defaults to false when it is not filled in.
     */
    private boolean hasNotStartActivity;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getIsSingleProp() {
        return isSingleProp;
    }

    public String getPreSellAuditStatus() {
        return preSellAuditStatus;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public String getArrivalPrice() {
        return arrivalPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }

    public String getLimitErrorMsg() {
        return limitErrorMsg;
    }

    public String getSpreadAmountStr() {
        return spreadAmountStr;
    }

    public boolean isHasNotStartActivity() {
        return hasNotStartActivity;
    }
}
