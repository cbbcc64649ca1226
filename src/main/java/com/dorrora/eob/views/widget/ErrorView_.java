/*
 * Completes ErrorView's setup in three steps. init_ registers this object on its own
 * OnViewChangedNotifier, onFinishInflate inflates R.layout.view_error once and fires that
 * notifier, and onViewChanged copies the child views into the inherited fields. The build
 * factories call onFinishInflate by hand because views made in code never get that callback; XML
 * inflation triggers it by itself.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ErrorView that inflates R.layout.view_error into itself and binds the child views
 * to the inherited fields. Create it through build or XML inflation so that binding happens.
 */
public final class ErrorView_ extends ErrorView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation of the layout when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ErrorView_(Context context) {
        super(context);
        init_();
    }

    public ErrorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ErrorView build(Context context) {
        ErrorView_ instance = new ErrorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_error, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a static slot, so this instance's notifier is swapped in just
        // for the registration and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException appears where the result is used.
        return (T) findViewById(id);
    }

    public static ErrorView build(Context context, AttributeSet attrs) {
        ErrorView_ instance = new ErrorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        errorToolbar = (View) hasViews.internalFindViewById(R.id.errorToolbar);
        ivErrorBack = (ImageView) hasViews.internalFindViewById(R.id.ivErrorBack);
        ivError = (ImageView) hasViews.internalFindViewById(R.id.ivError);
        tvError = (TextView) hasViews.internalFindViewById(R.id.tvError);
        tvErrorSubmit = (TextView) hasViews.internalFindViewById(R.id.tvErrorSubmit);
    }
}
