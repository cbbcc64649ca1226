/*
 * Sends the requests that add and delete a withdrawal account for the logged-in member, then
 * reports the result to the attached view. Each public method shows the loading state and builds a
 * request whose member id comes from the cached login response held by UserSpreManager. It then
 * hands that request to HttpInterfaceManager with an anonymous callback. Both callbacks return
 * early when the view is no longer active. Otherwise they hide loading and either report success
 * or pass the network flag, code and message to handleErrorMsg.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.IdRequest;
import com.dorrora.eob.network.models.requests.WithdrawSavebankRequest;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawAddpaytypeView;

public class WithdrawAddpaytypePresenter extends BaseVPPresenter<WithdrawAddpaytypeView> {

    public WithdrawAddpaytypePresenter(WithdrawAddpaytypeView view) {
        super(view);
    }

    /**
     * The token and the other arguments are passed through unchanged, and only bankType changes
     * what the request contains. The data string the server returns on success is ignored.
     */
    public void saveMemberBank(String token,int bankType,String bankId,String accountName,String accountNo,String id){
        getView().showLoading();
        WithdrawSavebankRequest withdrawSavebankRequest = new WithdrawSavebankRequest();
        withdrawSavebankRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        withdrawSavebankRequest.bankType = bankType;
        // bankId is copied only for bankType 3. For any other type, such as 1, the argument is
        // dropped and the request's bankId keeps the value the new request object starts with.
        if(bankType ==3){
            withdrawSavebankRequest.bankId = bankId;
        }
        withdrawSavebankRequest.id = id;
        withdrawSavebankRequest.accountName = accountName;
        withdrawSavebankRequest.accountNo = accountNo;

        HttpInterfaceManager.saveMemberBank(token, withdrawSavebankRequest, new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().svaeMemebankSuccess();
            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<String> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetError,code,message);
            }
        });
    }

    public void deleteMemberBanK(String token,String id){
        getView().showLoading();
        IdRequest idRequest = new IdRequest();
        idRequest.setId(id);
        idRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.deleteMemberBank(token, idRequest, new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The id handed back on success is the method parameter captured by the callback.
                // It is the id that was sent, not one read from the response, so the view can tell
                // which entry was removed.
                getView().deleteMemebankSuccess(id);
            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<String> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetError,code,message);
            }
        });
    }
}
