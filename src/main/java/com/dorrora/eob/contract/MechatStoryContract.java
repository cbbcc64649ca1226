/*
 * Declares the shop story view and presenter: the presenter takes the view, a shop id and a status
 * with message, loads or refreshes story details with a Context and reports isLoadding, while the
 * view receives a mixed List<Object> and finishLoad.
 */
package com.dorrora.eob.contract;

import android.content.Context;

import java.util.List;

import rx.Subscription;

/**
 * 店铺故事：简介与故事条目(MechatStoryMode)，或一个 EmptyPage
 */
public interface MechatStoryContract {

    interface View {
        void finishLoad();

        boolean isActive();

        void clearAdapterData();

        void setAdapterData(List<Object> list);

        void addSubscription(Subscription subscription);
    }

    interface MechatStoryPresenter {
        void getView(View view);

        void setMchtId(String mchtId);

        void setRepStatusAndReqmsg(String repStatus, String repMsg);

        boolean isLoadding();

        void refreshData(Context context);

        void getshopStoryDetail(Context context);
    }
}
