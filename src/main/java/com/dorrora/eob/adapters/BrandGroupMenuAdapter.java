/*
 * Shows MainCategoryId entries as a menu. Each row is bound together with the current selectId,
 * and a tap reports the category and its bind-time position to MyItemClickListener.
 */
package com.dorrora.eob.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.BrandGroupMenuViewHold;
import com.dorrora.eob.adapters.viewholder.BrandGroupMenuViewHold_;
import com.dorrora.eob.network.models.responses.MainCategoryId;

public class BrandGroupMenuAdapter extends BaseRecyclerAdapter<MainCategoryId, BrandGroupMenuViewHold> {
    MyItemClickListener itemClickListener;
    /**
     * The field starts empty, and setSelectId does not refresh any rows, so the caller must
     * trigger a rebind for a new selection to show.
     */
    private String selectId="";
    public BrandGroupMenuAdapter(MyItemClickListener itemClickListener) {
           this.itemClickListener=itemClickListener;
    }

    public void setSelectId(String id){
        this.selectId=id;
    }

    @Override
    protected BrandGroupMenuViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BrandGroupMenuViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BrandGroupMenuViewHold holder, final MainCategoryId mainCategoryId, final int position) {
     holder.bind(mainCategoryId,selectId);
     holder.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The position is captured at bind time, so it stays the same until the row is bound
             // again.
             itemClickListener.setOnItemClickListener(mainCategoryId,position);
         }
     });
    }

    public interface MyItemClickListener {
        void setOnItemClickListener(MainCategoryId mainCategoryId, int position);
    }
}
