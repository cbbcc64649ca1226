/*
 * Extends the cancellation-result screen to bind its views and start it. onCreate makes this
 * activity's notifier the current one, registers itself as its listener, runs the parent's
 * onCreate, puts the previous notifier back and then sets the result layout. Setting any content
 * fires onViewChanged, which stores five views in the inherited fields and calls afterView. The
 * parent reads the "success" and "canclecontent" extras there, so an intent built with
 * IntentBuilder_ should carry them. Without them, the screen shows its failure state.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class CancleUserResultAcitivty_
    extends CancleUserResultAcitivty
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so listeners such as this activity rebind whenever
     * the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One object per class key, read by getBean and written by putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made in init_ go to the notifier that is current, so it is swapped in
        // first and the previous one kept.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier after the parent's onCreate, whose code still sees null
        // view fields because no layout is set yet.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views and runs afterView through the override below.
        setContentView(R.layout.activity_cancleuser_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged against the content set at that moment.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while this activity's notifier is the current one, so it receives the notifications
        // from its own setContentView calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding after every content change keeps the injected fields pointing at the views now
        // shown.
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
     * Returns a builder; the caller adds extras and then starts the screen.
     */
    public static CancleUserResultAcitivty_.IntentBuilder_ intent(Context context) {
        return new CancleUserResultAcitivty_.IntentBuilder_(context);
    }

    public static CancleUserResultAcitivty_.IntentBuilder_ intent(Fragment fragment) {
        return new CancleUserResultAcitivty_.IntentBuilder_(fragment);
    }

    public static CancleUserResultAcitivty_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CancleUserResultAcitivty_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast; gives null when no bean was put for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No null checks here, and the parent's initView and initEvent use all five fields, so a
        // layout missing any of them fails inside afterView.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        img_pic = ((ImageView) hasViews.internalFindViewById(R.id.img_pic));
        tv_result = ((TextView) hasViews.internalFindViewById(R.id.tv_result));
        tv_result_des = ((TextView) hasViews.internalFindViewById(R.id.tv_result_des));
        tv_submit = ((TextView) hasViews.internalFindViewById(R.id.tv_submit));
        // Called last so that the parent's setup runs with every field assigned.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CancleUserResultAcitivty_.IntentBuilder_>
    {

        /**
         * Each fragment constructor sets one of these and the context constructor sets neither;
         * startForResult picks its path from them.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CancleUserResultAcitivty_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context.
            super(fragment.getActivity(), CancleUserResultAcitivty_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CancleUserResultAcitivty_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result goes
            // to the fragment that asked for it. The support path passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context starts for result through
                    // ActivityCompat. Any other context only starts the activity, and requestCode
                    // is unused.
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
