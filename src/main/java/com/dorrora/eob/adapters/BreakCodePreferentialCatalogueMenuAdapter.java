/*
 * Shows BreakCodePreferentialProductTypeNameItem entries as a single-type menu. Each row is built
 * from the parent's context and bound from its item alone, and the adapter adds no click handling.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.BreakCodePreferentialCatalogueViewHold;
import com.dorrora.eob.adapters.viewholder.BreakCodePreferentialCatalogueViewHold_;
import com.dorrora.eob.models.BreakCodePreferentialProductTypeNameItem;

public class BreakCodePreferentialCatalogueMenuAdapter extends BaseRecyclerAdapter<BreakCodePreferentialProductTypeNameItem, BreakCodePreferentialCatalogueViewHold> {
    @Override
    protected BreakCodePreferentialCatalogueViewHold onCreateItemView(ViewGroup parent, int viewType) {

        return BreakCodePreferentialCatalogueViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BreakCodePreferentialCatalogueViewHold holder, BreakCodePreferentialProductTypeNameItem breakCodePreferentialProductTypeNameItem, int position) {
          // No position is passed, so whatever the row shows has to come from the item itself.
          holder.bind(breakCodePreferentialProductTypeNameItem);
    }


}
