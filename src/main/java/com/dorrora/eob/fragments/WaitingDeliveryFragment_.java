/*
 * Adds lifecycle wiring to WaitingDeliveryFragment in a set order. During onCreate it registers
 * itself on its own notifier. onCreateView keeps the root view, and onViewCreated fires that
 * notifier so onViewChanged can look up every view field by id before initView runs. onDestroyView
 * drops the root and all seven bound fields, clearAllJob is pushed onto a background task, and
 * FragmentBuilder_ hands its collected arguments to each new instance.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of WaitingDeliveryFragment, then calls initView; obtain it through builder().
 */
public final class WaitingDeliveryFragment_
        extends WaitingDeliveryFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the old
        // one, so the registration in init_ lands on this fragment's notifier. The second
        // replaceNotifier call puts the old one back, which keeps other components from being
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever contentView_ is unset, that is before onCreateView or after
        // onDestroyView; a lookup at that time would leave every field null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins, and only otherwise is fragment_after_sales
        // inflated; attachToRoot is false because the fragment manager adds the view to container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each field lets the old view hierarchy be collected while the
        // fragment object itself stays alive.
        contentView_ = null;
        mNavbar = null;
        llEmpty = null;
        tvRefBtn = null;
        imgEmpty = null;
        txtUnpay = null;
        rerefreshLayout = null;
        mAutoLoadRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base setup is finished; notifyViewChanged calls onViewChanged on
        // the registered listener, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the cast is unchecked, so a wrong bean type
        // only fails at the caller.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown here.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        llEmpty = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty));
        tvRefBtn = ((TextView) hasViews.internalFindViewById(R.id.tv_ref_btn));
        imgEmpty = ((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        txtUnpay = ((TextView) hasViews.internalFindViewById(R.id.textView191));
        rerefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        mAutoLoadRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // initView runs only after all seven fields are assigned, and it runs again each time the
        // view is recreated.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs later on BackgroundExecutor with zero delay, so this
        // method returns before that work is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WaitingDeliveryFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any throwable from the parent's work goes to the default uncaught-exception
                    // handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<WaitingDeliveryFragment_.FragmentBuilder_, WaitingDeliveryFragment> {

        @Override
        public WaitingDeliveryFragment build() {
            WaitingDeliveryFragment_ fragment_ = new WaitingDeliveryFragment_();
            // Each build gives a fresh instance carrying the builder's args bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
