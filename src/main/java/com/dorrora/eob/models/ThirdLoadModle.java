/*
 * Public-field record of a third-party sign-in. It holds the external account's id, nickname,
 * avatar and gender, the device and app details, and the mobile number with its verification code.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 第三方登录（微信、抖音等）的用户资料与设备信息，绑定手机号时一并提交
 */
public class ThirdLoadModle implements Serializable {
    /**
     * Fields are public, with no getters or checks, so whatever the caller assigns is what gets
     * serialized.
     */
    public String unionid;
    public String thirdPartyId;//第三方ID
    public String thirdPartyMark;//第三方标识
    public String nick;//第三方用户名
    public String pic;//第三方头像
    public String sexType;//第三方性别
    public String regArea;
    public String sprChnl;//渠道
    public String birthday;
    public String regClient;
    public String system;
    public String mobileBrand;
    public String mobileModel;
    public String version;//app版本号
    public String versionNum;
    public String regIp;//登录IP
    public String deviceId;
    public String imei;//手机唯一标识
    public String invitationCode;
    public String mobile;
    public String mobileValidateCode;
}
