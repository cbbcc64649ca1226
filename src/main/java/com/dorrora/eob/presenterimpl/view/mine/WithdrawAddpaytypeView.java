/*
 * Screen contract for adding or editing a payout method: it reports that a save succeeded or that
 * the entry with a given id was deleted.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;

/**
 * 添加/编辑提取补贴方式
 */
public interface WithdrawAddpaytypeView extends BaseVPView {
    void svaeMemebankSuccess();

    void deleteMemebankSuccess(String id);
}
