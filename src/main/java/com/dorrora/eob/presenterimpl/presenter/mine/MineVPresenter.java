/*
 * Backs the member's main page with five independent requests: user info, order counts, system
 * config, task info, and daily sign-in. The view may call them in any order. Only getUserInfo
 * shows the loading indicator and checks isViewActive. The other four call the view directly from
 * their callbacks. User info and system config are written into the UserSpreManager cache, and the
 * other results go straight to the view.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.requests.UserinfoResquest;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.MemberTaskInfoResponse;
import com.dorrora.eob.network.models.responses.SysConfigResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.network.models.responses.UserOrderCountResponse;
import com.dorrora.eob.presenterimpl.view.mine.MineView;
import com.dorrora.eob.views.widget.ToastUtil;

public class MineVPresenter extends BaseVPPresenter<MineView> {
    public MineVPresenter(MineView view) {
        super(view);
    }
    public void getUserInfo(String url){
        getView().showLoading();
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        HttpInterfaceManager.getUserInfo(url,new UserinfoResquest(loginResponseCache.getMemberId()), new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                UserSpreManager.getInstance().setUserInfoResponseCache(data);
                // setPageView takes no argument, so the fresh user info reaches the view only
                // through the cache written on the line above. That write must stay first.
                getView().setPageView();
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<UserInfoResponse> data) {
                if (!isViewActive()){
                    return;
                }
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
                getView().hideLoading();
            }
        });
    }
    /**
     * Fetches order counts for the cached member id without any loading indicator and passes them
     * to the view.
     */
    public void getUserOrderCount(String url){
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        HttpInterfaceManager.getUserOrderCount(url,new MemberIdRequest(loginResponseCache.getMemberId()), new ResponseCallback<UserOrderCountResponse>() {
            @Override
            public void onResponse(UserOrderCountResponse data, String rspCode, String rspMsg, String rspOther) {
                getView().setOrderCount(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<UserOrderCountResponse> data) {
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }
    /**
     * Sends an empty request. On success the config is only stored in the shared cache and nothing
     * is shown. Only errors reach the view.
     */
    public void getSysConfig(String url){
        HttpInterfaceManager.getSysConfig(url, new EmptyResquest(), new ResponseCallback<SysConfigResponse>() {
            @Override
            public void onResponse(SysConfigResponse data, String rspCode, String rspMsg, String rspOther) {
                UserSpreManager.getInstance().setSysconfigResponseCache(data);
            }
            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<SysConfigResponse> data) {
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }
    /**
     * Loads the member's task info for display. Like getUserOrderCount, it runs without the
     * loading indicator.
     */
    public void getMemberTaskInfo(String url){
        MemberIdRequest request=new MemberIdRequest();
        request.memberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getMemberTaskInfo(url,request, new ResponseCallback<MemberTaskInfoResponse>() {
            @Override
            public void onResponse(MemberTaskInfoResponse data, String rspCode, String rspMsg, String rspOther) {
                getView().setTaskData(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<MemberTaskInfoResponse> data) {
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }

    /**
     * Signs the member in. The response body is not used: success only shows a fixed toast
     * message, and failure goes to the view's error handler.
     */
    public void memberSignIn(String url) {
        MemberIdRequest request = new MemberIdRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.memberSignIn(url, request, new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String rspCode, String rspMsg, String rspOther) {
                ToastUtil.showToast("签到成功");
            }
            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<String> data) {
                getView().handleErrorMsg(isOpenAppError, rspCode, rspMsg);
            }
        });
    }
}
