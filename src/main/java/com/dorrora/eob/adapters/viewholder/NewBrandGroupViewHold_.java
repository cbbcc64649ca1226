/*
 * Creates the brand-group activity card. The constructor registers the instance on a private
 * notifier. The first onFinishInflate inflates R.layout.adapter_new_brand_group and notifies, so
 * onViewChanged assigns the entry image, name and three product images and only then calls
 * afterView to build the ProductView wrappers. Callers must use build or XML inflation before
 * calling bindHomeGroup or the getters.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_new_brand_group into itself and binds its views. Create it through build.
 */
public final class NewBrandGroupViewHold_ extends NewBrandGroupViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, which keeps afterView from running twice and the
     * layout from being added twice.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewBrandGroupViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewBrandGroupViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewBrandGroupViewHold build(Context context) {
        NewBrandGroupViewHold_ instance = new NewBrandGroupViewHold_(context);
        // Inflation has to be triggered here: a view built with new never receives onFinishInflate
        // from the framework.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_new_brand_group, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's notifier by making it current for one call, then restores
        // the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NewBrandGroupViewHold build(Context context, AttributeSet attrs) {
        NewBrandGroupViewHold_ instance = new NewBrandGroupViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        imgEntrypic = ((ImageView) hasViews.internalFindViewById(R.id.img_entrypic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        imgProductOne = ((ImageView) hasViews.internalFindViewById(R.id.img_product_one));
        imgProductTwo = ((ImageView) hasViews.internalFindViewById(R.id.img_product_two));
        imgProductThree = ((ImageView) hasViews.internalFindViewById(R.id.img_product_three));
        // Called last because the ProductView wrappers read the image fields assigned just above.
        afterView();
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
