/*
 * Records device and app details at start-up. Member id, system, operators, phone type, system and
 * soft versions, ip and imei are all fixed by the constructor.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 启动日志
 */
public class LoginLogByStartUpRequest {
    private String memberId;
    private String system;
    private String operators;
    private String phoneType;
    private String systemVersion;
    private String softVersion;
    private String ip;
    private String imei;
    private String registrationId;

    /**
     * All eight arguments are strings in field order, so swapped arguments still compile.
     */
    public LoginLogByStartUpRequest(String memberId, String system, String operators, String phoneType, String systemVersion, String softVersion, String ip, String imei) {
        this.memberId = memberId;
        this.system = system;
        this.operators = operators;
        this.phoneType = phoneType;
        this.systemVersion = systemVersion;
        this.softVersion = softVersion;
        this.ip = ip;
        this.imei = imei;
    }

    /**
     * registrationId is the only field set after construction and stays null until this is called.
     */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
