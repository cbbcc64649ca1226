/*
 * Mutable record of a member id, that member's push registration id, and whether this pair has
 * already been reported to the server.
 */
package com.dorrora.eob.models;

/**
 * 已上报服务器的极光推送注册id
 */
public class JpushResistIdModel {
    private String memberId;
    private String registrationId;
    /**
     * Starts false, so a new record counts as not reported until setPushToServer(true) is called.
     */
    private boolean pushToServer;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public boolean isPushToServer() {
        return pushToServer;
    }

    public void setPushToServer(boolean pushToServer) {
        this.pushToServer = pushToServer;
    }
}
