/*
 * Holds the flash-sale page: a category menu, and the brand groups for the chosen category, each
 * group holding its own products. categoryList feeds the menu, brandGroupList feeds the content,
 * and each BrandGroup's productInfoList feeds its row of products.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.BrandGroupProductInfoList;

import java.util.List;

/**
 * 限时秒杀页：分类菜单和(所选分类的)品牌团，每个品牌团带它的几件商品
 */
public class SeckillBrandGroupResponse {
    /**
     * The menu entries are MainCategoryId objects; that type is not imported, so it comes from
     * this same package.
     */
    private List<MainCategoryId> categoryList;
    private List<BrandGroup> brandGroupList;

    public List<MainCategoryId> getCategoryList() {
        return categoryList;
    }

    public List<BrandGroup> getBrandGroupList() {
        return brandGroupList;
    }

    public static class BrandGroup {
        private String brandGroupId;
        private String brandGroupName;
        private List<BrandGroupProductInfoList> productInfoList;

        public String getBrandGroupId() {
            return brandGroupId;
        }

        public String getBrandGroupName() {
            return brandGroupName;
        }

        public List<BrandGroupProductInfoList> getProductInfoList() {
            return productInfoList;
        }
    }
}
