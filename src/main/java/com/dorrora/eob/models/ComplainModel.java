/*
 * Immutable value-and-text pair. Both are set once in the constructor and read through getters;
 * there are no setters.
 */
package com.dorrora.eob.models;

/**
 * 投诉/售后的类型或原因(字典的值和文字)
 */
public class ComplainModel {
    private String value;
    private String text;

    public ComplainModel(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
