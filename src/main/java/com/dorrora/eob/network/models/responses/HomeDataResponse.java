/*
 * Bundles the home page payload: category list, decoration info, sign-in url, red dot flag, server
 * time and brand ads. Every field except adBrandList has a setter, so parts can be replaced on one
 * object after loading.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.AdBrandListModel;

import java.util.List;

/**
 * 首页数据：分类、装修模块、签到、品牌推荐
 */
public class HomeDataResponse {
    /**
     * These MainCategoryId entries are the same greenDAO entity type used for local caching.
     */
    private List<MainCategoryId> categoryList;
    private HomeDecorateInfoResponse decorateInfo;
    private String signInUrl;
    private boolean redDot;
    /**
     * Server time as a long, unlike the string currentDate in GetIndexPopupAdsResponse.
     */
    private long currentDate;
    private List<AdBrandListModel> adBrandList;

    public List<MainCategoryId> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MainCategoryId> categoryList) {
        this.categoryList = categoryList;
    }

    public HomeDecorateInfoResponse getDecorateInfo() {
        return decorateInfo;
    }

    public void setDecorateInfo(HomeDecorateInfoResponse decorateInfo) {
        this.decorateInfo = decorateInfo;
    }

    public String getSignInUrl() {
        return signInUrl;
    }

    public void setSignInUrl(String signInUrl) {
        this.signInUrl = signInUrl;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public List<AdBrandListModel> getAdBrandList() {
        return adBrandList;
    }
}
