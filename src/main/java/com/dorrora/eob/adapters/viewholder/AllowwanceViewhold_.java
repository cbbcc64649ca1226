/*
 * Makes the allowance row usable. Each of the three constructors calls init_, which registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires
 * that notifier, and onViewChanged then fills the two TextView fields of the parent class. A view
 * built from a layout file gets onFinishInflate from the framework, while build calls it directly
 * for a view made in code.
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
 * Inflates R.layout.view_allowance_item into itself and looks up both labels. build returns an
 * already inflated instance.
 */
public final class AllowwanceViewhold_ extends AllowwanceViewhold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call so that a repeat call does not add the layout's
     * children a second time.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AllowwanceViewhold_(Context context) {
        super(context);
        init_();
    }

    public AllowwanceViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AllowwanceViewhold_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AllowwanceViewhold build(Context context) {
        AllowwanceViewhold_ instance = new AllowwanceViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_allowance_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to whichever notifier occupies the static slot. This instance's notifier
     * is swapped in for the call and the previous one is put back, so the slot is left as the
     * caller had it.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // Runs only from notifyViewChanged after inflation; until then both labels are null.
        tvAllowDes = ((TextView) hasViews.internalFindViewById(R.id.tv_allow_describe));
        tvAllowMoneyDes = ((TextView) hasViews.internalFindViewById(R.id.tv_allow_money_des));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
