/*
 * Carries all that the product detail page shows: sale and activity identifiers, timing, watermark
 * pictures, spec groups, coupons, comments, parameters, services, prices and share data. Nearly
 * every field can only be read. Times are numeric strings in seconds, so they must be parsed to
 * long before comparing. For example, "1700000000" sorts before "999999999" as a string, but as a
 * number it is larger.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.CommentInfoListModel;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.ProductCouponMapModel;
import com.dorrora.eob.models.ProductModel;
import com.dorrora.eob.models.ProductParamListModel;
import com.dorrora.eob.models.StandardMapModle;
import com.dorrora.eob.models.VideoModel;

import java.util.List;

/**
 * 商品详情页的全部信息：时间为秒级数字字符串，auditStatus 为 "1" 时商品已下架(显示 auditMsg 与 redictUrl 页面)
 */
public class ProductinfolistResponse {
    private String saleType;
    private String activityId;
    private String activityAreaId;
    private String activityType;
    private String jumpFlow;
    private String singleProductActivityId;
    /**
     * This is a primitive, so it is false when not filled, and the setter lets a caller change it
     * locally.
     */
    private boolean exist;
    /**
     * Test with "1".equals(auditStatus), so that a null value counts as not delisted.
     */
    private String auditStatus;
    private String auditMsg;
    private String redictUrl;
    /**
     * The core product data; it is null when not filled.
     */
    private ProductModel dataMap;
    /**
     * These four times share the seconds unit, so the difference of two of them is in seconds. For
     * example, an end of 1000 minus a current time of 400 leaves 600 seconds.
     */
    private String currentTime;
    private String activityBeginTime;
    private String activityEndTime;
    private String preheatTime;
    private String priceWkPic;
    private String priceFontColor;
    private String productWkPic;
    /**
     * This is an int, so it reads 0 when absent, and zero can mean either unset or a real
     * position.
     */
    private int productWkPosition;
    private String productWkLinkId;
    private String jumpType;
    private String deductibleAmount;
    private List<PictureModel> picMapList;
    private List<VideoModel> productVideos;
    /**
     * The spec groups use StandardMapModle, the same type that SkuModel uses for its remaining
     * choices.
     */
    private List<StandardMapModle> standardMap;
    private PreferentialInfoMap preferentialInfoMap;
    private ProductCouponMapModel productCouponMap;
    /**
     * Counts and the score arrive as strings, so they must be parsed before any arithmetic or
     * numeric formatting.
     */
    private String commentCount;
    private String productSaleQuantity;
    private String goodProductScore;
    private List<CommentInfoListModel> commentInfoList;
    private List<ProductParamListModel> productParamList;
    /**
     * A single parameter string that sits beside the structured productParamList.
     */
    private String productParams;
    private List<String> productServiceList;
    private String serviceDec;
    private String source;
    private String activityTypeContent;
    private String platformPreferential;
    private String svipSalePrice;
    private String customerServiceSoftType;
    private String shareTitle;
    private String shareUrl;
    private String shareMainTitle;
    private String originalId;
    private String wxPath;
    /**
     * This is a primitive int, so it reads 0 when absent.
     */
    private int xcxShareType;
    private boolean isOpenShop;

    public String getSaleType() {
        return saleType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getJumpFlow() {
        return jumpFlow;
    }

    public String getSingleProductActivityId() {
        return singleProductActivityId;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public String getRedictUrl() {
        return redictUrl;
    }

    public ProductModel getDataMap() {
        return dataMap;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Only exist and currentTime have setters; every other field of this class can only be read.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getPreheatTime() {
        return preheatTime;
    }

    public String getPriceWkPic() {
        return priceWkPic;
    }

    public String getPriceFontColor() {
        return priceFontColor;
    }

    public String getProductWkPic() {
        return productWkPic;
    }

    public int getProductWkPosition() {
        return productWkPosition;
    }

    public String getProductWkLinkId() {
        return productWkLinkId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public List<PictureModel> getPicMapList() {
        return picMapList;
    }

    public List<VideoModel> getProductVideos() {
        return productVideos;
    }

    public List<StandardMapModle> getStandardMap() {
        return standardMap;
    }

    public PreferentialInfoMap getPreferentialInfoMap() {
        return preferentialInfoMap;
    }

    public ProductCouponMapModel getProductCouponMap() {
        return productCouponMap;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getProductSaleQuantity() {
        return productSaleQuantity;
    }

    public String getGoodProductScore() {
        return goodProductScore;
    }

    public List<CommentInfoListModel> getCommentInfoList() {
        return commentInfoList;
    }

    public List<ProductParamListModel> getProductParamList() {
        return productParamList;
    }

    public String getProductParams() {
        return productParams;
    }

    public List<String> getProductServiceList() {
        return productServiceList;
    }

    public String getServiceDec() {
        return serviceDec;
    }

    public String getSource() {
        return source;
    }

    public String getActivityTypeContent() {
        return activityTypeContent;
    }

    public String getPlatformPreferential() {
        return platformPreferential;
    }

    public String getSvipSalePrice() {
        return svipSalePrice;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMainTitle() {
        return shareMainTitle;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getXcxShareType() {
        return xcxShareType;
    }

    /**
     * A boolean read through a get-prefixed getter; it is false when not filled.
     */
    public boolean getIsOpenShop() {
        return isOpenShop;
    }

    /** 商品参加的优惠 */
    public static class PreferentialInfoMap {
        /**
         * The discount type as a string; it is null if the map is present but this value was not
         * filled.
         */
        private String preferentialType;

        public String getPreferentialType() {
            return preferentialType;
        }
    }
}
