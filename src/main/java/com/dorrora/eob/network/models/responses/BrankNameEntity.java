/*
 * One bank entry, an id and a display name, both read-only.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 银行
 */
public class BrankNameEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
