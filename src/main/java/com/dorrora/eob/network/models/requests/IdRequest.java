/*
 * id is set only through setId, while memberId is a public field.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 按id操作的请求
 */
public class IdRequest {
    private String id;
    public String memberId;

    public void setId(String id) {
        this.id = id;
    }
}
