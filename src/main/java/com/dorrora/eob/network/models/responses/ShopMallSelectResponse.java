package com.dorrora.eob.network.models.responses;

/**
 * 商城商品列表的筛选条件(由筛选页保存在列表页)
 */
public class ShopMallSelectResponse {
}
