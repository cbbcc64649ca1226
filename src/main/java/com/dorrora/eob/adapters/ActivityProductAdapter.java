/*
 * Deprecated adapter for ProductInfoModel rows. Every row shares one view, built from the parent's
 * context. Binding writes nothing into the row, and the listener given at construction is only
 * stored.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.ActivityProductViewHold;
import com.dorrora.eob.adapters.viewholder.ActivityProductViewHold_;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.ProductInfoModel;

@Deprecated
public class ActivityProductAdapter extends BaseRecyclerAdapter<ProductInfoModel, ActivityProductViewHold> {

    private AdapterClickListener adapterClickListener;

    public ActivityProductAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected ActivityProductViewHold onCreateItemView(ViewGroup parent, int viewType) {
        // The viewType argument is not read, because every row uses the same view class.
        return ActivityProductViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(ActivityProductViewHold holder, ProductInfoModel productInfoModel, int position) {

    }
}
