/*
 * Describes one home popup ad by id, picture, popup count type, count, link type and link value,
 * each with a getter and setter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 首页弹窗广告
 */
public class IndexPopupAdsItemResponse {
    private String id;
    private String pic;
    /**
     * Two codes share one behaviour, so compare the string with each accepted value.
     */
    private String prpupCountType;    //1每次启动只弹一次 2、5每次进入首页都弹 3每天一次 4间隔count天
    /**
     * count is a string, and by the type note it is the day interval for type 4, so it must be
     * parsed before use.
     */
    private String count;
    private String linkType;
    private String linkValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrpupCountType() {
        return prpupCountType;
    }

    public void setPrpupCountType(String prpupCountType) {
        this.prpupCountType = prpupCountType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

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
}
