/*
 * Subclass that builds a ViewHoldCatagory by inflating adapter_category into itself and filling
 * its title, list and See more fields. All three constructors register the instance with a private
 * notifier. onFinishInflate, reached from a build method or from the framework, inflates once and
 * fires the notifier, which runs onViewChanged to find each view by id. bind reads these fields,
 * so it has to follow inflation.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.horizontalScrollRecycle.HorizontalScrollInsideRecycleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewHoldCatagory_
    extends ViewHoldCatagory
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ViewHoldCatagory_(Context context) {
        super(context);
        init_();
    }

    public ViewHoldCatagory_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ViewHoldCatagory_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ViewHoldCatagory build(Context context) {
        ViewHoldCatagory_ instance = new ViewHoldCatagory_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_category, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so that registration attaches this
        // listener to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type throws ClassCastException where the caller
        // casts it, as onViewChanged does.
        return ((T) findViewById(id));
    }

    public static ViewHoldCatagory build(Context context, AttributeSet attrs) {
        ViewHoldCatagory_ instance = new ViewHoldCatagory_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the other build methods, passing the default style attribute through to the
     * LinearLayout constructor.
     */
    public static ViewHoldCatagory build(Context context, AttributeSet attrs, int defStyleAttr) {
        ViewHoldCatagory_ instance = new ViewHoldCatagory_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        rvNavigation = ((HorizontalScrollInsideRecycleView) hasViews.internalFindViewById(R.id.rv_home_navigation));
        tvSeeMore = ((TextView) hasViews.internalFindViewById(R.id.tv_see_more));
    }

}
