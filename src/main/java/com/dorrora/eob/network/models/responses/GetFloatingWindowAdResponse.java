/*
 * Describes the home floating icon by display position, picture, link type and link value, each
 * with a getter and setter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 首页悬浮图标
 */
public class GetFloatingWindowAdResponse {
    private String position;    //显示位置，含1时在首页显示
    private String pic;
    /**
     * linkType is a string here, unlike the int linkType of BundlePictureResponse.
     */
    private String linkType;
    private String linkValue;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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
}
