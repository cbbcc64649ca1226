/*
 * Creates the popular-brand floor and binds its change button and brand container. Each
 * constructor registers the instance on its own notifier. Both build and XML inflation reach
 * onFinishInflate, which inflates R.layout.adapter_home_popular_brand once and notifies, so
 * onViewChanged can assign the two fields that bind relies on.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_home_popular_brand into itself and binds its views. Create it through build.
 */
public final class HomePopularBrandViewHold_ extends HomePopularBrandViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate idempotent: only the first call inflates and notifies.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomePopularBrandViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomePopularBrandViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomePopularBrandViewHold build(Context context) {
        HomePopularBrandViewHold_ instance = new HomePopularBrandViewHold_(context);
        // Calls onFinishInflate by hand because a view created with new never gets that callback
        // from the framework.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_popular_brand, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, inflated or not, so the superclass callback is never skipped.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HomePopularBrandViewHold build(Context context, AttributeSet attrs) {
        HomePopularBrandViewHold_ instance = new HomePopularBrandViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // These come back null if the inflated layout lacks the ids, and bind would then throw on
        // its first use of them.
        tvChange = ((TextView) hasViews.internalFindViewById(R.id.tv_change));
        llBrands = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_brands));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
