/*
 * Handles topping up a balance and then refreshing the cached user info. rechargeCouponBalance
 * sends the amount and payment type and hands the payment response to the view. getUserInfo
 * refreshes the cached user info and closes the screen. Both show loading while they wait and
 * ignore replies once the view is inactive.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.RechargeCouponBalanceRequest;
import com.dorrora.eob.network.models.requests.UserinfoResquest;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.presenterimpl.view.mine.RechargeView;

public class RechargePresenter extends BaseVPPresenter<RechargeView> {
    public RechargePresenter(RechargeView view) {
        super(view);
    }

    /**
     * money is forwarded as the caller's string and is not parsed or checked here. paymentTypeId
     * is sent as the request's paymentId.
     */
    public void rechargeCouponBalance(String url, String money, final int paymentTypeId){
        getView().showLoading();
        String memberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
         RechargeCouponBalanceRequest request=new RechargeCouponBalanceRequest();
        request.money=money;
        request.paymentId=paymentTypeId;
        request.memberId=memberId;
        HttpInterfaceManager.rechargeCouponBalance(url, request, new ResponseCallback<OrderPaymentResponse>() {
            @Override
            public void onResponse(OrderPaymentResponse data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                // The view receives the whole payment response. No cache is updated at this step,
                // so the cached user info stays as it was until getUserInfo runs.
                getView().rechargeBalance(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<OrderPaymentResponse> data) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }
    /**
     * Fetches the member's user info and stores it in the shared cache before finishing the
     * activity. That way later screens that read the cache see the new values.
     */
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
                // The screen closes only after a successful refresh. On error the message is shown
                // and the activity stays open.
                getView().finishActivity();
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
}
