/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.adapter.base,
 * 2.9 API), which no registry here serves: an item that names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
