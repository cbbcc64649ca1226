/*
 * Subclass of RefundFragment that binds the fragment's view fields and moves clearAllJob onto a
 * background thread. onCreate registers this object on its own OnViewChangedNotifier. onCreateView
 * keeps the root view, inflating fragment_after_sales when the superclass gives none.
 * onViewCreated then fires the notifier, whose onViewChanged looks up each view by id before
 * calling initView. onDestroyView drops the root and every bound view, and builder() creates
 * instances with their arguments attached.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundFragment_ extends RefundFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and the bound fields end up null.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes init_ register this fragment on its own notifier rather than on
        // whichever one is current; restoring the previous one afterwards leaves outer setups as
        // they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This layout is used only when the superclass returned no view of its own.
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and all seven views stops the fragment holding a destroyed view tree
        // until onCreateView binds fresh ones.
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
        // Views are bound only after the superclass has finished its own onViewCreated, and they
        // must exist before initView runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RefundFragment_ .FragmentBuilder_ builder() {
        return new RefundFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public<T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        llEmpty = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty));
        tvRefBtn = ((TextView) hasViews.internalFindViewById(R.id.tv_ref_btn));
        imgEmpty = ((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        txtUnpay = ((TextView) hasViews.internalFindViewById(R.id.textView191));
        rerefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        mAutoLoadRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // initView runs after all seven fields are assigned, so it can use any of them; an id
        // absent from the layout leaves its field null.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass clearAllJob runs on BackgroundExecutor's thread with zero delay, so the
        // caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    RefundFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // A throwable from the background work goes to the thread's default uncaught
                    // handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RefundFragment>
    {


        @Override
        public RefundFragment build() {
            RefundFragment_ fragment_ = new RefundFragment_ ();
            // args is the bundle the builder collected, so the new fragment sees it through
            // getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
