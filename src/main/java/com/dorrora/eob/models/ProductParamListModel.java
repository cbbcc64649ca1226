/*
 * Read-only text of one line in a product's parameter list.
 */
package com.dorrora.eob.models;

/**
 * 商品参数的一行
 */
public class ProductParamListModel {
    private String content;

    public String getContent() {
        return content;
    }
}
