/*
 * Subclass of HomeParentFragment that binds mNavbar and imgFloatingAd at run time through the
 * AndroidAnnotations view-change notifier and then calls afterView. The calls come in order:
 * onCreate registers the listener on this instance's notifier, onCreateView keeps the content
 * view, and onViewCreated fires the notifier. onDestroyView clears the bound fields, and builder()
 * is how instances with arguments are obtained.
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

public final class HomeParentFragment_
        extends HomeParentFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only around init_ and super.onCreate, then restores
        // the previous one so that other fragments register elsewhere.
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
            // Used only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_home_parent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        // Nulling the fields lets the ad callback in HomeParentFragment detect a destroyed view
        // through its imgFloatingAd check.
        imgFloatingAd = null;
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
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        imgFloatingAd = hasViews.internalFindViewById(R.id.imgFloatingAd);
        // afterView runs after both fields are set because initview dereferences mNavbar.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass clearAllJob runs on BackgroundExecutor, and any failure goes to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HomeParentFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<HomeParentFragment_.FragmentBuilder_, HomeParentFragment> {

        @Override
        public HomeParentFragment build() {
            HomeParentFragment_ fragment_ = new HomeParentFragment_();
            // Returning the subclass instance is what makes the binding above happen; a plain
            // HomeParentFragment would never have its views assigned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
