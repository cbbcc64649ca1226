/*
 * One payment option with its id, display name, seType and a default flag; only the default flag
 * has a setter.
 */
package com.dorrora.eob.models;

/**
 * 支付方式
 */
public class PayTypeModel {
    /** 1支付宝 2微信 3 9网页支付 */
    private String payId;
    private String payName;
    private String seType;
    /**
     * Starts false unless setDefaultPay(true) is called; note the getter is named getDefaultPay.
     */
    private boolean defaultPay;

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getSeType() {
        return seType;
    }

    public boolean getDefaultPay() {
        return defaultPay;
    }

    public void setDefaultPay(boolean defaultPay) {
        this.defaultPay = defaultPay;
    }
}
