/*
 * Holds the login result and session fields; boolean helpers read the string flags, and clearLogin
 * wipes every field.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 登录返回
 */
public class LoginResponse {
    private String memberId;
    private String type;                //用户身份：1真实用户 2其余用户 3游客
    private String mobile;
    /**
     * errorMsg has no setter, so within this class only clearLogin changes it.
     */
    private String errorMsg;            //不为空时登录受限(如账号注销中)
    private String isBingMobile;        //1已绑定手机
    private String mustBeBoundMobile;   //1必须绑定手机
    private String token;               //登录凭证(H5页面登录用)

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * True only for "1"; null or any other value reads as not bound.
     */
    public boolean isBingMobile() {
        return "1".equals(isBingMobile);
    }

    public void setIsBingMobile(String isBingMobile) {
        this.isBingMobile = isBingMobile;
    }

    public String getMustBeBoundMobile() {
        return mustBeBoundMobile;
    }

    public void setMustBeBoundMobile(String mustBeBoundMobile) {
        this.mustBeBoundMobile = mustBeBoundMobile;
    }

    /**
     * Makes the same test as isBingMobile, but on mustBeBoundMobile; getMustBeBoundMobile still
     * returns the raw string.
     */
    public boolean isMuserBeBondMobile() {
        return "1".equals(mustBeBoundMobile);
    }

    /** 已登录但没有手机号 */
    public boolean isBindMobileEmpty() {
        // Null and empty both count as missing, but a string of spaces does not.
        return mobile == null || mobile.length() == 0;
    }

    /** 退出登录：清空登录信息 */
    public void clearLogin() {
        // Sets all seven fields to null, so afterwards each boolean flag check returns false and
        // isBindMobileEmpty returns true.
        memberId = null;
        type = null;
        mobile = null;
        errorMsg = null;
        isBingMobile = null;
        mustBeBoundMobile = null;
        token = null;
    }

    public String getToken() {
        return token;
    }
}
