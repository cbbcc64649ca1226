/*
 * Prepares a colour-picture row. Each constructor registers the instance on its own
 * OnViewChangedNotifier, and onFinishInflate inflates the layout once and fires that notifier.
 * onViewChanged then fills five view fields of the parent class: an image, a plain View and three
 * labels. Both build overloads call onFinishInflate directly, since the framework calls it only
 * for views inflated from a layout file.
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

/**
 * Inflates R.layout.adapter_colorviewhold into itself and binds its views. Create it through build.
 */
public final class ColorPictureViewHold_ extends ColorPictureViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a repeated call does not add the layout's children
     * again.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ColorPictureViewHold_(Context context) {
        super(context);
        init_();
    }

    public ColorPictureViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ColorPictureViewHold build(Context context) {
        ColorPictureViewHold_ instance = new ColorPictureViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * super.onFinishInflate runs on every call, including the ones that skip inflation.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_colorviewhold, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The slot this registration uses is static, so it is pointed at this instance's notifier for
     * the call and then restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ColorPictureViewHold build(Context context, AttributeSet attrs) {
        ColorPictureViewHold_ instance = new ColorPictureViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * viewLine is looked up as a plain View, so only View methods apply to it. Any lookup returns
     * null when the layout lacks that id, and the fields are null until this runs.
     */
    public void onViewChanged(HasViews hasViews) {
        ivColorPicture = ((ImageView) hasViews.internalFindViewById(R.id.ivColorPicture));
        viewLine = ((View) hasViews.internalFindViewById(R.id.viewLine));
        tvColor = ((TextView) hasViews.internalFindViewById(R.id.tvColor));
        tvBack = ((TextView) hasViews.internalFindViewById(R.id.tvBack));
        tvTop = ((TextView) hasViews.internalFindViewById(R.id.tvTop));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
