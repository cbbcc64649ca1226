/*
 * Stand-in for Matisse's MimeType (com.zhihu.matisse), which no registry here serves: the picture
 * types the app asks for (and GIF, which a GIF filter names).
 */
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        Set<MimeType> set = EnumSet.of(type);
        Collections.addAll(set, rest);
        return set;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
