/*
 * Screen contract for income details, with one callback that hands the loaded list to the adapter.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.GainInfoResponse;

/**
 * 收入明细
 */
public interface CominView extends BaseVPView {
    void setAdapterData(List<GainInfoResponse> data);
}
