/*
 * Extends ComplainActivity so that, once the layout is set, the six views are looked up by id and
 * clicks on btnBes and textView167 call getAppealType and applyComplain. initView runs after that.
 * onCreate swaps this instance's notifier in around super.onCreate so init_ registers with it,
 * then sets activity_complain, whose notification drives onViewChanged. Static intent builders
 * start the screen from a Context, a platform Fragment or a support Fragment, and startForResult
 * routes through whichever was given.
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

public final class ComplainActivity_
    extends ComplainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, and the activity registered with it in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class; putting another for the same class overwrites it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to the current static notifier, so this
        // instance's is installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so view binding and initView happen
        // after super.onCreate.
        setContentView(R.layout.activity_complain);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatch fails with ClassCastException at the assignment in
        // onViewChanged.
        return ((T) findViewById(id));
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

    public static ComplainActivity_.IntentBuilder_ intent(Context context) {
        return new ComplainActivity_.IntentBuilder_(context);
    }

    public static ComplainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ComplainActivity_.IntentBuilder_(fragment);
    }

    public static ComplainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ComplainActivity_.IntentBuilder_(supportFragment);
    }

    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before initView, which reads them; a view missing from the layout
        // leaves its field null.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        btnBes = ((TextView) hasViews.internalFindViewById(R.id.btnBes));
        edtBes = ((EditText) hasViews.internalFindViewById(R.id.edtBes));
        contactName = ((EditText) hasViews.internalFindViewById(R.id.contactName));
        contactPhone = ((EditText) hasViews.internalFindViewById(R.id.contactPhone));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // The submit control is only given a click handler, not kept in a field.
        View view_temp = hasViews.internalFindViewById(R.id.textView167);
        // A handler is attached only when the view exists, so a layout lacking it simply gets no
        // click behaviour.
        if (btnBes!= null) {
            btnBes.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ComplainActivity_.this.getAppealType();
                }
            }
            );
        }
        if (view_temp!= null) {
            view_temp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ComplainActivity_.this.applyComplain();
                }
            }
            );
        }
        // Called last because it uses mNavbar, edtBes and mRecyclerView, which must already be
        // bound.
        initView();
    }

    /**
     * Holds at most one of a platform or support Fragment; with neither, the Context passed in
     * launches the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ComplainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ComplainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the intent's context, and the fragment is kept so
            // the result returns to it.
            super(fragment.getActivity(), ComplainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ComplainActivity_.class);
            fragmentSupport_ = fragment;
        }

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
