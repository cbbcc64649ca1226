/*
 * Extends NavBar2 so that the navigation bar inflates R.layout.view_nav_bar2 into itself and then
 * binds its child views and click handlers. Each constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * runs onViewChanged to look up six views, wire three of them to NavBar2's click methods and
 * finally call init. The build factories call onFinishInflate directly, so a bar created in code
 * comes back ready to use.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBar2_ extends NavBar2 implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a second call neither inflates the layout again nor
     * rebinds views, which would add duplicate children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBar2_(Context context) {
        super(context);
        init_();
    }

    public NavBar2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBar2 build(Context context) {
        NavBar2_ instance = new NavBar2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this object's notifier the current static one just long enough to register this as
        // its listener, then restores whatever notifier was current before, so only this view's
        // notifier gets the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects the wrong type for an id, the ClassCastException
        // appears at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public static NavBar2 build(Context context, AttributeSet attrs) {
        NavBar2_ instance = new NavBar2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        top = (RelativeLayout) hasViews.internalFindViewById(R.id.top);
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        ivMenuRightTxt = (TextView) hasViews.internalFindViewById(R.id.ivMenuRightTxt);
        imgMenuRight = (ImageView) hasViews.internalFindViewById(R.id.imgMenuRight);
        root = (View) hasViews.internalFindViewById(R.id.root);
        mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // A listener is attached only if its view was found; an id missing from the layout leaves
        // the field null and that click unwired.
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLeftMenuClick(view);
                }
            });
        }
        if (ivMenuRightTxt != null) {
            ivMenuRightTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightMenuClick(view);
                }
            });
        }
        if (imgMenuRight != null) {
            imgMenuRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick(view);
                }
            });
        }
        // init runs last, after every field above has been assigned.
        init();
    }
}
