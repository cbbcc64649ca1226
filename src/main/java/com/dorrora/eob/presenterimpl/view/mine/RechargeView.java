/*
 * Screen contract for a balance recharge: it starts payment from an order-payment response and can
 * be asked to close its activity.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;

/**
 * 充值
 */
public interface RechargeView extends BaseVPView {
    void rechargeBalance(OrderPaymentResponse orderPaymentResponse);

    void finishActivity();
}
