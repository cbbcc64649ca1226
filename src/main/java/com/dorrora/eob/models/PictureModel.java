/*
 * Banner item that holds an image address and, for video slides, a video address and a cover
 * picture, so one banner list can mix pictures and videos.
 */
package com.dorrora.eob.models;

import com.youth.banner.BaseObjectBanner;

/**
 * 图片(上传头像返回、商品轮播图)；type 为 1 时是轮播里的视频，backPicture 为其封面
 */
public class PictureModel extends BaseObjectBanner {
    private String pic;
    private int type;
    private String videoUrl;
    private String backPicture;

    /**
     * Leaves pic null; the String constructor sets only pic, leaving type at 0 and the video
     * fields null.
     */
    public PictureModel() {
    }

    public PictureModel(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBackPicture() {
        return backPicture;
    }

    public void setBackPicture(String backPicture) {
        this.backPicture = backPicture;
    }
}
