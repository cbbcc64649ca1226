/*
 * Pairs a member id with a push registration id; both stay null until their setters are called.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 极光推送id与会员绑定
 */
public class AddJgRelationRequest {
    private String memberId;
    private String registrationId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
