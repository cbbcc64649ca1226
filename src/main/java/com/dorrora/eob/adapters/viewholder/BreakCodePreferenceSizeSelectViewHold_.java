/*
 * Subclass that fills in the size-selection row: it inflates
 * adapter_break_code_preference_size_select into this holder, then looks up txtName and llSize.
 * init_ registers the instance as the listener of its own notifier. onFinishInflate inflates the
 * layout and fires that notifier, which runs onViewChanged to assign the fields. A holder built in
 * code gets no framework inflate callback, so the build factories call onFinishInflate themselves;
 * until it has run, both fields are null.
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

public final class BreakCodePreferenceSizeSelectViewHold_ extends BreakCodePreferenceSizeSelectViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated and the views are looked up only
     * once; later calls only reach the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakCodePreferenceSizeSelectViewHold_(Context context) {
        super(context);
        init_();
    }

    public BreakCodePreferenceSizeSelectViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakCodePreferenceSizeSelectViewHold build(Context context) {
        BreakCodePreferenceSizeSelectViewHold_ instance = new BreakCodePreferenceSizeSelectViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_break_code_preference_size_select, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Puts this instance's notifier in place as the current one so registerOnViewChangedListener
     * attaches this object to it, then restores whatever notifier was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's expected type decides T, so a view whose type does not match
     * fails with ClassCastException at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static BreakCodePreferenceSizeSelectViewHold build(Context context, AttributeSet attrs) {
        BreakCodePreferenceSizeSelectViewHold_ instance = new BreakCodePreferenceSizeSelectViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once per inflation, right after the layout is added; the ids must exist in the inflated
     * layout or the fields stay null.
     */
    public void onViewChanged(HasViews hasViews) {
        txtName = (TextView) hasViews.internalFindViewById(R.id.txtName);
        llSize = (LinearLayout) hasViews.internalFindViewById(R.id.llSize);
    }

}
