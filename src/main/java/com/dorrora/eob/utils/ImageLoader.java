/*
 * Static helpers over Glide 3: plain loads into an ImageView, loads that use one drawable as both
 * placeholder and error image, circular crops through a private BitmapImageViewTarget subclass,
 * and a load used as a view's background. Each request is tied to the target view's context,
 * except loadLocalImage4Circle, which takes a context argument.
 */
package com.dorrora.eob.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * 图片加载(Glide)
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** 圆形图片 */
    public static void loadCircleImage(String url, ImageView imageView, int placeholder) {
        // asBitmap makes the target receive a Bitmap it can wrap in a circular drawable, and
        // centerCrop fills the view before the bitmap is rounded.
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new CircleImageViewTarget(imageView));
    }

    /** 本地文件，圆形 */
    public static void loadLocalImage4Circle(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).asBitmap().centerCrop().into(new CircleImageViewTarget(imageView));
    }

    /** 作为 view 的背景 */
    public static void loadRealBackresouse(String url, final View view) {
        // A SimpleTarget with no size loads at the image's original size, and the background is
        // set only when the load succeeds.
        Glide.with(view.getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource);
            }
        });
    }

    private static class CircleImageViewTarget extends BitmapImageViewTarget {

        CircleImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        protected void setResource(Bitmap resource) {
            // A null resource is skipped, so the drawable already in the view stays.
            if (resource == null) {
                return;
            }
            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
            // setCircular sets the corner radius to half the bitmap's smaller side.
            circle.setCircular(true);
            getView().setImageDrawable(circle);
        }
    }
}
