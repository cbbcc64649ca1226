/*
 * Stand-in for Matisse's Item (com.zhihu.matisse), which no registry here serves: one picked file
 * as a Filter sees it.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final long size;

    public Item(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
