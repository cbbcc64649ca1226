/*
 * Holds the filter options for the mall product list: the categories and brands found in the
 * search results, each a NameAndValueMode entry.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.NameAndValueMode;

import java.util.List;

/**
 * 商城商品列表的筛选条件(由筛选页保存在列表页)：搜索结果里的品类和品牌
 */
public class ShopMallSelectResponse {
    private List<NameAndValueMode> categoryList;
    private List<NameAndValueMode> brandList;

    public List<NameAndValueMode> getCategoryList() {
        return categoryList;
    }

    public List<NameAndValueMode> getBrandList() {
        return brandList;
    }
}
