/*
 * Carries the merchant shop page data: names, logo, company details, scores, service type, flags
 * and operating status. Every value is exposed through a getter only, so the object is read as
 * received. Scores stay strings and need parsing before any arithmetic.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;

/**
 * 店铺信息：名称、logo、三项评分(0-10)、开店时间、公司、营业执照、客服类型(空为未开通客服)、
 * 会员是否收藏、会员是否已验证(mVerfiyFlag "1")、资质页地址，以及营业状态(repStatus "2" 为暂停营业，repMsg 为提示)
 */
public class MchtShopInfoResponse implements Serializable {
    private String shopName;
    private String shopLogo;
    private String companyName;
    private String companyAddress;
    private String shopOpenDate;
    private String mchtSettledType;
    /**
     * The three average scores are separate strings; this class computes no overall score.
     */
    private String wuliuAvgScore;
    private String mchtAvgScore;
    private String productAvgScore;
    private String goodProductScoreCountStr;
    private String customerServiceSoftType;
    /**
     * The getter keeps the lowercase m, as getmVerfiyFlag.
     */
    private String mVerfiyFlag;
    private String intelligenceUrl;
    private String businessLicensePic;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean collectuonShop;
    /**
     * Kept as a string, so the paused state is the text "2", not the number.
     */
    private String repStatus;
    private String repMsg;

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getShopOpenDate() {
        return shopOpenDate;
    }

    public String getMchtSettledType() {
        return mchtSettledType;
    }

    public String getWuliuAvgScore() {
        return wuliuAvgScore;
    }

    public String getMchtAvgScore() {
        return mchtAvgScore;
    }

    public String getProductAvgScore() {
        return productAvgScore;
    }

    public String getGoodProductScoreCountStr() {
        return goodProductScoreCountStr;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getmVerfiyFlag() {
        return mVerfiyFlag;
    }

    public String getIntelligenceUrl() {
        return intelligenceUrl;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public boolean isCollectuonShop() {
        return collectuonShop;
    }

    public String getRepStatus() {
        return repStatus;
    }

    public String getRepMsg() {
        return repMsg;
    }
}
