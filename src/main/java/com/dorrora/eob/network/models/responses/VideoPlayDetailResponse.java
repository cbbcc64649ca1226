/*
 * Extends VideoModel, so the video's own fields come from the parent, and adds the list of
 * products that appear in the video.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.VideoModel;

import java.util.List;

/**
 * 视频播放页：视频(地址、封面)和视频里的商品
 */
public class VideoPlayDetailResponse extends VideoModel {
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * 视频里的商品；status "0" 为已下架
     */
    public static class ProductListBean {
        private String productId;
        private String mainImg;
        private String name;
        /**
         * The price is kept as a string for display.
         */
        private String mallPrice;
        /**
         * "0".equals(status) is a null-safe test for a delisted item, and a null status does not
         * count as delisted.
         */
        private String status;

        public String getProductId() {
            return productId;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getName() {
            return name;
        }

        public String getMallPrice() {
            return mallPrice;
        }

        public String getStatus() {
            return status;
        }
    }
}
