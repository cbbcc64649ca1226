/*
 * Declares the two sides of the shop-info screen: the View shows shop details, collect state,
 * loading, toasts and a login redirect, and the MechatInfoPresenter holds the shop id and collect
 * flag, fetches shop info and handles collecting and connectServer. The view receives its
 * presenter through setPresenter.
 */
package com.dorrora.eob.contract;

import com.dorrora.eob.network.models.responses.MchtShopInfoResponse;

/**
 * 店铺信息：MechatInfoFragment 与其 presenter
 */
public interface MechatInfoContract {

    interface View {
        void setCollectView(boolean collect);

        void setMechatView(MchtShopInfoResponse bean);

        void showServerNotopenDialog();

        void intentLogin();

        void setPresenter(MechatInfoPresenter presenter);

        void showLoading();

        void hideLoading();

        boolean isActive();

        void showToast(String msg);
    }

    interface MechatInfoPresenter {
        void initMechatId(String mchtId);

        void setCollect(boolean collect);

        void setCustomerServiceSoftType(String customerServiceSoftType);

        void getMchtShopInfo();

        boolean isCollect();

        void collectuonShop();

        void connectServer();
    }
}
