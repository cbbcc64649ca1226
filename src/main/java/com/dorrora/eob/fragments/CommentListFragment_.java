/*
 * Wires CommentListFragment's views: onCreate registers this object as view-change listener,
 * onCreateView keeps the parent's view or inflates fragment_comment_list, and onViewCreated
 * triggers onViewChanged, which binds mToolbar, mAutoLoadRecycler and stubEmpty and then calls
 * afterView. onDestroyView sets all three back to null along with the stored content view.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dorrora.eob.R;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.widget.NavBarDetail;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListFragment_
        extends CommentListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs BeanHolder with a plain map keyed by class; getBean returns null for a class never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier means init_'s registration goes to it; the old
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no content view is held, before creation or after destruction.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_comment_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mToolbar = null;
        mAutoLoadRecycler = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        mToolbar = ((NavBarDetail) hasViews.internalFindViewById(R.id.mToolbar));
        // The field is looked up by R.id.mRecyclerView, so the layout id and the field name
        // differ.
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // stubEmpty is a ViewStub, a placeholder until it is inflated, not the inflated empty view
        // itself.
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob off the main thread, reporting any throwable to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CommentListFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<CommentListFragment_.FragmentBuilder_, CommentListFragment> {

        @Override
        public CommentListFragment build() {
            // Returns a CommentListFragment_ carrying the builder's arguments.
            CommentListFragment_ fragment_ = new CommentListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
