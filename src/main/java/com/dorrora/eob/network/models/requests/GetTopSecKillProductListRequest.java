/*
 * Holds a begin time and a page number, both as text, both fixed by the constructor.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 首页秒杀商品（分页）
 */
public class GetTopSecKillProductListRequest {
    private String beginTime;
    private String currentPage;

    public GetTopSecKillProductListRequest(String beginTime, String currentPage) {
        this.beginTime = beginTime;
        this.currentPage = currentPage;
    }
}
