/*
 * Screen contract for picking a payout method from a paged list: it takes one page of bank entries
 * and ends a refresh with a no-more-data flag.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;

/**
 * 选择提取补贴方式
 */
public interface WithdrawSelectPaytypeView extends BaseVPView {
    void setAdapterData(List<WithdrawBankResponse> data);

    void refreshFinish(boolean noMoreData);
}
