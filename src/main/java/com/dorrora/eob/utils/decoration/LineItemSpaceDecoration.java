/*
 * Adds space pixels below every item except the last one in the adapter.
 */
package com.dorrora.eob.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间留出 space 像素的间隔（最后一行下方不留）
 */
public class LineItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LineItemSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position can be NO_POSITION (-1) for a view being removed, and such a view gets the
        // gap.
        int position = parent.getChildAdapterPosition(view);
        // With an empty adapter, count - 1 is -1, so no item gets space.
        if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
