/*
 * Fetches a list of info entries for the logged-in member and hands it to the view as adapter
 * data. The loading indicator stays on until the reply arrives, and replies that come after the
 * view is inactive are ignored.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.UserinfoResquest;
import com.dorrora.eob.network.models.responses.GainInfoResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.presenterimpl.view.mine.CominView;

import java.util.List;

public class CominPresenter extends BaseVPPresenter<CominView> {
    public CominPresenter(CominView view) {
        super(view);
    }

    public void gainInfo(String url) {
        getView().showLoading();
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        HttpInterfaceManager.gainInfo(url, new UserinfoResquest(loginResponseCache.getMemberId()), new ResponseCallback<List<GainInfoResponse>>() {
            @Override
            public void onResponse(List<GainInfoResponse> data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().setAdapterData(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<List<GainInfoResponse>> data) {
                if (!isViewActive()) {
                    return;
                }
                // On error the message is passed to the view before the loading indicator is
                // hidden.
                getView().handleErrorMsg(isOpenAppError, rspCode, rspMsg);
                getView().hideLoading();
            }
        });
    }
}
