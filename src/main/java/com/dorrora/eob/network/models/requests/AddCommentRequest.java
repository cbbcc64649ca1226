package com.dorrora.eob.network.models.requests;

import com.dorrora.eob.models.AddCommentListBean;
import java.util.List;

/**
 * 发表评价（type 2 为追评）
 */
public class AddCommentRequest {
    private String type;
    private String memberId;
    private String subOrderId;
    private List<AddCommentListBean> dataList;

    public AddCommentRequest(String type, String memberId, String subOrderId) {
        this.type = type;
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }

    public void setDataList(List<AddCommentListBean> dataList) {
        this.dataList = dataList;
    }
}
