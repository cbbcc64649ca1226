/*
 * Connects VideoListFragment to its layout and lifecycle. onCreate registers the fragment on its
 * own notifier, and onCreateView keeps the root, inflating fragment_video_list when the parent
 * returns none. onViewCreated then triggers onViewChanged, which binds mRecyclerView and calls
 * afterView. onDestroyView drops both references, clearAllJob runs in the background, and the
 * builder passes arguments to each new instance.
 */
package com.dorrora.eob.fragments.video;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
public final class VideoListFragment_
        extends VideoListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A bean map held by each instance; getBean returns null for any class that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while init_ and super.onCreate run, then restores
        // the old one, so the registration goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no root view is held, before creation or after destruction.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the default layout only when the parent returned no view; attachToRoot is false
        // because the fragment manager adds it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_video_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the old view hierarchy while the fragment object stays alive.
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the views are complete; it reaches onViewChanged
        // through the registered listener.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // afterView runs only once mRecyclerView is set, and again each time the view is
        // recreated, which sends the video request again.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob is handed to BackgroundExecutor with zero delay, so this method
        // returns before it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VideoListFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler rather than
                    // vanishing on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build creates a new VideoListFragment_ holding the builder's args, which afterView reads
     * under "VideoMenu".
     */
    public static class FragmentBuilder_ extends FragmentBuilder<VideoListFragment_.FragmentBuilder_, VideoListFragment> {

        @Override
        public VideoListFragment build() {
            VideoListFragment_ fragment_ = new VideoListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
