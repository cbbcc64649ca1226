/*
 * Subclass of FootprintShopmallFragment that binds its layout and views at run time through the
 * AndroidAnnotations API. onCreate registers this instance on its own view-change notifier,
 * onCreateView supplies the content view, and onViewCreated fires the notifier so onViewChanged
 * can look up each view field and then call init(). onDestroyView clears those fields again, so
 * they are set only between view creation and view destruction. Instances come from builder().
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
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

public final class FootprintShopmallFragment_
        extends FootprintShopmallFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is global, so it is swapped in before init_ and the previous one is
        // restored afterwards; without the restore, later fragments would register on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups outside
        // that window give null fields instead of throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_footprint_item only when the superclass supplies no view;
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.fragment_footprint_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mPullRecyclerView = null;
        imgEmpty = null;
        txtEmpty = null;
        frameLayout = null;
        pull_recycler_view = null;
        txtGoshopping= null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FootprintShopmallFragment_.FragmentBuilder_ builder() {
        return new FootprintShopmallFragment_.FragmentBuilder_();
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
        mPullRecyclerView = hasViews.internalFindViewById(R.id.pull_recycler_view);
        imgEmpty = hasViews.internalFindViewById(R.id.imageView50);
        txtEmpty = hasViews.internalFindViewById(R.id.textView191);
        frameLayout = hasViews.internalFindViewById(R.id.frameLayout);
        // Uses the same id as mPullRecyclerView, so both fields end up holding the same view.
        pull_recycler_view = hasViews.internalFindViewById(R.id.pull_recycler_view);
        txtGoshopping= hasViews.internalFindViewById(R.id.txtGoshopping);
        // Called last so init() runs with every field above already assigned.
        init();
    }

    @Override
    protected void clearAllJob() {
        // The superclass work is queued on BackgroundExecutor, so the caller returns at once; a
        // Throwable is passed to the default uncaught exception handler instead of being lost in
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FootprintShopmallFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FootprintShopmallFragment_.FragmentBuilder_, FootprintShopmallFragment> {

        @Override
        public FootprintShopmallFragment build() {
            FootprintShopmallFragment_ fragment_ = new FootprintShopmallFragment_();
            // The builder's args bundle becomes the fragment's arguments; build returns the base
            // type, but the instance is this subclass, which the view binding needs.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
