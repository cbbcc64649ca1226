/*
 * Carries the shop and logistics scores shown at the bottom of the review page, both as strings.
 * The two-argument constructor is the only one, so both scores must be given at creation.
 */
package com.dorrora.eob.models;

/**
 * 评价页底部的店铺、物流评分
 */
public class AddCommentBottomModel {
    private String mchtScore;
    private String wuliuScore;

    public String getMchtScore() {
        return mchtScore;
    }

    public String getWuliuScore() {
        return wuliuScore;
    }

    public void setMchtScore(String mchtScore) {
        this.mchtScore = mchtScore;
    }

    public void setWuliuScore(String wuliuScore) {
        this.wuliuScore = wuliuScore;
    }

    public AddCommentBottomModel(String mchtScore, String wuliuScore) {
        this.mchtScore = mchtScore;
        this.wuliuScore = wuliuScore;
    }
}
