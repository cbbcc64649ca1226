/*
 * Reminder kinds, each with a fixed string code read through getValue. GoodsSale is the only
 * constant.
 */
package com.dorrora.eob.models;

/**
 * 提醒类型
 */
public enum EnumRemindType {
    GoodsSale("1");//开售提醒

    private final String value;

    EnumRemindType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
