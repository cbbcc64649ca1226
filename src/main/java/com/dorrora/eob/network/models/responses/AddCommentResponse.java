package com.dorrora.eob.network.models.responses;

/**
 * 发表评价的结果
 */
public class AddCommentResponse {
}
