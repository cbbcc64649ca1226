/*
 * Prepares the home bulletin view for bind. The constructors register the instance on its own
 * notifier, and onFinishInflate inflates the layout once and fires that notifier. onViewChanged
 * then assigns the ll_bulletin container. Both build overloads call onFinishInflate directly,
 * because a view created in code never gets it from the framework.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_home_bulletin into itself and binds its views. Create it through build.
 */
public final class HomeBulletinViewHold_ extends HomeBulletinViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls do not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeBulletinViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeBulletinViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeBulletinViewHold build(Context context) {
        HomeBulletinViewHold_ instance = new HomeBulletinViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The layout is attached with this view as parent, and super.onFinishInflate runs on every
     * call.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_bulletin, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This instance's notifier sits in the static slot only during registration; the previous
     * notifier is restored afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HomeBulletinViewHold build(Context context, AttributeSet attrs) {
        HomeBulletinViewHold_ instance = new HomeBulletinViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * llBulletin is null until this runs, so bind before build fails at removeAllViews.
     */
    public void onViewChanged(HasViews hasViews) {
        llBulletin = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bulletin));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
