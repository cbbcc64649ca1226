/*
 * Read-only message record with title, content and date strings and a link target. Nothing in the
 * class assigns its fields.
 */
package com.dorrora.eob.models;

/**
 * 一条消息，linkType/linkId 指向点开后的页面
 */
public class AppMessageModel {
    private String title;
    private String content;
    private String createDate;
    /**
     * Both link ids are ints, so an unset value reads as 0. The activity-area fields and areaUrl
     * are strings and read as null when unset.
     */
    private int linkType;
    private int linkId;
    private String activityAreaType;
    private String activityAreaId;
    private String areaUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }
}
