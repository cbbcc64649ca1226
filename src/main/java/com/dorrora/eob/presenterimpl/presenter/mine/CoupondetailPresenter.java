/*
 * Loads paged detail records for the member's balance. It tells the view whether paging is
 * finished and gives it the rows. The member id is read from the cached login response before the
 * request is built. Replies for an inactive view are dropped.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.CouponBalanceDtRequest;
import com.dorrora.eob.network.models.responses.CouponBalanceDtRespinse;
import com.dorrora.eob.presenterimpl.view.mine.CoupondetailView;

import java.util.List;

public class CoupondetailPresenter extends BaseVPPresenter<CoupondetailView> {
    public CoupondetailPresenter(CoupondetailView view) {
        super(view);
    }
    public void couponBalanceDtlList(String url,int currentPage){
        String memberId=UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        getView().showLoading();
        // Declared final so the callback can read request.pageSize when the reply arrives. This
        // method never sets pageSize, so it keeps the request object's own value.
        final CouponBalanceDtRequest request=new CouponBalanceDtRequest();
        request.memberId=memberId;
        request.currentPage=currentPage;
        HttpInterfaceManager.couponBalanceDtlList(url, request, new ResponseCallback<List<CouponBalanceDtRespinse>>() {
            @Override
            public void onResponse(List<CouponBalanceDtRespinse> data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                int size = data.size();
                // Fewer rows than request.pageSize marks the last page. A full page leaves more
                // loading possible.
                getView().refreshFinish(size < request.pageSize);
                getView().hideLoading();
                getView().setAdapterData(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<List<CouponBalanceDtRespinse>> data) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                // A failed load stops paging and also shows the error.
                getView().refreshFinish(true);
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }
}
