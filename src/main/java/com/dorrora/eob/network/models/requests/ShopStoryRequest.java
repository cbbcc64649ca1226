/*
 * Holds mchtId and memberId; each has its own setter and stays null until set.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 店铺故事
 */
public class ShopStoryRequest {
    private String mchtId;
    private String memberId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
