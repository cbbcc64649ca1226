/*
 * Loads one page of the logged-in member's withdrawal records and feeds it to the view's list. The
 * caller gives the page number and the cached login response gives the member id. The result
 * arrives through an asynchronous callback that does nothing once the view is inactive.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.WithdrawRecordRequest;
import com.dorrora.eob.network.models.responses.WithdrawRecordResponse;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawRecordView;

import java.util.List;

public class WithdrawRecordPresenter extends BaseVPPresenter<WithdrawRecordView> {

    public WithdrawRecordPresenter(WithdrawRecordView view) {
        super(view);
    }

    public void withdrawRecordList(String token,int currentPage){
        getView().showLoading();
        WithdrawRecordRequest request = new WithdrawRecordRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.currentPage = currentPage;

        HttpInterfaceManager.withdrawRecordList(token, request, new ResponseCallback<List<WithdrawRecordResponse>>() {
            @Override
            public void onResponse(List<WithdrawRecordResponse> data, String code, String message, String totalElements) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The flag is true when fewer than ten records came back. For example, 7 records
                // gives true and 10 records gives false. It is set before the adapter receives the
                // page.
                getView().refreshFinish(data.size()<10);
                getView().setAdapterData(data);

            }

            @Override
            public void onError(boolean isNetError, String code, String message, ResponseParent<List<WithdrawRecordResponse>> data) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // On failure no error message is shown and the adapter is left unchanged. Only the
                // loading and refresh states are closed.
                getView().refreshFinish(true);
            }
        });
    }

}
