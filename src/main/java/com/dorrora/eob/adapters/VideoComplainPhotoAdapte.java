/*
 * Uses PhotoAdapte unchanged for video complaint screenshots, leaving the add tile at its default
 * setting.
 */
package com.dorrora.eob.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * 视频举报的截图：与 PhotoAdapte 相同(末尾为添加按钮，本地图片上传后由 imgbackListener 交回地址)
 */
public class VideoComplainPhotoAdapte extends PhotoAdapte {

    public VideoComplainPhotoAdapte(Context context, ArrayList<String> photos, int max, boolean canDelete, ItemClickListener listener) {
        super(context, photos, max, canDelete, listener);
    }
}
