/*
 * Glide target that remembers the url it was created for and passes it to abstract callbacks. This
 * lets one subclass tell which image loaded or failed when several loads run at once.
 */
package com.dorrora.eob.interfaces;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 带图片地址的Bitmap加载目标，回调时带回加载的url
 */
public abstract class SimpleBitmapTarget extends SimpleTarget<Bitmap> {
    private String url;

    public SimpleBitmapTarget(String url) {
        this.url = url;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // Forwards to the three-argument overload with the stored url; subclasses implement that
        // overload, not this one.
        onResourceReady(resource, glideAnimation, url);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Failure goes to onFail with the same url, so success and failure can be matched to one
        // request.
        onFail(e, errorDrawable, url);
    }

    public abstract void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url);

    public abstract void onFail(Exception exception, Drawable errorDrawable, String url);
}
