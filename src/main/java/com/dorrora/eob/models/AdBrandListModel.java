/*
 * Holds one brand recommendation ad as three plain string fields: picture, link type and link
 * value. It has bare getters and setters, with no validation or defaults.
 */
package com.dorrora.eob.models;

/**
 * 品牌推荐广告
 */
public class AdBrandListModel {
    private String linkType;
    private String linkValue;
    private String pic;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
