/*
 * Holds a verification message and a string success flag.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 验证手机号与会员关系的结果
 */
public class GetMemberRelationResponse {
    private String msg;
    private String success;   //1成功

    public String getMsg() {
        return msg;
    }

    /**
     * True only for "1" or "true"; null or any other text gives false.
     */
    public boolean isSuccess() {
        return "1".equals(success) || "true".equals(success);
    }
}
