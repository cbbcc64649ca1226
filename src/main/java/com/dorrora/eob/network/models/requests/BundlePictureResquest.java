/*
 * Query for one picture slot. The member id and the three locating fields each have their own
 * setter, and any field not set stays null.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 广告图（type、catalog、position 决定位置）
 */
public class BundlePictureResquest {
    private String memberId;
    private String type;
    private String catalog;
    private String position;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
