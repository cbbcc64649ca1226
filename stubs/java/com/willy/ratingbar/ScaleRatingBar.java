/*
 * Stand-in for the willy RatingBar library's ScaleRatingBar (com.willy.ratingbar), which no
 * registry here serves: the BaseRatingBar the app's layouts use (no scale animation).
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
