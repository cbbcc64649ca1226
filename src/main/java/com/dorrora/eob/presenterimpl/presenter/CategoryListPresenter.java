/*
 * Loads one page of products for a column and forwards it to CategoryListView. getColumnProduct
 * builds a request with the column id and page number and shows loading. On either outcome it ends
 * the refresh and hides loading, and it ignores results once the view is inactive.
 */
package com.dorrora.eob.presenterimpl.presenter;

import com.dorrora.eob.base.common.BaseVPPresenter;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.ColumnProductRequest;
import com.dorrora.eob.network.models.responses.CategoryListResponse;
import com.dorrora.eob.presenterimpl.view.CategoryListView;

public class CategoryListPresenter extends BaseVPPresenter<CategoryListView> {

    public CategoryListPresenter(CategoryListView categoryListView) {
        super(categoryListView);
    }

    /**
     * 获取专栏的产品
     * @param columnId
     */
    public void getColumnProduct(String mToken,String columnId,int currentPage){
        getView().showLoading();
        // Declared final so the callback can read its pageSize to detect the last page.
        final ColumnProductRequest request=new ColumnProductRequest();
        request.columnId = columnId;
        request.currentPage = currentPage;

        HttpInterfaceManager.getColumnProduct(mToken,request, new ResponseCallback<CategoryListResponse>() {
            @Override
            public void onResponse(CategoryListResponse responseData, String code, String desc, String token) {
                if (!isViewActive()){
                    return;
                }
                int pageSize=responseData.getProductList().size();
                // Fewer products than the requested page size marks the end of the data. For
                // example, 7 items against a page size of 10 passes true.
                getView().refreshFinish(pageSize < request.pageSize);
                getView().hideLoading();
                getView().setAdapterData(responseData);
            }

            @Override
            public void onError(boolean isNetWorkErro, String code, String desc, ResponseParent<CategoryListResponse> resultClass) {
                if (!isViewActive()){
                    return;
                }
                getView().hideLoading();
                // An error always ends the refresh as if there were no more data, then passes code
                // and desc to the view.
                getView().refreshFinish(true);
                getView().handleErrorMsg(isNetWorkErro,code,desc);
            }
        });
    }
}
