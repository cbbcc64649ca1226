/*
 * Lists mall products in ShoppingMallItemViewHold views built in code. Binding is handed entirely
 * to the view's bind, which gets the item, its position and the AdapterClickListener, so product
 * and brand taps are handled there. The list itself lives in BaseRecyclerAdapter.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;

import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.ShoppingMallItemViewHold;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.ShoppingMallDataMode;

/**
 * 商城商品列表：点击商品和点击品牌都交给AdapterClickListener
 */
public class ShoppingMallAdapter extends BaseRecyclerAdapter<ShoppingMallDataMode, ShoppingMallItemViewHold> {

    private BaseActivity activity;
    private AdapterClickListener adapterClickListener;
    private boolean loadEnable;

    public ShoppingMallAdapter(BaseActivity activity, AdapterClickListener adapterClickListener) {
        this.activity = activity;
        this.adapterClickListener = adapterClickListener;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    @Override
    protected ShoppingMallItemViewHold onCreateItemView(ViewGroup parent, int viewType) {
        ShoppingMallItemViewHold view = new ShoppingMallItemViewHold(activity);
        // The view is created in code rather than inflated, so it is given layout params here that
        // fill the width and wrap the height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onBindView(ShoppingMallItemViewHold view, ShoppingMallDataMode item, int position) {
        // The position passed on is the bind-time index the view uses in its click callbacks.
        view.bind(item, position, adapterClickListener);
    }
}
