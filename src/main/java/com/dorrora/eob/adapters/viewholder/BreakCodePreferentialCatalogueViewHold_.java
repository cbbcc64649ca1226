/*
 * Subclass that inflates the category menu row layout and assigns viewReaLine, txtMenuItem and
 * relaItem, which bind in the parent class uses. The constructors run init_, which attaches this
 * object as a listener to its private notifier. onFinishInflate inflates the layout once and
 * notifies that notifier, so onViewChanged performs the lookups. The build factories call
 * onFinishInflate straight after construction because code-built views get no framework inflate
 * callback; calling bind before then reaches null fields.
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

public final class BreakCodePreferentialCatalogueViewHold_ extends BreakCodePreferentialCatalogueViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from adding the layout again and repeating the lookups.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakCodePreferentialCatalogueViewHold_(Context context) {
        super(context);
        init_();
    }

    public BreakCodePreferentialCatalogueViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakCodePreferentialCatalogueViewHold build(Context context) {
        BreakCodePreferentialCatalogueViewHold_ instance = new BreakCodePreferentialCatalogueViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_break_code_prefential_catagoryl_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier just long enough to register this object with it, then
     * puts the earlier current notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast to whatever type the caller expects; a type mismatch only shows up as
     * ClassCastException where the result is used.
     */
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static BreakCodePreferentialCatalogueViewHold build(Context context, AttributeSet attrs) {
        BreakCodePreferentialCatalogueViewHold_ instance = new BreakCodePreferentialCatalogueViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // Assigned without a cast because the field is a plain View, so T is inferred as View.
        viewReaLine = hasViews.internalFindViewById(R.id.view17);
        txtMenuItem = (TextView) hasViews.internalFindViewById(R.id.txtMenuItem);
        relaItem = (RelativeLayout) hasViews.internalFindViewById(R.id.relaItem);
    }

}
