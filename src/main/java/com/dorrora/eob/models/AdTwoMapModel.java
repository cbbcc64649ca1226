/*
 * Holds one home-page ad slot: picture and link value as strings, while the link type is an int
 * and so reads 0 when never set.
 */
package com.dorrora.eob.models;

/**
 * 首页广告位
 */
public class AdTwoMapModel {
    private String pic;
    private int linkType;
    private String linkvalue;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkvalue() {
        return linkvalue;
    }

    public void setLinkvalue(String linkvalue) {
        this.linkvalue = linkvalue;
    }
}
