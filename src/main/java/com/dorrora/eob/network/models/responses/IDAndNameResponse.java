/*
 * Holds a single read-only name field.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 快递公司
 */
public class IDAndNameResponse {
    private String name;

    public String getName() {
        return name;
    }
}
