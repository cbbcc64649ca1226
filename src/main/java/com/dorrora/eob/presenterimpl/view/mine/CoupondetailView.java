/*
 * Screen contract for a paged list of coupon details: it takes one page of entries and ends a
 * refresh with a no-more-data flag.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.CouponBalanceDtRespinse;

/**
 * 优惠券明细
 */
public interface CoupondetailView extends BaseVPView {
    void refreshFinish(boolean noMoreData);

    void setAdapterData(List<CouponBalanceDtRespinse> data);
}
