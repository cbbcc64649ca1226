/*
 * Carries a member id, a type, the current and new mobile numbers, and a validation code. All five
 * are fixed at once by the constructor, with no setters.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 验证手机号与会员关系
 */
public class GetMemberRelationRequest {
    private String memberId;
    private String type;
    private String mobile;
    private String newMobile;
    private String validateCode;

    /**
     * Argument order matches the field order; all five are strings, so swapped arguments still
     * compile.
     */
    public GetMemberRelationRequest(String memberId, String type, String mobile, String newMobile, String validateCode) {
        this.memberId = memberId;
        this.type = type;
        this.mobile = mobile;
        this.newMobile = newMobile;
        this.validateCode = validateCode;
    }
}
