/*
 * Subclass of IntegralFragment that binds its six view fields at run time through the
 * AndroidAnnotations view-change notifier and then starts the fragment through initView. onCreate
 * registers this instance as listener on its own notifier, onCreateView keeps the content view,
 * and onViewCreated fires the notifier. onDestroyView nulls the fields again, which
 * IntegralFragment's null checks on mAutoLoadRecycler, rerefreshLayout and stubEmpty rely on.
 * Instances with arguments come from builder().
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

public final class IntegralFragment_
        extends IntegralFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in only around init_ and super.onCreate, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null outside the window between onCreateView and onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // fragment_integral is inflated only when the superclass gives no view.
            contentView_ = inflater.inflate(R.layout.fragment_integral, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        ivMenuLeft = null;
        mAutoLoadRecycler = null;
        middleTitle = null;
        frameLayout = null;
        rerefreshLayout = null;
        // Clearing stubEmpty makes showEmptyView return early for callbacks that arrive after the
        // view is gone.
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

    public static IntegralFragment_.FragmentBuilder_ builder() {
        return new IntegralFragment_.FragmentBuilder_();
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
        ivMenuLeft = hasViews.internalFindViewById(R.id.ivMenuLeft);
        mAutoLoadRecycler = hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        middleTitle = hasViews.internalFindViewById(R.id.tv_title);
        frameLayout = hasViews.internalFindViewById(R.id.frameLayout);
        rerefreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        stubEmpty = hasViews.internalFindViewById(R.id.emptyView);
        // initView is called last because it uses these fields at once and starts the first
        // request.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass clearAllJob runs on BackgroundExecutor instead of the calling thread, and
        // any Throwable is sent to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    IntegralFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<IntegralFragment_.FragmentBuilder_, IntegralFragment> {

        @Override
        public IntegralFragment build() {
            IntegralFragment_ fragment_ = new IntegralFragment_();
            // The builder's args bundle becomes the fragment's arguments; the returned object is
            // this subclass, so the binding runs.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
