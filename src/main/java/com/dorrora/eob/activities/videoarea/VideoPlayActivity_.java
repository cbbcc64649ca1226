/*
 * Runs the video play screen with its views bound. onCreate installs this instance's notifier and
 * sets activity_videoplay, and setContentView triggers onViewChanged. onViewChanged fills the
 * comment list, input and empty-state fields and then calls afterView. IntentBuilder_ and the
 * static intent methods launch this class from a context, a platform fragment or a support
 * fragment. getBean and putBean read and write a per-instance class-to-object map.
 */
package com.dorrora.eob.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPlayActivity_ extends VideoPlayActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During init_ and super.onCreate, this instance's notifier is current, so the listener
        // registered in init_ is attached to it; the earlier notifier is put back before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and this call is what leads to onViewChanged and
        // afterView.
        setContentView(R.layout.activity_videoplay);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<VideoPlayActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // The constructors point at this subclass rather than VideoPlayActivity; the fragment
            // forms use the fragment's activity as context and keep the fragment for result
            // delivery.
            super(context, VideoPlayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VideoPlayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VideoPlayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is support fragment, then platform fragment, then Activity
            // context; with any other context startActivity is used and no result is delivered for
            // requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

    public static VideoPlayActivity_.IntentBuilder_ intent(Context context) {
        return new VideoPlayActivity_.IntentBuilder_(context);
    }

    public static VideoPlayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VideoPlayActivity_.IntentBuilder_(fragment);
    }

    public static VideoPlayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VideoPlayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // A class that was never put yields null; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // Putting the same class twice keeps only the last bean.
        beans_.put(clazz, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after attaching the content, so a later
        // replacement rebinds the fields and runs afterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id before afterView, so afterView sees them filled. An id
        // missing from the layout leaves its field null, and a view of the wrong type throws
        // ClassCastException here.
        mRecyclerView = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        pbComment = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_comment));
        commentShape = hasViews.internalFindViewById(R.id.v_comment_shape);
        viewComment = hasViews.internalFindViewById(R.id.view_comment);
        clvComment = ((ExpandableListView) hasViews.internalFindViewById(R.id.clv_comment));
        etCommentContent = ((EditText) hasViews.internalFindViewById(R.id.et_comment_content));
        tvCommentSend = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_send));
        llBottomComment = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_comment));
        llBottomCommentiInput = hasViews.internalFindViewById(R.id.ll_bottom_comment_input);
        commentInputShape = hasViews.internalFindViewById(R.id.v_comment_input_shape);
        viewCommentInput = hasViews.internalFindViewById(R.id.view_comment_input);
        etCommentContentInput = ((EditText) hasViews.internalFindViewById(R.id.et_comment_content_input));
        tvCommentSendInput = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_send_input));
        llCommentEmpty = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_comment_empty));
        // The network-error ViewStub is stored as a stub and is not inflated during binding.
        netErrorViewstub = ((ViewStub) hasViews.internalFindViewById(R.id.netErrorViewstub));
        afterView();
    }

}
