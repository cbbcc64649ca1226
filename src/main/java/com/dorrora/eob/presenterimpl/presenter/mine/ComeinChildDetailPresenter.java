/*
 * Loads one page of a member's balance detail records, filtered by business type and a creation
 * date range. It passes the rows to the view and tells the view whether more pages can follow. The
 * member id comes from the cached login response. Replies that arrive after the view is inactive
 * are ignored.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.IntegralBalanceDtRequest;
import com.dorrora.eob.network.models.responses.IntegralBalanceDtResponse;
import com.dorrora.eob.presenterimpl.view.mine.ComeinChildDetailView;

import java.util.List;

public class ComeinChildDetailPresenter extends BaseVPPresenter<ComeinChildDetailView> {
    public ComeinChildDetailPresenter(ComeinChildDetailView view) {
        super(view);
    }

    /**
     * currentPage and the filter strings go into the request unchanged. The date strings are
     * passed as given and are not parsed or checked.
     */
    public void getIntegraldtlList(String url, final int currentPage, String queryBizType, String queryCreateDateBegin, String queryCreateDateEnd) {
        getView().showLoading();
        IntegralBalanceDtRequest request = new IntegralBalanceDtRequest();
        request.currentPage = currentPage;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.queryBizType = queryBizType;
        request.queryCreateDateBegin = queryCreateDateBegin;
        request.queryCreateDateEnd = queryCreateDateEnd;
        HttpInterfaceManager.integralBalanceDtlList(url, request, new ResponseCallback<List<IntegralBalanceDtResponse>>() {
            @Override
            public void onResponse(List<IntegralBalanceDtResponse> data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                int size = data.size();
                // A page shorter than 10 rows is treated as the last one. For example, 7 rows
                // gives true (no more pages), while exactly 10 gives false and keeps paging open.
                getView().refreshFinish(size < 10);
                getView().setAdapterData(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<List<IntegralBalanceDtResponse>> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // On failure paging is closed, but no error message is shown and the existing
                // adapter data is left as it was.
                getView().refreshFinish(true);
            }
        });
    }
}
