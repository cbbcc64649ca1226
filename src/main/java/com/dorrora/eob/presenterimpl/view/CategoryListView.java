/*
 * Screen contract for a paged category product list: it takes the loaded response for the adapter
 * and ends a refresh with a no-more-data flag.
 */
package com.dorrora.eob.presenterimpl.view;

import com.dorrora.eob.base.BaseVPView;
import com.dorrora.eob.network.models.responses.CategoryListResponse;

/**
 * 栏目商品列表
 */
public interface CategoryListView extends BaseVPView {
    void refreshFinish(boolean noMoreData);

    void setAdapterData(CategoryListResponse categoryListResponse);
}
