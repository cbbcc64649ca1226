/*
 * Holds a chat id plus the member's and merchant's picture addresses, all read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 聊天信息
 */
public class ChatUserInfoResponse {
    private String chatId;
    private String memberPic;
    private String mchtPic;

    public String getChatId() {
        return chatId;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public String getMchtPic() {
        return mchtPic;
    }
}
