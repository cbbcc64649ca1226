package com.dorrora.eob.network.models.responses;

/**
 * 快递公司
 */
public class IDAndNameResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
