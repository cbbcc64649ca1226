/*
 * Drives the agent upgrade screen through four calls that the view makes in turn.
 * getAgentRechargeData loads the current level info, checkRechargeMoney prices a chosen level,
 * getpayType fetches payment methods for a dialog, and agentRechargeSubmit places the order and
 * passes the payment response to the view. Each call shows loading first, and each callback
 * returns early when getView() is null, so responses that arrive after the view detaches are
 * dropped. Member ids are read from the cached login response at call time, not stored in the
 * presenter.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.PayTypeModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.AgentLevelRequest;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.requests.RechargeCommitRequest;
import com.dorrora.eob.network.models.responses.AgentMoneyResponse;
import com.dorrora.eob.network.models.responses.AgentRechargeResponse;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.presenterimpl.view.mine.AgentReechagerView;

import java.util.List;

public class AgentReechagerPresenter extends BaseVPPresenter<AgentReechagerView> {

    public AgentReechagerPresenter(AgentReechagerView agentReechagerView) {
        super(agentReechagerView);
    }

    /**
     * 获取当前的等级信息
     * @param mToken
     */
    public void getAgentRechargeData(String mToken){
        getView().showLoading();
        // Needs a cached login response, because the member id is taken from it on every call.
        String mMemberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberIdRequest request=new MemberIdRequest();
        request.memberId=mMemberId;
        // mToken is passed separately from the request body.
        HttpInterfaceManager.getAgentRechargeData(mToken, request, new ResponseCallback<AgentRechargeResponse>() {
            @Override
            public void onResponse(AgentRechargeResponse responseData, String code, String desc, String token) {
                // Checks for a null view rather than calling isViewActive, so a view that is
                // attached but inactive still receives the result.
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                getView().setViewData(responseData);
            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<AgentRechargeResponse> resultClass) {
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetWorkErro,code,desc);
            }
        });
    }

    /**
     * 检验升级价格
     * @param mToken
     * @param agentLevel
     */
    public void checkRechargeMoney(String mToken, String agentLevel){
        getView().showLoading();
        String mMemberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AgentLevelRequest request=new AgentLevelRequest();
        request.agentLevel=agentLevel;
        request.memberId=mMemberId;
        HttpInterfaceManager.checkRechargeMoney(mToken, request, new ResponseCallback<AgentMoneyResponse>() {
            @Override
            public void onResponse(AgentMoneyResponse responseData, String code, String desc, String token) {

                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                // Only the order amount is forwarded; the rest of the response is not used here.
                getView().setViewMoney(responseData.getOrderMoney());

            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<AgentMoneyResponse> resultClass) {
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetWorkErro,code,desc);
                // Clearing the displayed amount on error means a price from an earlier successful
                // check is not left on screen.
                getView().setViewMoney("");
            }
        });

    }

    /**
     * 支付方式
     */
    public void getpayType(){
        getView().showLoading();
        // Uses UserManager with a PostSubscriber-wrapped listener instead of HttpInterfaceManager,
        // called with two empty-string arguments and no token.
        UserManager.getPayType("", "", new PostSubscriber<List<PayTypeModel>>().getSubscriber(new ResponseResultListener<List<PayTypeModel>>() {
            @Override
            public void success(List<PayTypeModel> responseData) {
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                // The returned list is shown in a dialog without filtering.
                getView().showPaytypeDialog(responseData);
            }

            @Override
            public void fialed(String code, String desc) {
                if (getView()==null){
                    return;
                }
                // A failure only hides loading; unlike the other calls, no error details are
                // passed to the view.
                getView().hideLoading();
            }
        }));
    }

    /**
     * 充值代理
     * @param mToken
     * @param agentLevel
     * @param paymentId
     * @param upMemberMobile
     */
    public void agentRechargeSubmit(String mToken, String agentLevel,String paymentId,String upMemberMobile){
        getView().showLoading();
        String mMemberId= UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Bundles the level, the payment method and the upline mobile with the member id into one
        // submit request.
        RechargeCommitRequest request=new RechargeCommitRequest();
        request.agentLevel=agentLevel;
        request.paymentId=paymentId;
        request.upMemberMobile=upMemberMobile;
        request.memberId=mMemberId;
        HttpInterfaceManager.agentRechargeSubmit(mToken, request, new ResponseCallback<OrderPaymentResponse>() {
            @Override
            public void onResponse(OrderPaymentResponse responseData, String code, String desc, String token) {
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                // The order payment response goes to the view's payOrder to continue the payment.
                getView().payOrder(responseData);
            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<OrderPaymentResponse> resultClass) {
                if (getView()==null){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isNetWorkErro,code,desc);
            }
        });
    }
}
