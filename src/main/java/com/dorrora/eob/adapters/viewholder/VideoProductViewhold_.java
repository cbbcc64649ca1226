/*
 * Subclass that builds a VideoProductViewhold by inflating adapter_videoplay_product into itself
 * and filling its view fields. Each constructor registers the instance with its own private
 * notifier. onFinishInflate can be reached from build or from the framework; it inflates the
 * layout once and fires that notifier, which calls onViewChanged to look up each view by id.
 * Create instances through build so the fields are set before bind is called.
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

public final class VideoProductViewhold_
    extends VideoProductViewhold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated only once, even when both build and the
     * framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoProductViewhold_(Context context) {
        super(context);
        init_();
    }

    public VideoProductViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VideoProductViewhold build(Context context) {
        VideoProductViewhold_ instance = new VideoProductViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_videoplay_product, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough to register this object
        // as its listener. It then puts the previous notifier back, so other views being set up
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the result takes whatever type the caller expects. If the view has a
        // different type, the failure shows up as a ClassCastException at the caller's cast.
        return ((T) findViewById(id));
    }

    public static VideoProductViewhold build(Context context, AttributeSet attrs) {
        VideoProductViewhold_ instance = new VideoProductViewhold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivProductImage = ((ImageView) hasViews.internalFindViewById(R.id.ivProductImage));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tvProductName));
        tvMoney = ((TextView) hasViews.internalFindViewById(R.id.tvMoney));
        ivProductXJ = ((ImageView) hasViews.internalFindViewById(R.id.ivProductXJ));
    }

}
