/*
 * Home-page column holding a name, an id and a product list, all replaceable through setters. The
 * list is stored and returned as given, so it may be null, and changes to it show through
 * getProductList.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 首页栏目
 */
public class CategoryEntity {
    private String columnName;
    private String columnId;
    private List<CategoryItemEntity> productList;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public List<CategoryItemEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<CategoryItemEntity> productList) {
        this.productList = productList;
    }
}
