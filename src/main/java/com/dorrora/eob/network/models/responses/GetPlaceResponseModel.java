/*
 * Describes one venue by area id, url and name, each with a getter and setter so it can be filled
 * or changed locally.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 会场
 */
public class GetPlaceResponseModel {
    private String activityAreaId;
    /**
     * The same three area fields as CustomListResponse, without source or picture.
     */
    private String areaUrl;
    private String name;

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
}
