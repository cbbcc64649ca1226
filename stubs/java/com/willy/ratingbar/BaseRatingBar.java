/*
 * Stand-in for the willy RatingBar library's BaseRatingBar (com.willy.ratingbar), which no registry
 * here serves: a row of five star ImageViews (the platform's star drawables) showing a whole-star
 * rating. A tap on a star sets the rating to that star; setRating and taps tell the listener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            final int value = i + 1;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        showStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        showStars();
        if (listener != null) {
            listener.onRatingChange(this, this.rating);
        }
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(rating)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
