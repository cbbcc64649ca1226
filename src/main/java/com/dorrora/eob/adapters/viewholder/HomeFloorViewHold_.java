/*
 * Builds the seckill and new-people floor view and binds its four views. A constructor registers
 * the instance on a private notifier. onFinishInflate inflates R.layout.adapter_home_floor into
 * this LinearLayout once and fires the notifier, and onViewChanged then looks up the root, the two
 * titles and the countdown. Until that happens, bind and getmRoot see null fields.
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
 * Inflates R.layout.adapter_home_floor into itself and binds its views. Create it through build.
 */
public final class HomeFloorViewHold_ extends HomeFloorViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Flips on the first onFinishInflate; later calls skip straight to the superclass so the
     * layout's children are never added twice.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeFloorViewHold_(Context context) {
        super(context);
        init_();
    }

    /**
     * Used for XML inflation, where the framework calls onFinishInflate itself once the view is
     * built.
     */
    public HomeFloorViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeFloorViewHold build(Context context) {
        HomeFloorViewHold_ instance = new HomeFloorViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_floor, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this notifier in just long enough to register this instance, then puts back
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HomeFloorViewHold build(Context context, AttributeSet attrs) {
        HomeFloorViewHold_ instance = new HomeFloorViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        mRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.rl_root));
        tvSeckillTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_seckill_title));
        tvCountdown = ((TextView) hasViews.internalFindViewById(R.id.tv_countdown));
        tvNewPeopleTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_new_people_title));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
