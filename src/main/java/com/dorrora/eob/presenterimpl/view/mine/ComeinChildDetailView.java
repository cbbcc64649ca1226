/*
 * Screen contract for a paged list of earnings details: it takes one page of entries and ends a
 * refresh with a no-more-data flag.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.IntegralBalanceDtResponse;

/**
 * 收益明细列表
 */
public interface ComeinChildDetailView extends BaseVPView {
    void refreshFinish(boolean noMoreData);

    void setAdapterData(List<IntegralBalanceDtResponse> data);
}
