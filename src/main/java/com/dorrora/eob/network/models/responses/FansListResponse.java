/*
 * One fan entry, a head picture address and a nickname, read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 粉丝
 */
public class FansListResponse {
    private String headPic;
    private String nick;

    public String getHeadPic() {
        return headPic;
    }

    public String getNick() {
        return nick;
    }
}
