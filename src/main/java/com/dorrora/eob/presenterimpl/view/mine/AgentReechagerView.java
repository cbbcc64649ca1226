/*
 * Screen contract for agent recharge: it receives the recharge page data and a money string, shows
 * a choice of pay types from a list, and then starts payment with an order-payment response.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.models.PayTypeModel;
import com.dorrora.eob.network.models.responses.AgentRechargeResponse;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;

/**
 * 代理商充值
 */
public interface AgentReechagerView extends BaseVPView {
    void setViewData(AgentRechargeResponse agentRechargeResponse);

    void setViewMoney(String money);

    void showPaytypeDialog(List<PayTypeModel> payTypeModelList);

    void payOrder(OrderPaymentResponse orderPaymentResponse);
}
