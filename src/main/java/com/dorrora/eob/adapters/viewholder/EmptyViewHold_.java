/*
 * Prepares an empty-page hint view. The constructors register the instance on its own notifier,
 * and onFinishInflate inflates the layout once and fires that notifier. onViewChanged assigns the
 * root layout and the hint label. Both build overloads call onFinishInflate directly, since a view
 * made in code never receives it from the framework.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_empty_hold into itself and binds its views. Create it through build.
 */
public final class EmptyViewHold_ extends EmptyViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that repeat calls skip inflation and do not duplicate
     * children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * This notifier belongs to this instance only, and after init_ it holds this view as its
     * listener.
     */
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EmptyViewHold_(Context context) {
        super(context);
        init_();
    }

    public EmptyViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EmptyViewHold build(Context context) {
        EmptyViewHold_ instance = new EmptyViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_empty_hold, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The registration goes to the static slot, so this instance's notifier is swapped in and the
     * previous one restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EmptyViewHold build(Context context, AttributeSet attrs) {
        EmptyViewHold_ instance = new EmptyViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * rlRoot and tvEmpty are null until this runs; getRlRoot and bind depend on it having run.
     */
    public void onViewChanged(HasViews hasViews) {
        rlRoot = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_root));
        tvEmpty = ((TextView) hasViews.internalFindViewById(R.id.tv_empty));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
