/*
 * Subclass that builds a WebviewVH by inflating view_webview into itself and finding the web view.
 * A constructor registers the instance with a private notifier. onFinishInflate, called by build
 * or by the framework, inflates once and fires the notifier, which runs onViewChanged to set
 * webView. getWebView returns null until that has happened.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.RecyclerViewFitWebSlidingView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebviewVH_
    extends WebviewVH
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WebviewVH_(Context context) {
        super(context);
        init_();
    }

    public WebviewVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WebviewVH build(Context context) {
        WebviewVH_ instance = new WebviewVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_webview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier only during registration, then restores the one that
        // was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatched view fails at the caller's
        // cast.
        return ((T) findViewById(id));
    }

    public static WebviewVH build(Context context, AttributeSet attrs) {
        WebviewVH_ instance = new WebviewVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((RecyclerViewFitWebSlidingView) hasViews.internalFindViewById(R.id.webview));
    }

}
