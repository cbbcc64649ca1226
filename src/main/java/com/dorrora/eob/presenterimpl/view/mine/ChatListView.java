/*
 * Screen contract for customer-service chat: it gets the chat user info, a page of messages with a
 * lastId string passed alongside, and the outcome of a picture upload as either a URL or a failure
 * call.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;

/**
 * 客服聊天
 */
public interface ChatListView extends BaseVPView {
    void setUserInfo(ChatUserInfoResponse model);

    void setAdapterData(List<ChatListEntity> listData, String lastId);

    void updatePictureSuccess(String picUrl);

    void updatePictureFail();
}
