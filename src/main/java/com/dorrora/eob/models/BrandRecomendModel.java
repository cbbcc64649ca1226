/*
 * Read-only brand recommendation. Check source with equals before choosing activityAreaId or
 * activityId, since all three are plain strings.
 */
package com.dorrora.eob.models;

/**
 * 品牌推荐：source "1" 为会场(activityAreaId)，"2" 为品牌特卖(activityId)
 */
public class BrandRecomendModel {
    private String source;
    private String activityAreaId;
    private String activityId;

    public String getSource() {
        return source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityId() {
        return activityId;
    }
}
