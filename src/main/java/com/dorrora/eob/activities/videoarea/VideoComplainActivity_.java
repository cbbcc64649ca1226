/*
 * Runs the report screen with its views bound and its commit button wired. onCreate installs this
 * instance's notifier and sets the layout, and setContentView triggers onViewChanged.
 * onViewChanged looks up each injected view, attaches the click handler and only then calls
 * initView. The static intent methods return an IntentBuilder_ that launches this class from a
 * context, a platform fragment or a support fragment. A per-instance class-to-object map serves
 * getBean and putBean.
 */
package com.dorrora.eob.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.VideoComplainItem;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoComplainActivity_ extends VideoComplainActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current during init_ and super.onCreate, so the
        // registration in init_ lands on it; the previous notifier is restored before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fires onViewChanged, so the views exist before initView
        // runs.
        setContentView(R.layout.activity_video_complain);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<VideoComplainActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Each constructor targets this subclass, so the screen opens with its bindings; the
            // fragment constructors use the fragment's host activity as context and keep the
            // fragment so the result returns to it.
            super(context, VideoComplainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VideoComplainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VideoComplainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context; any other context falls back to startActivity, which ignores requestCode,
            // so no result comes back.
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

    public static VideoComplainActivity_.IntentBuilder_ intent(Context context) {
        return new VideoComplainActivity_.IntentBuilder_(context);
    }

    public static VideoComplainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VideoComplainActivity_.IntentBuilder_(fragment);
    }

    public static VideoComplainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VideoComplainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the first bean.
        beans_.put(clazz, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the content is attached, so a later content
        // change rebinds the fields and runs initView again.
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
        // The fields must be filled before initView, which uses them without null checks.
        videoComplainItem1 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_1));
        videoComplainItem2 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_2));
        videoComplainItem3 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_3));
        videoComplainItem4 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_4));
        videoComplainItem5 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_5));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tvCommit = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
        et_description = ((TextView) hasViews.internalFindViewById(R.id.et_description));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        {
            View view = hasViews.internalFindViewById(R.id.tv_commit);
            // The click handler is attached only if the layout contains tv_commit; each tap calls
            // commit.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoComplainActivity_.this.commit();
                    }
                });
            }
        }
        initView();
    }

}
