/*
 * Adds a fixed gap after every item of a RecyclerView, either to its right or below it, with the
 * side chosen once in the constructor.
 */
package com.dorrora.eob.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距(右侧或底部)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public enum Direction {
        RIGHT, BOTTOM
    }

    private final int space;
    private final Direction direction;

    public SpaceItemDecoration(int space, Direction direction) {
        this.space = space;
        this.direction = direction;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any direction other than RIGHT, null included, takes the bottom branch; the last item
        // gets the gap as well.
        if (direction == Direction.RIGHT) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
