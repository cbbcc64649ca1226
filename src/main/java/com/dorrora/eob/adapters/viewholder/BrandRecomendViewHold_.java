/*
 * Prepares a brand-recommendation row. The constructors register the instance on its own notifier,
 * and onFinishInflate inflates the layout once and then fires that notifier, which calls
 * onViewChanged. The parent has no view fields, so no field is assigned there. Both build
 * overloads call onFinishInflate because a view made in code does not get it from the framework.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_brand_recomend into itself and binds its views. Create it through build.
 */
public final class BrandRecomendViewHold_ extends BrandRecomendViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandRecomendViewHold_(Context context) {
        super(context);
        init_();
    }

    public BrandRecomendViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BrandRecomendViewHold build(Context context) {
        BrandRecomendViewHold_ instance = new BrandRecomendViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_brand_recomend, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier into the static slot only while registering, then restores
     * the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Forwards the attribute set to LinearLayout and still calls onFinishInflate here, as
     * build(Context) does.
     */
    public static BrandRecomendViewHold build(Context context, AttributeSet attrs) {
        BrandRecomendViewHold_ instance = new BrandRecomendViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
