/*
 * Lists AdBrandListModel entries with one AdBrandListViewHold per row. A tap on any row is
 * forwarded to the HomeAdapterListener given at construction, with the tapped model as its
 * argument.
 */
package com.dorrora.eob.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.AdBrandListViewHold;
import com.dorrora.eob.adapters.viewholder.AdBrandListViewHold_;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.models.AdBrandListModel;

public class AdBrandListAdapter extends BaseRecyclerAdapter<AdBrandListModel,AdBrandListViewHold> {

    private HomeAdapterListener homeAdapterListener;

    public AdBrandListAdapter(HomeAdapterListener homeAdapterListener){
               this.homeAdapterListener=homeAdapterListener;
    }


    @Override
    protected AdBrandListViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return AdBrandListViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(AdBrandListViewHold holder, final AdBrandListModel adBrandListModel, int position) {
       // The row is filled first and its click listener replaced after that, so a recycled view
       // reports the model it now shows instead of an earlier one.
       holder.bind(adBrandListModel,position);
       holder.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // A null listener is allowed, and taps are then ignored.
            if(homeAdapterListener!=null){
                homeAdapterListener.setPPTJListener(adBrandListModel);
            }


           }
       });
    }
}
