/*
 * Describes one brand-group activity entry by source, area id and url, name, activity id and
 * picture, each with a getter and setter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 品牌团活动
 */
public class CustomListResponse {
    /**
     * Stored as a string, so compare it with "1" or "2", not with integers.
     */
    private String source;    //1:H5会场 2:活动专场
    private String activityAreaId;
    private String areaUrl;
    private String name;
    /**
     * activityId and activityAreaId are separate fields; neither is derived from the other here.
     */
    private String activityId;
    private String pic;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
