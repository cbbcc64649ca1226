/*
 * Extends the cancel-user screen so that its views and clicks are wired up once its layout is set.
 * onCreate makes this activity's notifier the current one, registers itself as a listener on it
 * and runs the parent's onCreate. It then restores the earlier notifier and sets the layout. Every
 * setContentView overload fires the notifier, so onViewChanged finds views by ID, stores them in
 * the inherited fields, sends three views' clicks to clickListener and then calls afterView. The
 * static intent factories return IntentBuilder_, which starts this class from a context, a
 * platform fragment or a support fragment.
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

public final class CancleUserActivity_
    extends CancleUserActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate. Every setContentView overload fires it, so
     * the view fields are looked up again after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one object per class key; a second put for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ attaches
        // here; the old notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs before any layout is set, so the view fields are still null
        // while it runs.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that registrations made later, outside this activity,
        // don't land on it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last goes through the override below, which is the moment the views
        // get bound and afterView runs.
        setContentView(R.layout.activity_cancleuser);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; lookups run against whatever content is set at the time.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Only called inside onCreate, while this activity's notifier is the current one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call the inherited view fields would keep null or stale references after
        // the content changes.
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

    /**
     * Entry point for launching the screen: build on the returned object, then start it.
     */
    public static CancleUserActivity_.IntentBuilder_ intent(Context context) {
        return new CancleUserActivity_.IntentBuilder_(context);
    }

    public static CancleUserActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CancleUserActivity_.IntentBuilder_(fragment);
    }

    public static CancleUserActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CancleUserActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever putBean stored; it gives null when nothing was stored for the
        // class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Finds views by ID and casts them to the types the parent class declares.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        edt_inputmessage = ((EditText) hasViews.internalFindViewById(R.id.edt_inputmessage));
        root = ((RelativeLayout) hasViews.internalFindViewById(R.id.root));
        tv_cancel_submit = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel_submit));
        // This view is not kept in a field; it only needs a click listener.
        View view_tv_cancle_condition = hasViews.internalFindViewById(R.id.tv_cancle_condition);
        // Each listener is attached only if its view was found. All three pass the clicked view to
        // the parent's clickListener.
        if (mNavbar!= null) {
            mNavbar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CancleUserActivity_.this.clickListener(view);
                }

            }
            );
        }
        if (view_tv_cancle_condition!= null) {
            view_tv_cancle_condition.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CancleUserActivity_.this.clickListener(view);
                }

            }
            );
        }
        if (tv_cancel_submit!= null) {
            tv_cancel_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CancleUserActivity_.this.clickListener(view);
                }

            }
            );
        }
        // Runs only after every field is assigned and every listener attached, so afterView can
        // use any of them.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CancleUserActivity_.IntentBuilder_>
    {

        /**
         * Only the fragment constructors set these, and each sets at most one of them;
         * startForResult checks them in order.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CancleUserActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CancleUserActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CancleUserActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, so the result
            // returns to the fragment that launched the screen. The support call passes no options
            // bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A plain Activity starts through ActivityCompat. Any other context has no
                    // caller to take a result, so it does an ordinary start and requestCode is
                    // unused.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
