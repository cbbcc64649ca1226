/*
 * Matisse filter for JPEG and PNG picks that rejects a file over a byte limit, or one smaller than
 * a minimum width and height. A returned IncapableCause makes the picker show a dialog with its
 * message, and null accepts the item. The size check comes first because it needs no decoding.
 */
package com.dorrora.eob.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * 选择图片的过滤：宽高不小于 minWidth×minHeight，大小不超过 maxSize 字节
 */
public class UnloadPictureFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public UnloadPictureFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // Only these MIME types pass through this filter; other types are not checked by it.
        return EnumSet.of(MimeType.JPEG, MimeType.PNG);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (item.size > mMaxSize) {
            // K comes from the Filter base class, and the integer division rounds down, so a limit
            // of 2.5 K×K bytes is shown as 2.
            return new IncapableCause(IncapableCause.DIALOG, "图片不能超过" + (mMaxSize / K / K) + "M");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds reads only the header, filling outWidth and outHeight
        // without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // If the content URI cannot be opened, the item is refused with a dialog.
            return new IncapableCause(IncapableCause.DIALOG, "图片无法读取");
        }
        // After a failed decode outWidth and outHeight are -1, so the item fails this check
        // whenever the minimums are 0 or more.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight) {
            return new IncapableCause(IncapableCause.DIALOG, "图片尺寸不能小于" + mMinWidth + "×" + mMinHeight);
        }
        return null;
    }
}
