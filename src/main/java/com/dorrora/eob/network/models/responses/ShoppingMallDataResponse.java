/*
 * Holds the rows of the mall product list plus a flag. "1".equals(forbidden) is a null-safe test
 * for a blocked search term.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.ShoppingMallDataMode;

import java.util.List;

/**
 * 商城商品列表
 */
public class ShoppingMallDataResponse {
    private List<ShoppingMallDataMode> dataList;
    private String forbidden; //"1"：搜索词被禁用

    public List<ShoppingMallDataMode> getDataList() {
        return dataList;
    }

    public String getForbidden() {
        return forbidden;
    }
}
