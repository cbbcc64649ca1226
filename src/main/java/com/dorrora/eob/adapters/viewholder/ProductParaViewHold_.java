/*
 * Creates a product-parameter row. The constructor registers the instance on its own notifier. The
 * first onFinishInflate inflates R.layout.adapter_product_para into this view and notifies, so
 * onViewChanged assigns tvContent for bind to use.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.adapter_product_para into itself and binds its views. Create it through build.
 */
public final class ProductParaViewHold_ extends ProductParaViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so repeated onFinishInflate calls add the layout only once.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductParaViewHold_(Context context) {
        super(context);
        init_();
    }

    /**
     * XML path: the framework calls onFinishInflate after construction, and that call does the
     * inflation.
     */
    public ProductParaViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProductParaViewHold build(Context context) {
        ProductParaViewHold_ instance = new ProductParaViewHold_(context);
        // Calling onFinishInflate here is what makes a code-built row usable; without it tvContent
        // stays null.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_product_para, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only this instance's notifier receives the registration; the globally current notifier
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ProductParaViewHold build(Context context, AttributeSet attrs) {
        ProductParaViewHold_ instance = new ProductParaViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        tvContent = ((TextView) hasViews.internalFindViewById(R.id.tv_para_content));
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null for an id not in the inflated tree.
        return ((T) findViewById(id));
    }
}
