/*
 * Banner item whose picture and link data are taken from a BundlePictureResponse through copy,
 * giving the banner library an object of its own base type.
 */
package com.dorrora.eob.models;

import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.youth.banner.BaseObjectBanner;

/**
 * 轮播图条目：从广告图复制图片和跳转信息
 */
public class CopyAdinfoModel extends BaseObjectBanner {
    private String id;
    private String pic;
    private int linkType;
    private String linkValue;
    private String linkUrl;

    /**
     * Copies field by field and overwrites any earlier values. Before the first call the strings
     * are null and linkType is 0. A null response throws NullPointerException on the first getter.
     */
    public void copy(BundlePictureResponse response) {
        id = response.getId();
        pic = response.getPic();
        linkType = response.getLinkType();
        linkValue = response.getLinkValue();
        linkUrl = response.getLinkUrl();
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
