/*
 * Screen contract for choosing a bank; its one callback fills the list adapter with bank-name
 * entries.
 */
package com.dorrora.eob.presenterimpl.view.mine;

import com.dorrora.eob.base.BaseVPView;
import java.util.List;
import com.dorrora.eob.network.models.responses.BrankNameEntity;

/**
 * 选择银行
 */
public interface SelectBrankView extends BaseVPView {
    void setQuickAdapter(List<BrankNameEntity> list);
}
