/*
 * Wires the after-sale detail layout to OrderHandleFragment. A per-instance OnViewChangedNotifier
 * registered in onCreate is fired from onViewCreated. onViewChanged then binds the nav bar and
 * three text views, hooks the change, return and intervene actions to their views, and calls
 * afterView last so it sees the bound fields. onDestroyView clears those bindings, getBean and
 * putBean keep one object per class, and clearAllJob runs its base version on a background task.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Binds the views of OrderHandleFragment, then calls afterView; obtain it through builder().
 */
public final class OrderHandleFragment_
        extends OrderHandleFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is swapped in, registrations made by init_ and during super.onCreate
        // go to it. Restoring the previous notifier afterwards keeps the swap from reaching other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the window from onCreateView to onDestroyView, and for an id absent
        // from the layout, so the matching field ends up null rather than the lookup throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_after_sale_detail only when the base class did not supply a view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_after_sale_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bound views releases the old hierarchy. onViewChanged binds them again when
        // a new view is created.
        contentView_ = null;
        mNavbar = null;
        tvContent = null;
        tvReturn = null;
        tvIntervene = null;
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

    /**
     * Keyed by class, so each class holds one bean. getBean returns null for a class never put,
     * and putBean replaces an earlier bean of the same class.
     */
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
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tvContent = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        tvReturn = ((TextView) hasViews.internalFindViewById(R.id.tv_return));
        tvIntervene = ((TextView) hasViews.internalFindViewById(R.id.tv_intervene));
        // tv_change has no field; it is looked up only to attach its click handler. A layout
        // without that id simply gets no handler.
        View view_0 = hasViews.internalFindViewById(R.id.tv_change);
        if (view_0 != null) {
            view_0.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderHandleFragment_.this.change();
                }
            });
        }
        // tv_return and tv_intervene are looked up a second time here, so each gets both its field
        // and a click handler.
        View view_1 = hasViews.internalFindViewById(R.id.tv_return);
        if (view_1 != null) {
            view_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderHandleFragment_.this.sendReturn();
                }
            });
        }
        View view_2 = hasViews.internalFindViewById(R.id.tv_intervene);
        if (view_2 != null) {
            view_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderHandleFragment_.this.intervene();
                }
            });
        }
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Moves the base clearAllJob onto a BackgroundExecutor task with zero delay, so the caller
        // does not wait. A Throwable from the base method is passed to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    OrderHandleFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OrderHandleFragment_.FragmentBuilder_, OrderHandleFragment> {

        @Override
        public OrderHandleFragment build() {
            // Returns this subclass, since only it carries the binding above, along with the
            // arguments set on the builder.
            OrderHandleFragment_ fragment_ = new OrderHandleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
