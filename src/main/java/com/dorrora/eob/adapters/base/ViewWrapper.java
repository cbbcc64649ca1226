/*
 * Wraps a typed row view as a RecyclerView.ViewHolder and hands it back through getView without a
 * cast.
 */
package com.dorrora.eob.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 把一个条目View包成RecyclerView.ViewHolder
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
