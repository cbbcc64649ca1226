/*
 * Supplies the binding that ProductPicDetailFragment depends on. onCreate registers this fragment
 * on its own OnViewChangedNotifier, and onViewCreated fires it. onViewChanged then sets
 * llPicDetail and calls afterView, so detail data set before the view existed is drawn at that
 * point. onDestroyView nulls llPicDetail, after which setter calls only store data until a new
 * view is bound.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrora.eob.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductPicDetailFragment_
        extends ProductPicDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier during init_ and super.onCreate routes the registration to
        // this instance. The old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_product_pic_detail only when the base class supplies no view.
            // attachToRoot is false because the fragment manager attaches the root.
            contentView_ = inflater.inflate(R.layout.fragment_product_pic_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With llPicDetail null, showDetail stops at its null check, so the old view's layout is
        // not touched again.
        llPicDetail = null;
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
        // One bean per class; a class never put returns null, and the cast is unchecked.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llPicDetail = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pic_detail));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The base clearAllJob runs on a BackgroundExecutor task with no delay, so the caller
        // returns at once. Any Throwable reaches the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ProductPicDetailFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ProductPicDetailFragment_.FragmentBuilder_, ProductPicDetailFragment> {

        @Override
        public ProductPicDetailFragment build() {
            // Returns the subclass so the binding above is present, carrying the builder's
            // arguments.
            ProductPicDetailFragment_ fragment_ = new ProductPicDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
