/*
 * Holds data fetched at startup: the policy link, a flag and version for clearing the WebView
 * cache, and the complaint and customer service contacts.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 系统启动数据
 */
public class SystemBootPagesResponse {
    private String privacyPolicyUrl;            //协议地址，调用方拼接 ?type=
    private String appClearMark;                //1需要清除WebView缓存
    /**
     * This goes with appClearMark, but its getter has no null guard, unlike the getter for the
     * mark.
     */
    private String appClearVersion;
    private String appealMobile;                //投诉电话
    private String appealServiceWorkTime;
    private String appealContent;               //投诉指引
    private String intellectualPropertyRightUrl;
    private String customerServiceMobile;       //客服电话
    private String customerServiceWorkTime;

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getAppClearMark() {
        // A null field becomes an empty string, so a caller can call equals on the result without
        // a null check. For example, getAppClearMark().equals("1") returns false rather than
        // throwing when the field was never filled.
        return appClearMark == null ? "" : appClearMark;
    }

    public String getAppClearVersion() {
        return appClearVersion;
    }

    public String getAppealMobile() {
        return appealMobile;
    }

    public String getAppealServiceWorkTime() {
        return appealServiceWorkTime;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public String getIntellectualPropertyRightUrl() {
        return intellectualPropertyRightUrl;
    }

    public String getCustomerServiceMobile() {
        return customerServiceMobile;
    }

    public String getCustomerServiceWorkTime() {
        return customerServiceWorkTime;
    }
}
