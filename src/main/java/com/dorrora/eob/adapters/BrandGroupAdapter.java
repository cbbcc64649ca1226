/*
 * Shows the products of one brand group, binding each BrandGroupProductInfoList into a row. A tap
 * on any row reports the brand group id given at construction to the SeckillListener, not the
 * tapped product.
 */
package com.dorrora.eob.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.BrandGroupItemViewHold;
import com.dorrora.eob.adapters.viewholder.BrandGroupItemViewHold_;
import com.dorrora.eob.interfaces.SeckillListener;
import com.dorrora.eob.models.BrandGroupProductInfoList;

public class BrandGroupAdapter extends BaseRecyclerAdapter<BrandGroupProductInfoList, BrandGroupItemViewHold> {
    /**
     * The field is read when a row is tapped, so reassigning it changes what every later tap
     * reports, including taps on rows bound earlier.
     */
    public String brandGroupId;
    public SeckillListener adapterListener;

    public BrandGroupAdapter(String brandGroupId,
                             SeckillListener adapterListener) {
        this.brandGroupId = brandGroupId;
        this.adapterListener = adapterListener;
    }

    @Override
    protected BrandGroupItemViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BrandGroupItemViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BrandGroupItemViewHold holder, final BrandGroupProductInfoList brandGroupProductInfoList, int position) {
        holder.bind(brandGroupProductInfoList);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so a non-null SeckillListener is
                // required.
                adapterListener.setITemClickBrandGroupListener(brandGroupId);
            }
        });
    }
}
