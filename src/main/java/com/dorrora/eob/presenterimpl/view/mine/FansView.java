/*
 * Screen contract for the fans page; its one callback sets the bar title from member index data.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import com.dorrora.eob.network.models.responses.MemberIndexResponse;

/**
 * 我的粉丝
 */
public interface FansView extends BaseVPView {
    void setBarTitle(MemberIndexResponse memberIndexResponse);
}
