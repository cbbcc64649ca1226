/*
 * Seckill module content held in two independent lists: sessions in seckillList and products in
 * productInfoList. Nothing here ties a product to a session, and each list is stored as given, so
 * either may be null.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 限时秒杀模块：场次和第一场的商品
 */
public class DecorateModuleSeckillModel {
    private List<DecorateModuleSeckillProductInfoModel> productInfoList;
    private List<DecorateModuleSeckillTimeModel> seckillList;

    public List<DecorateModuleSeckillProductInfoModel> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<DecorateModuleSeckillProductInfoModel> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<DecorateModuleSeckillTimeModel> getSeckillList() {
        return seckillList;
    }

    public void setSeckillList(List<DecorateModuleSeckillTimeModel> seckillList) {
        this.seckillList = seckillList;
    }
}
