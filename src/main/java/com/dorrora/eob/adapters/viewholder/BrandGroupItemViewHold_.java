/*
 * Prepares a brand-group product row for bind. Each constructor registers the instance on its own
 * notifier, and onFinishInflate inflates the layout into this row once and fires that notifier.
 * onViewChanged then assigns the picture, name and price fields. Both build overloads call
 * onFinishInflate themselves, because a view made in code never receives it from the framework.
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
 * Inflates R.layout.adapter_brand_group_item into itself and binds its views. Create it through build.
 */
public final class BrandGroupItemViewHold_ extends BrandGroupItemViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call inflating the layout again and duplicating its
     * children.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandGroupItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public BrandGroupItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BrandGroupItemViewHold build(Context context) {
        BrandGroupItemViewHold_ instance = new BrandGroupItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_brand_group_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier slot is static, so this instance's notifier is swapped in only for the
     * registration and the previous one is restored afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BrandGroupItemViewHold build(Context context, AttributeSet attrs) {
        BrandGroupItemViewHold_ instance = new BrandGroupItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The picture, name and price fields stay null until this runs, so bind before build fails.
     */
    public void onViewChanged(HasViews hasViews) {
        ivPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
    }

    /**
     * The cast is unchecked: the caller's expected type decides T, and findViewById gives null
     * when the layout has no view with that id.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
