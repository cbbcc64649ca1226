/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse), which no registry here serves: where
 * camera shots would be stored (public or private, FileProvider authority). Kept, not used: the
 * system picker here offers no camera.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
