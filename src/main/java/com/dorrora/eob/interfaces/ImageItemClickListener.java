/*
 * Click callback that gets the full list of image paths plus the index that was tapped.
 */
package com.dorrora.eob.interfaces;

import java.util.ArrayList;

/**
 * 图片条目的点击回调
 */
public interface ImageItemClickListener {
    void onItemClick(ArrayList<String> imagePaths, int position);
}
