/*
 * Loads the bank name list once, shows it, and keeps a local copy so the list can then be filtered
 * without more requests. getBankList must succeed before searchByChar has anything to filter.
 * Until then every search returns an empty list.
 */
package com.dorrora.eob.presenterimpl.presenter.mine;

import android.text.TextUtils;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.responses.BrankNameEntity;
import com.dorrora.eob.presenterimpl.view.mine.SelectBrankView;

import java.util.ArrayList;
import java.util.List;

public class SelectBrankPresenter extends BaseVPPresenter<SelectBrankView> {

    /**
     * Local cache that searchByChar filters. It is only appended to, so each successful
     * getBankList adds the whole server list again, and calling it twice holds each bank twice.
     */
    private List<BrankNameEntity> listBrankname = new ArrayList<>();

    public SelectBrankPresenter(SelectBrankView view) {
        super(view);
    }


    public void getBankList(String url){
        getView().showLoading();
        HttpInterfaceManager.getBankList(url, new EmptyResquest(), new ResponseCallback<List<BrankNameEntity>>() {
            @Override
            public void onResponse(List<BrankNameEntity> data, String rspCode, String rspMsg, String rspOther) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                // The server list goes to the adapter first and is then copied into the cache. The
                // adapter and the cache are separate lists.
                getView().setQuickAdapter(data);
                listBrankname.addAll(data);
            }

            @Override
            public void onError(boolean isOpenAppError, String rspCode, String rspMsg, ResponseParent<List<BrankNameEntity>> data) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isOpenAppError,rspCode,rspMsg);
            }
        });
    }


    /**
     * Returns a new list of cached entries whose name contains brankName as an exact,
     * case-sensitive substring. For example, "ab" matches "xabc" but not "xAbc". A null or empty
     * query, or an empty cache, returns every cached entry. The returned list is new, but its
     * entries are the cached objects.
     */
    public List<BrankNameEntity> searchByChar(String brankName) {

        List<BrankNameEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(brankName) && listBrankname.size()!=0) {
            for (BrankNameEntity brankNameEntity : listBrankname) {
                if (brankNameEntity.getName().contains(brankName)) {
                    list.add(brankNameEntity);
                }
            }
        }else{
            list.addAll(listBrankname);
        }
        return list;
    }
}
