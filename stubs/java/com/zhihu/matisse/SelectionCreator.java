/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse), which no registry here serves: the
 * picker request the app builds; forResult starts the system picker (ACTION_GET_CONTENT for the
 * chosen image types, several at once when more than one may still be picked).
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int currentSize = 0;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /** The system picker cannot apply filters; they are accepted and not run. */
    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** How many pictures the caller already holds; they count against maxSelectable. */
    public SelectionCreator currentSize(int currentSize) {
        this.currentSize = currentSize;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public void forResult(int requestCode) {
        int remaining = Math.max(0, maxSelectable - currentSize);
        Matisse.sRemaining = remaining;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
