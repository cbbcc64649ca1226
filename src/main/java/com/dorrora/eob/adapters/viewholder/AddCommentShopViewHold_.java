/*
 * Concrete subclass of AddCommentShopViewHold that inflates the bottom comment layout and assigns
 * its two rating bars and two label views. Construction registers the instance on its own
 * notifier. onFinishInflate inflates once and fires that notifier, which calls onViewChanged to
 * fill the fields through internalFindViewById. The fields stay null until then, so bind must only
 * be called on an instance returned by build or inflated from XML.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCommentShopViewHold_ extends AddCommentShopViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddCommentShopViewHold_(Context context) {
        super(context);
        init_();
    }

    public AddCommentShopViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AddCommentShopViewHold build(Context context) {
        AddCommentShopViewHold_ instance = new AddCommentShopViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        // The flag makes inflation happen only once, since a second inflate would add a duplicate
        // set of children under this layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_addcomment_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration and the previous one is restored
        // afterwards, so other views' registrations are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AddCommentShopViewHold build(Context context, AttributeSet attrs) {
        AddCommentShopViewHold_ instance = new AddCommentShopViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from notifyViewChanged after inflation, and each lookup is cast to the type that the
     * parent field declares.
     */
    public void onViewChanged(HasViews hasViews) {
        rb_seller_rate = ((ScaleRatingBar) hasViews.internalFindViewById(R.id.rb_seller_rate));
        tv_seller = ((TextView) hasViews.internalFindViewById(R.id.tv_seller));
        rb_logistics_rate = ((ScaleRatingBar) hasViews.internalFindViewById(R.id.rb_logistics_rate));
        tv_logistics = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics));
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
