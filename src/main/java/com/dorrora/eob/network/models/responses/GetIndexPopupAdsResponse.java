/*
 * Holds the popup ad list and the server time string; getList returns a raw List, so callers must
 * cast each item to IndexPopupAdsItemResponse.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 首页弹窗广告列表
 */
public class GetIndexPopupAdsResponse {
    private List<IndexPopupAdsItemResponse> list;
    private String currentDate;    //服务器当前时间(毫秒)

    public List getList() {
        return list;
    }

    public void setList(List<IndexPopupAdsItemResponse> list) {
        this.list = list;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
