/*
 * Holds a product's detail pictures as strings and its detail videos as VideoModel entries; both
 * lists stay null until filled.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.VideoModel;

import java.util.List;

/**
 * 商品详情图与详情视频
 */
public class ProductDetailPicsResponse {
    private List<String> productDetailPics;
    private List<VideoModel> productVideos;

    public List<String> getProductDetailPics() {
        return productDetailPics;
    }

    public List<VideoModel> getProductVideos() {
        return productVideos;
    }
}
