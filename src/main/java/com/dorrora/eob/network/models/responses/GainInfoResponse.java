/*
 * Holds one item's business type code, its text, an icon address and a title, all read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 看点信息
 */
public class GainInfoResponse {
    private String bizType;
    private String bizTypeStr;
    private String bizIcon;
    private String title;

    public String getBizType() {
        return bizType;
    }

    public String getBizTypeStr() {
        return bizTypeStr;
    }

    public String getBizIcon() {
        return bizIcon;
    }

    public String getTitle() {
        return title;
    }
}
