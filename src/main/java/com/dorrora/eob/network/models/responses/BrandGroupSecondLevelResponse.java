/*
 * Holds one brand-group session page: a focus picture, a session time string, a tab description
 * and the product list, all read-only.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.SeckillListMode;

import java.util.List;

/**
 * 秒杀品牌团二级商品：焦点图、场次时间及说明、商品(isFinish 为已抢完)
 */
public class BrandGroupSecondLevelResponse {
    private String pic;
    private String time;
    private String tabDes;
    private List<SeckillListMode> productList;

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getTabDes() {
        return tabDes;
    }

    public List<SeckillListMode> getProductList() {
        return productList;
    }
}
