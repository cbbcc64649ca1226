/*
 * Holds a shop's story: one introduction text and a list of MechatStoryMode entries, both read
 * only.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.MechatStoryMode;

import java.util.List;

/**
 * 店铺故事：简介和故事条目
 */
public class ShopStoryResponse {
    private String storyIntroduction;
    private List<MechatStoryMode> detailList;

    public String getStoryIntroduction() {
        return storyIntroduction;
    }

    public List<MechatStoryMode> getDetailList() {
        return detailList;
    }
}
