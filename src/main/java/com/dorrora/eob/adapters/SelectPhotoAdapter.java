/*
 * Reuses PhotoAdapte unchanged and adds only a constructor that can hide the add tile.
 */
package com.dorrora.eob.adapters;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 评价、售后页的图片九宫格：与 PhotoAdapte 相同(末尾添加按钮，本地图片上传后交回地址)
 */
public class SelectPhotoAdapter extends PhotoAdapte {

    public SelectPhotoAdapter(Activity activity, ArrayList<String> photos, int max, boolean canDelete, ItemClickListener listener) {
        super(activity, photos, max, canDelete, listener);
    }

    public SelectPhotoAdapter(Activity activity, ArrayList<String> photos, int max, boolean canDelete, ItemClickListener listener, boolean showAdd) {
        super(activity, photos, max, canDelete, listener);
        // Set after super, so when false the very first layout already leaves out the add tile
        // that getItemCount would count.
        this.showAdd = showAdd;
    }

    /**
     * Callers implement this nested type, which the superclass accepts because it extends
     * PhotoAdapte's listener.
     */
    public interface ItemClickListener extends PhotoAdapte.ItemClickListener {
    }
}
