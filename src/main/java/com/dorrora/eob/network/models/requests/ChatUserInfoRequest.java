/*
 * Public mchtId and memberId fields, assigned directly by callers.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 聊天信息
 */
public class ChatUserInfoRequest {
    public String mchtId;
    public String memberId;
}
