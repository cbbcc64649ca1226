/*
 * One filter entry with an id and a display name, plus a selected flag that is its only field with
 * a setter.
 */
package com.dorrora.eob.models;

/**
 * 筛选条件的一项(品牌、分类、品类)
 */
public class NameAndValueMode {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
