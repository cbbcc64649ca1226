/*
 * Subclass of EditRefundActivity that binds its views and clicks, and supplies the intent builder
 * used to start it. onCreate installs its own OnViewChangedNotifier while the superclass runs,
 * then sets the layout. Each setContentView override fires that notifier, which calls
 * onViewChanged to look up the views, attach the three click listeners and run initView.
 * IntentBuilder_ starts the screen from a Context, a framework Fragment or a support Fragment.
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

public final class EditRefundActivity_
        extends EditRefundActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener once init_ registers it, and calls onViewChanged whenever
     * a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored through putBean, keyed by class; getBean returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = (new HashMap());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers with it, then puts the previous
        // notifier back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overrides below notify onViewChangedNotifier_ directly, so onViewChanged and
        // initView still run here after the static notifier has been restored.
        setContentView(R.layout.activity_edit_refund);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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

    public static EditRefundActivity_ .IntentBuilder_ intent(Context context) {
        return new EditRefundActivity_ .IntentBuilder_(context);
    }

    public static EditRefundActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EditRefundActivity_ .IntentBuilder_(fragment);
    }

    public static EditRefundActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditRefundActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast; the value is whatever putBean stored under that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id; an id missing from the layout yields null, and the click
        // wiring below skips null views.
        edtBes = ((EditText) hasViews.internalFindViewById(R.id.edtBes));
        btnPhone = ((EditText) hasViews.internalFindViewById(R.id.btnPhone));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        editRefund = ((RelativeLayout) hasViews.internalFindViewById(R.id.editRefund));
        mExpressRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mExpressRecyclerView));
        View view_dismisRecycView = hasViews.internalFindViewById(R.id.textView163);
        View view_clickTextView = hasViews.internalFindViewById(R.id.txtClickTextView);
        View view_commitBtn = hasViews.internalFindViewById(R.id.textView167);
        if (view_dismisRecycView!= null) {
            view_dismisRecycView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    dismisRecycView();
                }

            });
        }
        if (view_clickTextView!= null) {
            view_clickTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickTextView();
                }

            });
        }
        if (view_commitBtn!= null) {
            view_commitBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    commitBtn();
                }

            });
        }
        // initView runs last, so every view field and click listener is set before it uses them.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<EditRefundActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EditRefundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditRefundActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditRefundActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order: a support Fragment first, then a framework Fragment, then an Activity
         * context. A non-Activity context can only start the screen without a result, so
         * requestCode is dropped there; the support Fragment path passes no options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
