/*
 * Recycler adapter for picture-backed color options. Items live in the base adapter's list, and
 * each row view gets the item, its position, the current sale type and the shared select listener.
 */
package com.dorrora.eob.adapters;

import android.view.ViewGroup;

import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.ColorPictureViewHold;
import com.dorrora.eob.adapters.viewholder.ColorPictureViewHold_;
import com.dorrora.eob.interfaces.OnColorSelectListener;
import com.dorrora.eob.models.ColorModle;

import java.util.List;

/**
 * 商品详情的颜色规格(带图)：点选交给 OnColorSelectListener；saleType 为 "1" 时不可选的值显示缺货
 */
public class ColorPictureAdapter extends BaseRecyclerAdapter<ColorModle, ColorPictureViewHold> {

    private final OnColorSelectListener listener;
    private String saleType;

    public ColorPictureAdapter(OnColorSelectListener listener) {
        this.listener = listener;
    }

    public void setSaleType(String saleType) {
        // No redraw happens here; rows see the new sale type only on their next bind, so set it
        // before replaceAll.
        this.saleType = saleType;
    }

    public void replaceAll(List<ColorModle> items) {
        // Empties the base list before appending, so the result holds only the new items.
        list.clear();
        addAll(items);
    }

    @Override
    protected ColorPictureViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return ColorPictureViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(ColorPictureViewHold view, ColorModle item, int position) {
        view.bind(item, position, saleType, listener);
    }
}
