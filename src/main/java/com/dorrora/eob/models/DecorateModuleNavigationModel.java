/*
 * Mutable navigation button: a name, a picture and a link made of an int linkType plus string
 * linkValue and linkUrl. Setters store values unchecked. An unset linkType is 0 and unset strings
 * are null, so link handling must cope with both.
 */
package com.dorrora.eob.models;

/**
 * 首页导航按钮
 */
public class DecorateModuleNavigationModel {
    private int linkType;
    private String linkValue;
    private String linkUrl;
    private String pic;
    private String name;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
