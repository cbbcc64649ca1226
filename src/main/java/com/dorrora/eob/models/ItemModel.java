/*
 * Immutable pair of an id and a display name for one option in a popup list; both are fixed when
 * it is built.
 */
package com.dorrora.eob.models;

/**
 * 弹窗列表的选项
 */
public class ItemModel {
    private String id;
    private String name;

    public ItemModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
