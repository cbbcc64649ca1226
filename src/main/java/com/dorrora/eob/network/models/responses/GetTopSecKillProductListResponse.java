/*
 * Holds one page of seckill products for a home session, with a getter and setter for the list.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.DecorateModuleSeckillProductInfoModel;
import java.util.List;

/**
 * 首页某场次的秒杀商品(一页)
 */
public class GetTopSecKillProductListResponse {
    private List<DecorateModuleSeckillProductInfoModel> productInfoList;

    public List<DecorateModuleSeckillProductInfoModel> getProductInfoList() {
        return productInfoList;
    }

    /**
     * Replaces the list reference and does not merge into it.
     */
    public void setProductInfoList(List<DecorateModuleSeckillProductInfoModel> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
