/*
 * Collects four device values through setters. hasParaEmpty lets the caller check, before sending,
 * whether any of them is still missing.
 */
package com.dorrora.eob.network.models.requests;

import android.text.TextUtils;

/**
 * 落地页（设备激活）数据
 */
public class SaveLandingPageRequest {
    private String type;
    private String reqImei;
    private String reqModel;
    private String systemVersion;

    public void setType(String type) {
        this.type = type;
    }

    public void setReqImei(String reqImei) {
        this.reqImei = reqImei;
    }

    public void setReqModel(String reqModel) {
        this.reqModel = reqModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * 任一参数为空则不上报
     */
    public boolean hasParaEmpty() {
        // TextUtils.isEmpty treats null and a zero-length string alike. So a value never set, or
        // set to an empty string, makes this return true; for example, reqModel left null gives
        // true even when the other three are filled.
        return TextUtils.isEmpty(type) || TextUtils.isEmpty(reqImei) || TextUtils.isEmpty(reqModel) || TextUtils.isEmpty(systemVersion);
    }
}
