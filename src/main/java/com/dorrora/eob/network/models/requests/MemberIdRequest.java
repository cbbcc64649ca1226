/*
 * memberId is public; the no-argument constructor leaves it null for callers to assign directly.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 只带会员id的请求
 */
public class MemberIdRequest {
    public String memberId;

    public MemberIdRequest() {
    }

    public MemberIdRequest(String memberId) {
        this.memberId = memberId;
    }
}
