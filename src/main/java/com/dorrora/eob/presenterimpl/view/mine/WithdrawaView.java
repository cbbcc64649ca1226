/*
 * Screen contract for a payout request: it receives the payout configuration, a list of bank
 * entries from which to show a default, and a success signal once the request goes through.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.network.models.responses.WithdrawConfigResponse;

/**
 * 提取补贴
 */
public interface WithdrawaView extends BaseVPView {
    void widhdrawConfig(WithdrawConfigResponse withdrawConfig);

    void getDefaultBank(List<WithdrawBankResponse> data);

    void withdrawSuccess();
}
