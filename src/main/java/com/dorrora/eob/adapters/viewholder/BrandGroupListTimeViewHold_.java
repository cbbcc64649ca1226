/*
 * Prepares a session-time row for bind. The constructors register the instance on its own
 * notifier, and onFinishInflate inflates the layout once and then fires that notifier.
 * onViewChanged assigns the time and description labels. Either build overload constructs an
 * instance and calls onFinishInflate itself, since the framework only calls it after inflating a
 * layout file.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_brand_group_list_time into itself and binds its views. Create it through build.
 */
public final class BrandGroupListTimeViewHold_ extends BrandGroupListTimeViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Flipped on the first onFinishInflate so that later calls skip inflation and go straight to
     * the parent method.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandGroupListTimeViewHold_(Context context) {
        super(context);
        init_();
    }

    public BrandGroupListTimeViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BrandGroupListTimeViewHold build(Context context) {
        BrandGroupListTimeViewHold_ instance = new BrandGroupListTimeViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_brand_group_list_time, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static slot is swapped to this instance's notifier only for the registration, then
     * restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Passes the attribute set on to LinearLayout; it still calls onFinishInflate here for the
     * same reason as build(Context).
     */
    public static BrandGroupListTimeViewHold build(Context context, AttributeSet attrs) {
        BrandGroupListTimeViewHold_ instance = new BrandGroupListTimeViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called from notifyViewChanged with this instance. tvTime and tvDes are null before this, so
     * bind cannot run earlier.
     */
    public void onViewChanged(HasViews hasViews) {
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tvDes = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
