/*
 * Holds a list of activity entries and an aspect-ratio text, with a getter and setter for each.
 * Both stay null until set.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 品牌团活动列表
 */
public class ActivityCustomResponse {
    private List<CustomListResponse> activityList;
    private String aspectRatio;    //活动图宽高比，如3:1

    public List<CustomListResponse> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CustomListResponse> activityList) {
        this.activityList = activityList;
    }

    /**
     * Returned as raw text; callers must split and parse it themselves.
     */
    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
