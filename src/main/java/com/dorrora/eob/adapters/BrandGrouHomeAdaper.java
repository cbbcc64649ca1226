/*
 * Feeds a brand-group home screen from one list of mixed Objects. getItemViewType maps each item's
 * class to one of six public type codes, onCreateItemView builds the view for that code, and
 * onBindView casts the view back by the item's class. Category, empty-page and special-sale items
 * are bound here, while bundle and decorate items get a view but no data. Every category row is
 * bound with the shared aspectRatio. When a category row is recycled, its Glide image requests are
 * cleared.
 */
package com.dorrora.eob.adapters;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.base.ViewWrapper;
import com.dorrora.eob.adapters.viewholder.DecorateModuleViewHold_;
import com.dorrora.eob.adapters.viewholder.EmptyViewHold;
import com.dorrora.eob.adapters.viewholder.EmptyViewHold_;
import com.dorrora.eob.adapters.viewholder.HomeBrandViewHold;
import com.dorrora.eob.adapters.viewholder.HomeBrandViewHold_;
import com.dorrora.eob.adapters.viewholder.MyBunddleViewHold_;
import com.dorrora.eob.adapters.viewholder.NewBrandGroupViewHold;
import com.dorrora.eob.adapters.viewholder.NewBrandGroupViewHold_;
import com.dorrora.eob.adapters.viewholder.NewBrandTitleViewHold_;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.EmptyPage;
import com.dorrora.eob.models.GroupTeMaiModle;
import com.dorrora.eob.models.NewBrandTitleModel;
import com.dorrora.eob.network.models.responses.CustomListResponse;
import com.dorrora.eob.network.models.responses.NewBrandGroupResponse;

public class BrandGrouHomeAdaper extends BaseRecyclerAdapter<Object,View> {
    /**
     * getItemViewType and onCreateItemView both compare against these fields, so the six codes
     * only need to be distinct from each other.
     */
    public static int BundleViewType = 1;
    public static int DecorateViewType = 2;

    public static int cateGoryViewType = 3;
    public static int emptyViewType = 4;
    public static int newBrandTitleType = 5;//品牌团标题

    public static int groupTeMaiType = 6;//特卖商品
    /**
     * Ratio handed to each category row at bind time, with a default of 3:1. After setAspectRatio,
     * only rows bound later use the new value.
     */
    private String aspectRatio ="3:1";
    @Override
    public int getItemViewType(int position) {
       // The checks run in order, so an item matching several classes takes the first code. An
       // item matching none falls back to the base adapter's type.
       Object o=get(position);
        if(o instanceof NewBrandGroupResponse){
            return BundleViewType;
        }
        else if(o instanceof DecorateModuleListModel){
            return DecorateViewType;
        }
        else if(o instanceof CustomListResponse){
            return cateGoryViewType;
        } else if(o instanceof EmptyPage){
            return emptyViewType;
        }else if(o instanceof NewBrandTitleModel){
            return newBrandTitleType;
        }else if(o instanceof  GroupTeMaiModle){
            return groupTeMaiType;
        }

        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if(viewType==BundleViewType){
            return MyBunddleViewHold_.build(parent.getContext());
        }
        else if(viewType==DecorateViewType){
            return DecorateModuleViewHold_.build(parent.getContext());
        }
        else if(viewType==cateGoryViewType){
            return NewBrandGroupViewHold_.build(parent.getContext());
        }else if(viewType==emptyViewType){
            return EmptyViewHold_.build(parent.getContext());
        }else if(viewType==newBrandTitleType){
            return NewBrandTitleViewHold_.build(parent.getContext());
        }else if(viewType==groupTeMaiType){
            return HomeBrandViewHold_.build(parent.getContext());
        }

        // Only the six codes above produce a view, so the list is expected to hold only items of
        // the six mapped classes.
        return null;
    }

    @Override
    protected void onBindView(View holder, Object o, int position) {
        // Bundle and decorate views receive no data from the adapter.
        if(o instanceof NewBrandGroupResponse||o instanceof DecorateModuleListModel){
           //ignore
        }
        else  if(o instanceof CustomListResponse){
             ((NewBrandGroupViewHold)holder).bindHomeGroup((CustomListResponse)o,aspectRatio);
        }
        else if(o instanceof EmptyPage){
            ((EmptyViewHold)holder).bind("暂无数据");
        }
        else if(o instanceof GroupTeMaiModle){
            ((HomeBrandViewHold)holder).bind((GroupTeMaiModle) o);
        }
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Clearing the Glide requests for the entry picture and the three product images keeps a
     * pending load from landing in a view that has been reused for another item.
     */
    @Override
    public void onViewRecycled(@NonNull ViewWrapper<View> holder) {
        super.onViewRecycled(holder);
        if(holder.getView() instanceof NewBrandGroupViewHold){
            NewBrandGroupViewHold newBrandGroupViewHold = (NewBrandGroupViewHold) holder.getView();
            // The entry picture acts as the guard, and the three product image views are then
            // cleared without null checks of their own.
            if(newBrandGroupViewHold.getImg_entrypic()!=null){
                Glide.clear(newBrandGroupViewHold.getImg_entrypic());
                Glide.clear(newBrandGroupViewHold.getProductTwo().getProductImg());
                Glide.clear(newBrandGroupViewHold.getProductOne().getProductImg());
                Glide.clear(newBrandGroupViewHold.getProductThree().getProductImg());

            }
        }
    }
}
