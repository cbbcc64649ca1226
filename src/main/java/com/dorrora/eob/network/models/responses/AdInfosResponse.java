/*
 * Holds a banner picture list given at construction and returns that same list from getData.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 轮播图数据
 */
public class AdInfosResponse {
    private List<BundlePictureResponse> data;

    public AdInfosResponse(List<BundlePictureResponse> data) {
        this.data = data;
    }

    public List<BundlePictureResponse> getData() {
        return data;
    }
}
