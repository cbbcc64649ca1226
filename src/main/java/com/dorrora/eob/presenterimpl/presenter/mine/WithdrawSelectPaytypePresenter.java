/*
 * Fetches the logged-in member's full list of saved withdrawal accounts for a selection screen.
 * There is no paging, so the list from the server goes to the adapter in a single call.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawSelectPaytypeView;

import java.util.List;

public class WithdrawSelectPaytypePresenter extends BaseVPPresenter<WithdrawSelectPaytypeView> {

    public WithdrawSelectPaytypePresenter(WithdrawSelectPaytypeView view) {
        super(view);
    }

    public void getMemberBankList(String token){
        getView().showLoading();
        MemberIdRequest memberIdRequest = new MemberIdRequest();
        // The member id is read from the cached login at call time, so it belongs to whoever is
        // logged in when the list is requested.
        memberIdRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getMemberBankList(token, memberIdRequest, new ResponseCallback<List<WithdrawBankResponse>>() {
            @Override
            public void onResponse(List<WithdrawBankResponse> data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().setAdapterData(data);
                // refreshFinish always receives true here, after the data, because the whole list
                // arrives in one response.
                getView().refreshFinish(true);
            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<List<WithdrawBankResponse>> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetError,code,message);
                // Unlike the record list, a failure here shows the error through handleErrorMsg
                // before closing the refresh state, and the adapter keeps its previous data.
                getView().refreshFinish(true);
            }
        });
    }
}
