/*
 * Inflates the brand-list item layout into this AdBrandListViewHold subclass and fills its
 * imgBrandPic field. Each constructor registers the instance on its own notifier. onFinishInflate
 * then inflates the layout once and fires that notifier, which calls onViewChanged to look up the
 * image view. The static build methods run the constructor and onFinishInflate together, so views
 * made in code get their fields the same way as views inflated from XML.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdBrandListViewHold_ extends AdBrandListViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, because both build and XML inflation call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdBrandListViewHold_(Context context) {
        super(context);
        init_();
    }

    public AdBrandListViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AdBrandListViewHold build(Context context) {
        AdBrandListViewHold_ instance = new AdBrandListViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_adbrandlist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one just long enough to register, then
        // restores the previous one so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AdBrandListViewHold build(Context context, AttributeSet attrs) {
        AdBrandListViewHold_ instance = new AdBrandListViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        imgBrandPic = ((ImageView) hasViews.internalFindViewById(R.id.imgBrandPic));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
