/*
 * Drives the withdrawal screen through three independent requests: the withdrawal configuration,
 * the member's saved accounts, and submitting a withdrawal order. Every request carries the member
 * id from the cached login response and the token from the caller. Each method shows loading
 * itself and hides it in whichever callback runs. The code imposes no order between the three
 * calls. Each result goes to its own view method, and each failure is routed to handleErrorMsg
 * once the view is confirmed active.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.requests.SaveWithdrawOrderRequest;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.network.models.responses.WithdrawConfigResponse;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawaView;

import java.util.List;

public class WithdrawaPresenter extends BaseVPPresenter<WithdrawaView> {

    public WithdrawaPresenter(WithdrawaView view) {
        super(view);
    }

    /**
     * The configuration object is passed to widhdrawConfig exactly as received, with no checks or
     * transformation.
     */
    public void getWithdrawConfig(String token){
        getView().showLoading();
        MemberIdRequest memberIdRequest = new MemberIdRequest();
        memberIdRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        HttpInterfaceManager.getWithdrawConfig(token, memberIdRequest, new ResponseCallback<WithdrawConfigResponse>() {
            @Override
            public void onResponse(WithdrawConfigResponse data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().widhdrawConfig(data);
            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<WithdrawConfigResponse> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetError,code,message);
            }
        });

    }

    /**
     * This sends the same request as the selection screen's account list. Here, though, the whole
     * list goes to getDefaultBank instead of an adapter, and the view decides which entry to use.
     */
    public void getMemberBankList(String token){
        getView().showLoading();
        MemberIdRequest memberIdRequest = new MemberIdRequest();
        memberIdRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getMemberBankList(token, memberIdRequest, new ResponseCallback<List<WithdrawBankResponse>>() {
            @Override
            public void onResponse(List<WithdrawBankResponse> data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().getDefaultBank(data);
            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<List<WithdrawBankResponse>> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetError,code,message);
            }
        });
    }

    /**
     * money is forwarded as the caller's string with no parsing or range check in this method.
     * memberBankId is likewise sent exactly as given.
     */
    public void saveWithdrawOrder(String token,String memberBankId,String money){
        getView().showLoading();
        SaveWithdrawOrderRequest saveWithdrawOrderRequest = new SaveWithdrawOrderRequest();
        saveWithdrawOrderRequest.memberBankId = memberBankId;
        saveWithdrawOrderRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        saveWithdrawOrderRequest.money = money;

        HttpInterfaceManager.saveWithdrawOrder(token,saveWithdrawOrderRequest , new ResponseCallback<String>() {
            @Override
            public void onResponse(String data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The server's data string is ignored, and success is signalled to the view
                // without any order details.
                getView().withdrawSuccess();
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
