/*
 * Screen contract for the personal page: one call with no arguments sets up the page, and two more
 * callbacks deliver the order counts and the task data.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import com.dorrora.eob.network.models.responses.MemberTaskInfoResponse;
import com.dorrora.eob.network.models.responses.UserOrderCountResponse;

/**
 * 我的
 */
public interface MineView extends BaseVPView {
    void setPageView();

    void setOrderCount(UserOrderCountResponse orderCountData);

    void setTaskData(MemberTaskInfoResponse taskData);
}
