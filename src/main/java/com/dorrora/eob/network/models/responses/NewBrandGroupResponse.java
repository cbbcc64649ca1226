/*
 * Holds the header picture of the brand group page, its only value, which can be read and set.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 品牌团头部
 */
public class NewBrandGroupResponse {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
