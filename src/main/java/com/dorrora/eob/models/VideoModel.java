/*
 * Read-only video address and cover picture for a product, and Serializable so it can be written
 * out whole.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 商品视频
 */
public class VideoModel implements Serializable {
    private String videoUrl;
    private String videoCover;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
