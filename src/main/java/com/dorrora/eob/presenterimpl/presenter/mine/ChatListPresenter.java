/*
 * Drives a chat screen for one merchant: it loads the chat partner's info, pages through the
 * message history, and uploads a picture. Every method turns on the view's loading indicator,
 * sends one request, and then hands the result or error back to the view. Chat and user-info
 * requests carry the member id from the cached login response. Each callback first checks
 * isViewActive, so a reply that arrives after the view is gone is dropped and the view is not
 * touched.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.ChatListRequest;
import com.dorrora.eob.network.models.requests.ChatUserInfoRequest;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.presenterimpl.view.mine.ChatListView;

import java.util.Collections;
import java.util.List;

public class ChatListPresenter extends BaseVPPresenter<ChatListView> {

    /**
     * Page size sent with every chat history request. It is package-private and mutable, so a
     * change applies to every later call.
     */
    int pageSize = 10;

    public ChatListPresenter(ChatListView view) {
        super(view);
    }

    /**
     * Reloads from the start by passing "0" as lastId. getChatDtlList forwards that lastId to the
     * view, which lets the view tell a fresh load from an older page.
     */
    public void refreshData(String url,String mchtId){
        getChatDtlList(url, mchtId, "0");
    }


    public void getChatUserinfo(String url,final String mchtId) {
        getView().showLoading();
        // Dereferences the cached login response directly, so a login must already be cached
        // before this is called.
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        String memberId = loginResponseCache.getMemberId();
        ChatUserInfoRequest request=new ChatUserInfoRequest();
        request.mchtId=mchtId;
        request.memberId=memberId;
        HttpInterfaceManager.getChatInfo(url, request, new ResponseCallback<ChatUserInfoResponse>() {
            @Override
            public void onResponse(ChatUserInfoResponse data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().setUserInfo(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<ChatUserInfoResponse> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isOpenAppError, rspCode, rspMsg);
            }
        });
    }


    /**
     * Fetches one page of chat history. lastId marks where paging continues, and pageSize caps the
     * page length. The same lastId comes back to the view with the rows.
     */
    public void getChatDtlList(String url,final String mchtId, final String lastId) {
        getView().showLoading();
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        String memberId = loginResponseCache.getMemberId();
        ChatListRequest request=new ChatListRequest();
        request.mchtId=mchtId;
        request.memberId=memberId;
        request.lastId=lastId;
        request.pageSize=pageSize;
        HttpInterfaceManager.getChatDtlList(url, request, new ResponseCallback<List<ChatListEntity>>() {
            @Override
            public void onResponse(List<ChatListEntity> data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // Reverses the server's list in place before display. For example, [a, b, c]
                // reaches the view as [c, b, a].
                Collections.reverse(data);
                getView().setAdapterData(data,lastId);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<List<ChatListEntity>> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isOpenAppError, rspCode, rspMsg);
            }
        });
    }


    /**
     * Uploads the image at imgPaths through UserManager and a PostSubscriber wrapper instead of
     * HttpInterfaceManager. On success the returned string goes to the view. On failure the code
     * and reason are dropped, and the view only hears that the upload failed.
     */
    public void updateHeadimg(final String url, final String imgPaths){
            getView().showLoading();
            UserManager.uploadPic(url, imgPaths, new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                @Override
                public void success(String data) {
                    if (!isViewActive()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().updatePictureSuccess(data);
                }

                @Override
                public void fialed(String failCode, String failReason) {
                    if (!isViewActive()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().updatePictureFail();
                }
            }));

        }


}
