/*
 * Holds one page of comments and the id list sent with it; both lists are returned as stored.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.CommentInfoListModel;

import java.util.List;

/**
 * 商品评价列表的一页；commentIdList 为已给出的评价，下一页请求时带回
 */
public class CommentListResponse {
    private List<CommentInfoListModel> dataList;
    private List<String> commentIdList;

    public List<CommentInfoListModel> getDataList() {
        return dataList;
    }

    public List<String> getCommentIdList() {
        return commentIdList;
    }
}
