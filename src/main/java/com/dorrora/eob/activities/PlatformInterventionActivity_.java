/*
 * Subclass through which AndroidAnnotations runs PlatformInterventionActivity. onCreate registers
 * this instance with a view-change notifier and then sets activity_platform_intervention. That
 * makes onViewChanged assign the seven annotated view fields, wire btnBes to toReson and tv_commit
 * to toCommit, and call initView. Any setContentView overload repeats the same binding. The static
 * intent builder launches the activity from a Context, a platform Fragment or a support Fragment,
 * and a class-keyed map is the bean store.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlatformInterventionActivity_ extends PlatformInterventionActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it was current; init_ registers this activity so it
     * receives the event that setContentView sends.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current during init_ and super.onCreate, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after registration, so the notifyViewChanged it triggers reaches onViewChanged and
        // binds the fields before initView runs.
        setContentView(R.layout.activity_platform_intervention);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type fails with ClassCastException at the caller's
        // assignment, and a missing id gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlatformInterventionActivity_.IntentBuilder_ intent(Context context) {
        return new PlatformInterventionActivity_.IntentBuilder_(context);
    }

    public static PlatformInterventionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PlatformInterventionActivity_.IntentBuilder_(fragment);
    }

    public static PlatformInterventionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PlatformInterventionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        btnBes = ((TextView) hasViews.internalFindViewById(R.id.btnBes));
        edt_contacts = ((EditText) hasViews.internalFindViewById(R.id.edt_contacts));
        edt_phone = ((EditText) hasViews.internalFindViewById(R.id.edt_phone));
        edt_liuyan = ((EditText) hasViews.internalFindViewById(R.id.edt_liuyan));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        relaTop = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaTop));
        View view_tv_commit = hasViews.internalFindViewById(R.id.tv_commit);
        // btnBes is checked through the field just assigned and tv_commit through a local; a
        // listener is set only when its view exists in the layout.
        if (btnBes != null) {
            btnBes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PlatformInterventionActivity_.this.toReson();
                }
            });
        }
        if (view_tv_commit != null) {
            view_tv_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PlatformInterventionActivity_.this.toCommit();
                }
            });
        }
        // Called after every lookup, so initView can use all the fields and read the intent
        // extras.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PlatformInterventionActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PlatformInterventionActivity_.class);
        }

        /**
         * The fragment must be attached, because its activity becomes the builder's context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PlatformInterventionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PlatformInterventionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: the support fragment (without the stored
            // options), the platform fragment, an Activity context, and otherwise a plain
            // startActivity in which requestCode is dropped and no result is delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
