/*
 * Describes one clickable area on an image module. It holds the area's link target, an optional
 * coupon state, and a rectangle given as fractions of the image size. Scaling the fractions by the
 * shown image's width and height gives the pixel rectangle.
 */
package com.dorrora.eob.models;

/**
 * 图片模块的热区：位置为图片宽高的比例(0~1)
 */
public class ModuleMapListModel {
    /**
     * The link fields are stored as received; this class does not interpret them.
     */
    private String linkType;
    private String linkValue;
    private String linkUrl;
    private String msgType;    //优惠券类型
    private String recType;    //4:SVIP券
    /**
     * Plain flag that defaults to false; this class runs no countdown itself.
     */
    private boolean countDown;
    private String couponStatus;    //1已领取 2已抢光
    /**
     * The start and end coordinates are fractions. On an 800 by 400 image, startX 0.25 and endX
     * 0.5 give x from 200 to 400, and startY 0.5 gives y 200.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }
}
