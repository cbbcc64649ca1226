/*
 * Subclass that inflates the home banner layout, assigns mRollPagerView and then calls the
 * parent's afaterView hook. init_ registers this object with its own notifier. onFinishInflate
 * inflates the layout once and fires that notifier, which leads to onViewChanged. The build
 * factories call onFinishInflate themselves because a view created in code gets no inflate
 * callback; bind in the parent class needs the pager field, so it must not run before that.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.MyRollPagerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BundleViewHold_ extends BundleViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout and looking up views a second
     * time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BundleViewHold_(Context context) {
        super(context);
        init_();
    }

    public BundleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BundleViewHold build(Context context) {
        BundleViewHold_ instance = new BundleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_viewhold_home_bundle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one only for the registration call, then restores
     * the one that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the assignment's expected type chooses T, so a mismatched view fails with
     * ClassCastException.
     */
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static BundleViewHold build(Context context, AttributeSet attrs) {
        BundleViewHold_ instance = new BundleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        mRollPagerView = (MyRollPagerView) hasViews.internalFindViewById(R.id.roll_view_pager);
        // Runs after the field lookup so the hook can rely on mRollPagerView being set.
        afaterView();
    }

}
