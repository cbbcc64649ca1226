/*
 * Public pair of an item position and an offset, used to restore a horizontal list's scroll.
 */
package com.dorrora.eob.models;

/**
 * 横向列表的滚动位置
 */
public class RecycleScrollEntity {
    public int scrollPosition;
    public int scrollOffset;

    public RecycleScrollEntity(int scrollPosition, int scrollOffset) {
        this.scrollPosition = scrollPosition;
        this.scrollOffset = scrollOffset;
    }
}
