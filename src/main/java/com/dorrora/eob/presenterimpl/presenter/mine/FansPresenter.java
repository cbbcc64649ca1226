/*
 * Requests the member's fans summary for the logged-in member and gives it to the view as bar
 * title data, showing loading while the request runs. Errors are forwarded to the view, and
 * replies for an inactive view are ignored.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.responses.MemberIndexResponse;
import com.dorrora.eob.presenterimpl.view.mine.FansView;

public class FansPresenter extends BaseVPPresenter<FansView> {
    public FansPresenter(FansView view) {
        super(view);
    }
    public void memberFansIndex(String url){
        getView().showLoading();
        MemberIdRequest request=new MemberIdRequest();
        // The member id is read from the cached login response, so a login must be cached first.
        request.memberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.memberFansIndex(url, request, new ResponseCallback<MemberIndexResponse>() {
            @Override
            public void onResponse(MemberIndexResponse data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                getView().setBarTitle(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<MemberIndexResponse> data) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }
}
