/*
 * Public fields; pageSize is an int, so it is 0 unless set.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 聊天明细（按lastId分页）
 */
public class ChatListRequest {
    public String mchtId;
    public String memberId;
    public String lastId;
    public int pageSize;
}
