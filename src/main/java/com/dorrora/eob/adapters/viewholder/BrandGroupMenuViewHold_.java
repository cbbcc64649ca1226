/*
 * Prepares a category menu item for bind. Each constructor registers the instance on a notifier of
 * its own, and onFinishInflate inflates the layout into this view once and fires that notifier.
 * onViewChanged then assigns tvMenu. Both build overloads call onFinishInflate directly, which a
 * view created in code would otherwise never get.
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
 * Inflates R.layout.adapter_brand_group_menu into itself and binds its views. Create it through build.
 */
public final class BrandGroupMenuViewHold_ extends BrandGroupMenuViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first inflation; later onFinishInflate calls then only reach the parent
     * method.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandGroupMenuViewHold_(Context context) {
        super(context);
        init_();
    }

    public BrandGroupMenuViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BrandGroupMenuViewHold build(Context context) {
        BrandGroupMenuViewHold_ instance = new BrandGroupMenuViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The inflated layout is attached with this as parent. super.onFinishInflate runs on every
     * call, whether or not inflation happened.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_brand_group_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration targets the static notifier slot, so this instance's notifier is placed there
     * for the call and the previous one is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BrandGroupMenuViewHold build(Context context, AttributeSet attrs) {
        BrandGroupMenuViewHold_ instance = new BrandGroupMenuViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * tvMenu is null until this runs after inflation.
     */
    public void onViewChanged(HasViews hasViews) {
        tvMenu = ((TextView) hasViews.internalFindViewById(R.id.tv_menu));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
