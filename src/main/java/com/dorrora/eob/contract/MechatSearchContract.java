/*
 * Declares a shop search view that shows loading, empty or error states and MechatListModel
 * results, and a presenter that takes the view plus brand, class and product-type ids and loads
 * screening conditions for a shop id. Rx subscriptions are handed to the view through
 * addSubscription.
 */
package com.dorrora.eob.contract;

import com.dorrora.eob.models.MechatListModel;

import java.util.List;

import rx.Subscription;

/**
 * 店铺商品的筛选条件(品牌、精选分类、品类)
 */
public interface MechatSearchContract {

    interface View {
        void showLoading();

        void hideLoading();

        void clearAdapterData();

        void showEmptyView(boolean empty, boolean error);

        void setAdapterData(List<MechatListModel> list);

        boolean isActive();

        void addSubscription(Subscription subscription);
    }

    interface MechatSearchPresenter {
        void getView(View view);

        void initParam(String brandId, String classId, String productTypeId);

        void getShopProductScreeningConditions(String mchtId);
    }
}
