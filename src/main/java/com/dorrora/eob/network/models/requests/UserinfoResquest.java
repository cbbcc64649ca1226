/*
 * Holds a public memberId, which is also set by the constructor.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 获取个人信息
 */
public class UserinfoResquest {
    public String memberId;

    public UserinfoResquest(String memberId) {
        this.memberId = memberId;
    }
}
