/*
 * Subclass that builds a VideoViewhold by inflating adapter_video into itself and finding the
 * player view. A constructor registers the instance with a private notifier. onFinishInflate,
 * called by build or by the framework, inflates once and fires the notifier, which runs
 * onViewChanged to set mJzvdStd. bind and getJzvdStd depend on that lookup having run first.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.video.MyJzvdStd;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoViewhold_
    extends VideoViewhold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoViewhold_(Context context) {
        super(context);
        init_();
    }

    public VideoViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VideoViewhold build(Context context) {
        VideoViewhold_ instance = new VideoViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_video, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then restores whichever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a view of another type fails at the
        // caller's cast.
        return ((T) findViewById(id));
    }

    public static VideoViewhold build(Context context, AttributeSet attrs) {
        VideoViewhold_ instance = new VideoViewhold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mJzvdStd = ((MyJzvdStd) hasViews.internalFindViewById(R.id.mJzvdStd));
    }

}
