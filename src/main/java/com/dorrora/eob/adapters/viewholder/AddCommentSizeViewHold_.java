/*
 * Concrete subclass of AddCommentSizeViewHold that inflates the product comment layout and assigns
 * its five view fields. Its constructors and build methods take an Activity, because the parent
 * requires one. Construction registers the instance on its own notifier, onFinishInflate inflates
 * once and fires that notifier, and onViewChanged then looks up each view by id. bind relies on
 * all five fields being set, so instances should come from build or from XML inflation.
 */
package com.dorrora.eob.adapters.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCommentSizeViewHold_ extends AddCommentSizeViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation, so a second onFinishInflate call only reaches the parent and does
     * not add a duplicate layout.
     */
    private boolean alreadyInflated_ = false;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddCommentSizeViewHold_(Activity context) {
        super(context);
        init_();
    }

    public AddCommentSizeViewHold_(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AddCommentSizeViewHold build(Activity context) {
        AddCommentSizeViewHold_ instance = new AddCommentSizeViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_addcomment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration and the previous one is restored,
        // leaving other views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AddCommentSizeViewHold build(Activity context, AttributeSet attrs) {
        AddCommentSizeViewHold_ instance = new AddCommentSizeViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        edt_addcommentitem_describe = ((EditText) hasViews.internalFindViewById(R.id.edt_addcommentitem_describe));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        myImageView = ((ImageView) hasViews.internalFindViewById(R.id.myImageView));
        myTextView = ((TextView) hasViews.internalFindViewById(R.id.myTextView));
        rb_seller_rate = ((ScaleRatingBar) hasViews.internalFindViewById(R.id.rb_seller_rate));
    }

    /**
     * The cast is unchecked, so a wrong type shows up as a ClassCastException at the assignment in
     * onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
