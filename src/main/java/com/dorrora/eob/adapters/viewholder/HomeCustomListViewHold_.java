/*
 * Creates the home custom-list item view and wires its views. Each constructor registers the
 * instance on its own notifier. The first onFinishInflate inflates
 * R.layout.adapter_home_custom_list as children of this view and fires that notifier, so
 * onViewChanged assigns the inherited image and text fields. Those fields stay null until that
 * first call.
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
 * Inflates R.layout.adapter_home_custom_list into itself and binds its views. Create it through build.
 */
public final class HomeCustomListViewHold_ extends HomeCustomListViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate so a later call neither inflates a second copy of the
     * layout nor rebinds the fields.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeCustomListViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeCustomListViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeCustomListViewHold build(Context context) {
        HomeCustomListViewHold_ instance = new HomeCustomListViewHold_(context);
        // A view made with new is not inflated from XML, so the framework never calls
        // onFinishInflate for it; build makes that call itself.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_custom_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one, so the listener sits on this notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HomeCustomListViewHold build(Context context, AttributeSet attrs) {
        HomeCustomListViewHold_ instance = new HomeCustomListViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivProductPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_product_pic));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        tvProductPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_product_price));
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched target type fails with ClassCastException where the result
        // is assigned.
        return ((T) findViewById(id));
    }
}
