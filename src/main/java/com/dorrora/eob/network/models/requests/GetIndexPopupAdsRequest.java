/*
 * Holds a member id and a fromHomeParent flag, both fixed by the constructor, with no setters.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 首页弹窗广告
 */
public class GetIndexPopupAdsRequest {
    private String memberId;
    private boolean fromHomeParent;

    public GetIndexPopupAdsRequest(String memberId, boolean fromHomeParent) {
        this.memberId = memberId;
        this.fromHomeParent = fromHomeParent;
    }
}
