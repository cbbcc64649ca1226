/*
 * Models an ad picture with its link target, area details and the local file path of a downloaded
 * copy. It is a greenDAO entity, so it has both the full-argument constructor and the empty one
 * greenDAO needs. Getters and setters exist for every field, so stored and fetched records
 * round-trip. It is Serializable as well, so a whole instance can go wherever Java serialization
 * is used.
 */
package com.dorrora.eob.network.models.responses;

import org.greenrobot.greendao.annotation.Entity;

import java.io.Serializable;

/**
 * 广告图(闪屏、首页轮播)，首页轮播缓存在greenDAO
 */
@Entity
public class BundlePictureResponse implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable after field changes, as long as the
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String linkId;
    private String linkUrl;
    /**
     * linkType is the only int field; all other link and area data are strings.
     */
    private int linkType;
    private String linkValue;
    private String pic;
    private String type;
    private String areaUrl;
    private String activityAreaType;
    private String activityAreaName;
    /**
     * Unlike pic, this holds a local file path; it is set only through the full constructor or
     * setCacheStoryPicure.
     */
    private String cacheStoryPicure;        //已下载到本地的图片路径

    /**
     * Argument order follows field order; swapping two of the many String parameters still
     * compiles, so keep them aligned.
     */
    public BundlePictureResponse(String id, String linkId, String linkUrl, int linkType, String linkValue,
            String pic, String type, String areaUrl, String activityAreaType, String activityAreaName,
            String cacheStoryPicure) {
        this.id = id;
        this.linkId = linkId;
        this.linkUrl = linkUrl;
        this.linkType = linkType;
        this.linkValue = linkValue;
        this.pic = pic;
        this.type = type;
        this.areaUrl = areaUrl;
        this.activityAreaType = activityAreaType;
        this.activityAreaName = activityAreaName;
        this.cacheStoryPicure = cacheStoryPicure;
    }

    /**
     * Leaves every String field null and linkType at 0.
     */
    public BundlePictureResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public void setActivityAreaType(String activityAreaType) {
        this.activityAreaType = activityAreaType;
    }

    public String getActivityAreaName() {
        return activityAreaName;
    }

    public void setActivityAreaName(String activityAreaName) {
        this.activityAreaName = activityAreaName;
    }

    public String getCacheStoryPicure() {
        return cacheStoryPicure;
    }

    public void setCacheStoryPicure(String cacheStoryPicure) {
        this.cacheStoryPicure = cacheStoryPicure;
    }
}
