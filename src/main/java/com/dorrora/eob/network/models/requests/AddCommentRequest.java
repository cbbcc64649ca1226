/*
 * Carries a comment submission. Type, member and sub-order are fixed at construction; the comment
 * list and the two scores stay null until their setters are called.
 */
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
    private String mchtScore; //店铺评分
    private String wuliuScore; //物流评分

    public AddCommentRequest(String type, String memberId, String subOrderId) {
        this.type = type;
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }

    /**
     * Stores the list reference as passed.
     */
    public void setDataList(List<AddCommentListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Sets both scores together; neither can be set alone.
     */
    public void setScores(String mchtScore, String wuliuScore) {
        this.mchtScore = mchtScore;
        this.wuliuScore = wuliuScore;
    }
}
