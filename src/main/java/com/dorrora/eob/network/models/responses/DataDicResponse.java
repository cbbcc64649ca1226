/*
 * One dictionary entry pairing a status value with its description, both read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 数据字典的一项
 */
public class DataDicResponse {
    private String statusValue;
    private String statusDesc;

    public String getStatusValue() {
        return statusValue;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
