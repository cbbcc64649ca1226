/*
 * Shows BrandRecomendModel rows, binding each row with its model, its position and the current
 * list size.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.BrandRecomendViewHold;
import com.dorrora.eob.adapters.viewholder.BrandRecomendViewHold_;
import com.dorrora.eob.models.BrandRecomendModel;

public class BrandReconmendAdapter extends BaseRecyclerAdapter<BrandRecomendModel, BrandRecomendViewHold> {
    @Override
    protected BrandRecomendViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BrandRecomendViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BrandRecomendViewHold holder, BrandRecomendModel brandRecomendModel, int position) {
        // list.size() is read at bind time, so a row bound when the list had 5 items keeps that
        // count until it is bound again.
        holder.bind(brandRecomendModel,position,list.size());
    }
}
