/*
 * Carries a mobile login. The twelve-argument constructor takes the number, password, device and
 * version details, regIp, deviceId, sprChnl, imei and the validation code.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 手机号验证码登录
 */
public class LoginRequest {
    private String mobile;
    private String password;
    private String system;
    private String mobileBrand;
    private String mobileModel;
    private String version;
    private String versionNum;
    private String regIp;
    private String deviceId;
    private String sprChnl;
    private String imei;
    private String mobileValidateCode;
    private String invitationCode;

    /**
     * Argument order matches the field order; all twelve are strings, so swapped arguments compile
     * without warning.
     */
    public LoginRequest(String mobile, String password, String system, String mobileBrand, String mobileModel, String version, String versionNum, String regIp, String deviceId, String sprChnl, String imei, String mobileValidateCode) {
        this.mobile = mobile;
        this.password = password;
        this.system = system;
        this.mobileBrand = mobileBrand;
        this.mobileModel = mobileModel;
        this.version = version;
        this.versionNum = versionNum;
        this.regIp = regIp;
        this.deviceId = deviceId;
        this.sprChnl = sprChnl;
        this.imei = imei;
        this.mobileValidateCode = mobileValidateCode;
    }

    /**
     * invitationCode is the only optional field and stays null unless this is called.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
