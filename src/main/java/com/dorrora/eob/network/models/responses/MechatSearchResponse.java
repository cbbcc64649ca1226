/*
 * Holds the brand, class and category filter lists for shop products, all of type MechatListModel
 * and read-only.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.MechatListModel;

import java.util.List;

/**
 * 店铺商品的筛选条件：品牌、精选分类、品类
 */
public class MechatSearchResponse {
    private List<MechatListModel> brandList;
    private List<MechatListModel> classList;
    private List<MechatListModel> categoryList;

    public List<MechatListModel> getBrandList() {
        return brandList;
    }

    public List<MechatListModel> getClassList() {
        return classList;
    }

    public List<MechatListModel> getCategoryList() {
        return categoryList;
    }
}
