/*
 * Subclass that supplies the layout, binds the annotated view fields and runs initView once the
 * view exists. During onCreate it registers itself with its own notifier. onCreateView keeps the
 * root view, and onViewCreated fires the notifier, which calls onViewChanged. That method looks up
 * each field in contentView_ and then calls initView. onDestroyView nulls the root and every bound
 * field, which is what the null checks in the base class's callbacks detect.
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

public final class SystemMessage_
    extends SystemMessage
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is swapped in only while init_ runs, so the registration there
        // attaches to onViewChangedNotifier_. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no root view to
        // search.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        imgEmpty = null;
        txtEmpty = null;
        llEmpty = null;
        tvRefBtn = null;
        rerefreshLayout = null;
        mAutoLoadRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound and initView runs only after the superclass's onViewCreated has
        // finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SystemMessage_.FragmentBuilder_ builder() {
        return new SystemMessage_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for any class that was never stored with putBean.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    protected void clearAllJob() {
        // Runs the base class's clearAllJob on BackgroundExecutor instead of the calling thread.
        // Any Throwable is handed to the default uncaught exception handler, not rethrown to the
        // caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SystemMessage_.super.clearAllJob();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar =((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        imgEmpty =((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        txtEmpty =((TextView) hasViews.internalFindViewById(R.id.textView191));
        llEmpty =((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty));
        tvRefBtn =((TextView) hasViews.internalFindViewById(R.id.tv_ref_btn));
        rerefreshLayout =((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        mAutoLoadRecycler =((RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // initView must run after all fields above are assigned, because it uses every one of
        // them.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SystemMessage_.FragmentBuilder_, SystemMessage>
    {


        @Override
        public SystemMessage build() {
            SystemMessage_ fragment_ = new SystemMessage_();
            // The builder's accumulated arguments become the fragment arguments that onAttach
            // reads for the title and type.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
