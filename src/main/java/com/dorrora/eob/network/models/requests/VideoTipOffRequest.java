/*
 * Collects a tip-off's member id, video id, type, imgs and description. Each of the five fields
 * has its own setter and stays null until set. All five are strings.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 视频举报
 */
public class VideoTipOffRequest {
    private String memberId;
    private String videoId;
    private String type;
    private String imgs;
    private String description;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
