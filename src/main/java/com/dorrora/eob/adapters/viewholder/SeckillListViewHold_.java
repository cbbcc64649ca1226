/*
 * Creates a seckill list item view. Each constructor registers the instance on its own notifier.
 * On its first call, onFinishInflate inflates R.layout.adapter_seckill_list and notifies, so
 * onViewChanged assigns the picture, name and state fields that bind uses.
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
 * Inflates R.layout.adapter_seckill_list into itself and binds its views. Create it through build.
 */
public final class SeckillListViewHold_ extends SeckillListViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen once per instance, however often onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Private to this instance; init_ registers this view on it, so notifying it rebinds only this
     * view's fields.
     */
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SeckillListViewHold_(Context context) {
        super(context);
        init_();
    }

    public SeckillListViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SeckillListViewHold build(Context context) {
        SeckillListViewHold_ instance = new SeckillListViewHold_(context);
        // The framework only calls onFinishInflate for views inflated from XML, so build calls it
        // to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_seckill_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, so the superclass callback runs even when inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SeckillListViewHold build(Context context, AttributeSet attrs) {
        SeckillListViewHold_ instance = new SeckillListViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong target type fails where the result is assigned.
        return ((T) findViewById(id));
    }
}
