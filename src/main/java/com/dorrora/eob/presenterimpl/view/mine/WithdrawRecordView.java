/*
 * Screen contract for the paged list of payout records: it takes one page of records and ends a
 * refresh with a no-more-data flag.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.WithdrawRecordResponse;

/**
 * 提取补贴记录
 */
public interface WithdrawRecordView extends BaseVPView {
    void refreshFinish(boolean noMoreData);

    void setAdapterData(List<WithdrawRecordResponse> data);
}
