/*
 * Read-only review record: reviewer nick, avatar, SVIP flag, score, spec description, text and
 * date.
 */
package com.dorrora.eob.models;

/**
 * 商品评价(详情页第一条、评价列表的每一行)
 */
public class CommentInfoListModel {
    private boolean isSvip;
    private String memberNick;
    private String memberPic;
    /**
     * The score is a float here, unlike the string scores in the review-entry beans.
     */
    private float productScore;
    private String productPropDesc;
    private String content;
    private String createDate;

    /**
     * Named getIsSvip rather than isSvip, so JavaBeans tools see a property called isSvip.
     */
    public boolean getIsSvip() {
        return isSvip;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public float getProductScore() {
        return productScore;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
