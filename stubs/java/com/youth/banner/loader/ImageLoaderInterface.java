/*
 * Stand-in for youth Banner's ImageLoaderInterface (com.youth.banner), which no registry here
 * serves: makes the view of one banner page and shows an item (whatever setImages was given) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);

    /** The view of the page that shows path (the fork's loaders make a player for a video item). */
    default T createImageView(Context context, Object path) {
        return createImageView(context);
    }
}
