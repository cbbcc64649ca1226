/*
 * Matisse filter for GIF picks only. It refuses a file over the byte limit with a dialog message
 * and accepts the rest by returning null.
 */
package com.dorrora.eob.views.selectimg;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

/**
 * 选择GIF图片的过滤：大小不超过 maxSize 字节
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // Only GIF items are checked by this filter.
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (item.size > mMaxSize) {
            // K comes from the Filter base class, and the integer division rounds down, so a limit
            // of 2.5 K×K bytes is shown as 2.
            return new IncapableCause(IncapableCause.DIALOG, "图片不能超过" + (mMaxSize / K / K) + "M");
        }
        return null;
    }
}
