/*
 * Lays out a brand-group product page whose item positions are fixed. Position 0 holds a banner
 * picture as a String, position 1 holds a time String, and every later position holds a
 * SeckillListMode product. getItemViewType chooses by position alone, onCreateItemView maps codes
 * 0, 1 and 2 to the banner, time and product views, and onBindView casts both item and view by the
 * same positions. Product rows also receive topSize and the listener. Taps on unfinished products
 * are forwarded to the listener.
 */
package com.dorrora.eob.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.BrandGroupListTimeViewHold;
import com.dorrora.eob.adapters.viewholder.BrandGroupListTimeViewHold_;
import com.dorrora.eob.adapters.viewholder.BundleViewHold;
import com.dorrora.eob.adapters.viewholder.BundleViewHold_;
import com.dorrora.eob.adapters.viewholder.SeckillListViewHold;
import com.dorrora.eob.adapters.viewholder.SeckillListViewHold_;
import com.dorrora.eob.interfaces.SeckillListener;
import com.dorrora.eob.models.SeckillListMode;
import com.dorrora.eob.network.models.responses.AdInfosResponse;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;

import java.util.ArrayList;
import java.util.List;

//秒杀品牌团二级商品
public class BrandGroupListAdapter extends BaseRecyclerAdapter<Object,View>{

    /**
     * The switch in onCreateItemView uses the literals 0, 1 and 2, so these fields must keep those
     * values or rows get no view.
     */
    private int FIRSTITEM = 0;
    private int SECONDEITEM = 1;
    private int OTHERITEM = 2;

    /**
     * Passed unchanged to each product row, so rows already bound keep the earlier value until
     * they are bound again.
     */
    private int topSize=0;

    private SeckillListener adapterListener;
    private String tabDes;

    public BrandGroupListAdapter(SeckillListener adapterListener) {
        this.adapterListener = adapterListener;

    }

    public void setTopSize(int size){
        this.topSize=size;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the banner string must sit at index 0 and the time
        // string at index 1. An item of another class there fails its cast in onBindView.
        if(position==0)
           return FIRSTITEM;
        else if(position==1)
         return  SECONDEITEM;
        return  OTHERITEM;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        View itemView = null;

        switch (viewType){
            case 0:
                itemView = BundleViewHold_.build(parent.getContext());
                break;
            case 1:
                itemView= BrandGroupListTimeViewHold_.build(parent.getContext());
                break;
            case 2:
                itemView = SeckillListViewHold_.build(parent.getContext());
                break;
        }

        return itemView;
    }

    /**
     * 目前有三种View：BundleViewHold/BrandGroupListTimeViewHold/SeckillListViewHold
     * @param holder
     * @param item
     * @param position
     */
    @Override
    protected void onBindView(View holder, final Object item, int position) {
        if(position==0){//绑定焦点图
             // The single banner picture is wrapped as a one-entry AdInfosResponse so the shared
             // banner row can show it. Every id, link and area field is empty, and the link type
             // is 0.
             List<BundlePictureResponse> pictureList = new ArrayList<>();
             BundlePictureResponse bundlePictureResponse = new BundlePictureResponse();
             bundlePictureResponse.setId("");
             bundlePictureResponse.setLinkId("");
             bundlePictureResponse.setLinkUrl("");
             bundlePictureResponse.setLinkType(0);
             bundlePictureResponse.setPic((String)item);
             bundlePictureResponse.setType("");
             bundlePictureResponse.setAreaUrl("");
             bundlePictureResponse.setActivityAreaType("");
             bundlePictureResponse.setActivityAreaName("");
             pictureList.add(bundlePictureResponse);
             AdInfosResponse adInfosResponse = new AdInfosResponse(pictureList);
             ((BundleViewHold)holder).bind(adInfosResponse,position,null);
        }else if(position==1){//绑定Time
                   ((BrandGroupListTimeViewHold)holder).bind((String)item,tabDes);
        }else{//绑定商品
                   ((SeckillListViewHold)holder).bind((SeckillListMode)item,position, topSize,adapterListener);

                // The listener is replaced on each bind, so a recycled row reports its current
                // product. Taps on products whose isFinish() is true do nothing.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!((SeckillListMode)item).isFinish())
                        adapterListener.setItemClickListener((SeckillListMode)item);
                    }
                });
            }
        }


    /**
     * This text is passed to the time row when that row is bound, so it has to be set before
     * binding.
     */
    public void setTabDes(String tabDes) {
        this.tabDes = tabDes;
    }
}
