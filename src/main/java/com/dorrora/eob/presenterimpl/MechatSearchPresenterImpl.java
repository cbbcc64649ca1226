/*
 * Loads a merchant's product filter options and marks the ones that match filters chosen earlier.
 * initParam stores the current brand, class and product-type ids.
 * getShopProductScreeningConditions then fetches the option groups, flags the matching entry in
 * each group and hands the combined list to the view. The view must be supplied through getView
 * before loading, because every view call here goes through mView and not the view given to the
 * constructor. The request's Subscription is registered with the view.
 */
package com.dorrora.eob.presenterimpl;

import android.text.TextUtils;

import com.dorrora.eob.base.BasePresenterImpl;
import com.dorrora.eob.contract.MechatSearchContract;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.models.MechatListModel;
import com.dorrora.eob.models.NameAndValueMode;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.MchIdRequest;
import com.dorrora.eob.network.models.responses.MechatSearchResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MechatSearchPresenterImpl extends BasePresenterImpl<MechatSearchContract.View> implements MechatSearchContract.MechatSearchPresenter {

    /**
     * Set only by getView; all loading, empty-view and adapter calls go through it.
     */
    MechatSearchContract.View mView;
    /**
     * Preselected ids come from initParam; an empty or null id leaves every option in that group
     * unselected.
     */
    private String brandId;
    private String classId;
    private String productTypeId;
    /**
     * Reused across loads and cleared at the start of each request, so the same list instance is
     * passed to setAdapterData every time.
     */
    private List<MechatListModel> mechatListModels=new ArrayList<>();

    public MechatSearchPresenterImpl(MechatSearchContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatSearchContract.View view) {
        mView=view;
    }

    @Override
    public void initParam(String brandId, String classId, String productTypeId) {
        this.brandId=brandId;
        this.classId=classId;
        this.productTypeId=productTypeId;
    }

    @Override
    public void getShopProductScreeningConditions(String mchtId) {
        mView.showLoading();
        // The list is cleared before the request, so a failed load leaves it empty even though the
        // adapter itself is not cleared on failure.
        mechatListModels.clear();
        MchIdRequest idRequest=new MchIdRequest(mchtId);
        InterfaceManager manager=new InterfaceManager();
        Subscription subscription=manager.getShopProductScreeningConditions(idRequest, new ResultResponseListener<MechatSearchResponse>() {
            @Override
            public void success(MechatSearchResponse responseData, String code, String desc, String token) {
                mView.hideLoading();
                mView.clearAdapterData();
                // The empty view appears only when all three groups are empty; any one non-empty
                // group shows the list.
                if (responseData.getBrandList().size()==0&&responseData.getCategoryList().size()==0&&responseData.getClassList().size()==0){
                    // The second argument is false here, while the failure path passes true, which
                    // separates an empty result from a failed load.
                    mView.showEmptyView(true,false);
                }else {
                    mView.showEmptyView(false,false);
                    // Each brand group gets a fixed section label. Each option is then selected
                    // only if its id equals brandId, and all other options are reset explicitly.
                    // For example, with brandId "12", an option with id "12" becomes selected and
                    // one with id "7" is cleared.
                    for (MechatListModel mechatListModel:responseData.getBrandList()){
                        mechatListModel.setItemDescrib("品牌");
                        for (NameAndValueMode nameAndValueMode:mechatListModel.getDataList()){
                            if (!TextUtils.isEmpty(brandId)&&nameAndValueMode.getId().equals(brandId)){
                                nameAndValueMode.setSelect(true);
                            }else {
                                nameAndValueMode.setSelect(false);
                            }
                        }
                    }

                    // Class groups are marked the same way, matched against classId.
                    for (MechatListModel mechatListModel:responseData.getClassList()){
                        mechatListModel.setItemDescrib("精选分类");
                        for (NameAndValueMode nameAndValueMode:mechatListModel.getDataList()){
                            if (!TextUtils.isEmpty(classId)&&nameAndValueMode.getId().equals(classId)){
                                nameAndValueMode.setSelect(true);
                            }else {
                                nameAndValueMode.setSelect(false);
                            }
                        }
                    }
                    // Category groups are marked the same way, matched against productTypeId.
                    for (MechatListModel mechatListModel:responseData.getCategoryList()){
                        mechatListModel.setItemDescrib("品类");
                        for (NameAndValueMode nameAndValueMode:mechatListModel.getDataList()){
                            if (!TextUtils.isEmpty(productTypeId)&&nameAndValueMode.getId().equals(productTypeId)){
                                nameAndValueMode.setSelect(true);
                            }else {
                                nameAndValueMode.setSelect(false);
                            }
                        }
                    }

                    // The order of these addAll calls fixes the display order: brands, then
                    // classes, then categories.
                    mechatListModels.addAll(responseData.getBrandList());
                    mechatListModels.addAll(responseData.getClassList());
                    mechatListModels.addAll(responseData.getCategoryList());
                    mView.setAdapterData(mechatListModels);
                }
            }

            @Override
            public void fialed(String code, String desc, boolean isNetWorkErro) {
                // UI updates are skipped once the view is no longer active.
                if (mView.isActive()){
                    mView.hideLoading();
                    mView.showEmptyView(true,true);
                }
            }
        });
        mView.addSubscription(subscription);
    }
}
