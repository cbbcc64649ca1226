/*
 * One page of messages with the total page count, the same shape as FirstChild but with named
 * fields.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.AppMessageModel;
import java.util.List;

/**
 * 分类消息的一页
 */
public class MemberMsgResponse {
    private int totalPage;
    private List<AppMessageModel> sysAppMessage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AppMessageModel> getSysAppMessage() {
        return sysAppMessage;
    }
}
