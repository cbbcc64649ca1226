/*
 * Holds a column title and the products listed under it, both read-only.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.CategoryListModel;
import java.util.List;

/**
 * 栏目商品
 */
public class CategoryListResponse {
    private String columnName;
    private List<CategoryListModel> productList;

    public String getColumnName() {
        return columnName;
    }

    public List<CategoryListModel> getProductList() {
        return productList;
    }
}
