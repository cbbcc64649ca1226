/*
 * Holds one page of the order list: the sub-orders to show and the picture above them, both read
 * through getters only.
 */
package com.dorrora.eob.network.models.responses;

import java.util.List;

/**
 * 订单列表的一页
 */
public class MyOrderListNewModel {
    private List<MyorderResponse> dataList;
    private String spoofingPic; //列表顶部的图片

    public List<MyorderResponse> getDataList() {
        return dataList;
    }

    public String getSpoofingPic() {
        return spoofingPic;
    }
}
