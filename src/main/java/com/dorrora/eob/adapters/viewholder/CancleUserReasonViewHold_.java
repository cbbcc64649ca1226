/*
 * Subclass that inflates the cancel-reason row layout and assigns img_select and tv_reasondes for
 * the parent's bind. init_ registers the instance with its private notifier. onFinishInflate
 * inflates the layout once and fires that notifier, so onViewChanged performs the view lookups.
 * The build factories call onFinishInflate directly because a holder made in code gets no
 * framework inflate callback; before then both fields are null.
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

public final class CancleUserReasonViewHold_ extends CancleUserReasonViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation and lookup if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CancleUserReasonViewHold_(Context context) {
        super(context);
        init_();
    }

    public CancleUserReasonViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CancleUserReasonViewHold build(Context context) {
        CancleUserReasonViewHold_ instance = new CancleUserReasonViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_cancle_reason, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier so the static registration attaches this listener to it,
     * then restores the previous current notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast decided by the caller's expected type; a view of a different type fails with
     * ClassCastException there.
     */
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static CancleUserReasonViewHold build(Context context, AttributeSet attrs) {
        CancleUserReasonViewHold_ instance = new CancleUserReasonViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Both ids must be present in adapter_cancle_reason or the matching field stays null and bind
     * fails.
     */
    public void onViewChanged(HasViews hasViews) {
        img_select = (ImageView) hasViews.internalFindViewById(R.id.img_select);
        tv_reasondes = (TextView) hasViews.internalFindViewById(R.id.tv_reasondes);
    }

}
