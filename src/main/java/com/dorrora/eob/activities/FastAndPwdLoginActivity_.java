/*
 * Subclass of FastAndPwdLoginActivity that binds the parent's view fields and click handlers once
 * a layout is set, and offers an intent builder for starting this screen. During onCreate it makes
 * its own OnViewChangedNotifier the current one and registers itself on it, so each later
 * setContentView call reaches onViewChanged. onViewChanged looks up each view by id, assigns the
 * parent's fields, attaches click listeners and finally calls afterView. Beans are kept in a map
 * keyed by class for BeanHolder. The nested IntentBuilder_ picks how startForResult launches from
 * whichever of a support fragment, a platform fragment or a context it was built with.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.LoginNavBar;
import com.dorrora.eob.views.widget.TextAndRedLine;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 快速登录与密码登录
 */
public final class FastAndPwdLoginActivity_
    extends com.dorrora.eob.activities.FastAndPwdLoginActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered while it is the current notifier are
     * the ones told of view changes by the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; a second putBean with the same class replaces the first, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the registration in init_ lands
        // on it; the previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs before the previous notifier is restored, so any registration made
        // during it also goes to this activity's notifier.
        super.onCreate(savedInstanceState);
        // Restoring here is harmless for binding, because the setContentView overrides call
        // notifyViewChanged on onViewChangedNotifier_ directly rather than on the current
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, which triggers onViewChanged; the
        // parent's view fields stay null until this line has run.
        setContentView(R.layout.activity_fast_and_pwd_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong type only fails where the caller casts the
        // result, as a ClassCastException.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the super call so the new hierarchy exists when
        // onViewChanged looks up ids; calling setContentView again rebinds every field and
        // listener and runs afterView again.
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
     * Entry point for starting this screen from a context; the builder's start methods come from
     * ActivityIntentBuilder.
     */
    public static FastAndPwdLoginActivity_ .IntentBuilder_ intent(Context context) {
        return new FastAndPwdLoginActivity_ .IntentBuilder_(context);
    }

    public static FastAndPwdLoginActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new FastAndPwdLoginActivity_ .IntentBuilder_(fragment);
    }

    public static FastAndPwdLoginActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FastAndPwdLoginActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >
    T getBean(Class<T> clazz) {
        // Returns null when no bean of that class has been put; the cast is unchecked.
        return ((T) beans_ .get(clazz));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >
    void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the parent's field type; an id absent from the layout leaves the
        // field null, while a view of another type throws ClassCastException here.
        loginBar = ((LoginNavBar) hasViews.internalFindViewById(R.id.loginBar));
        trFastLogin = ((TextAndRedLine) hasViews.internalFindViewById(R.id.trFastLogin));
        trPwdLogin = ((TextAndRedLine) hasViews.internalFindViewById(R.id.trPwdLogin));
        rvGetode = ((RelativeLayout) hasViews.internalFindViewById(R.id.rvGetode));
        rvPassword = ((RelativeLayout) hasViews.internalFindViewById(R.id.rvPassword));
        imgSelt = ((ImageView) hasViews.internalFindViewById(R.id.imgSelt));
        imgEye = ((ImageView) hasViews.internalFindViewById(R.id.imgEye));
        edtPassword = ((EditText) hasViews.internalFindViewById(R.id.edtPassword));
        txtGetcode = ((TextView) hasViews.internalFindViewById(R.id.txtGetcode));
        edtPhone = ((EditText) hasViews.internalFindViewById(R.id.edtPhone));
        edtVerification = ((EditText) hasViews.internalFindViewById(R.id.edtVerification));
        tvForgetPwd = ((TextView) hasViews.internalFindViewById(R.id.tvForgetPwd));
        rvPlatXieyi = ((RelativeLayout) hasViews.internalFindViewById(R.id.rvPlatXieyi));
        tvLoigin = ((TextView) hasViews.internalFindViewById(R.id.tvLoigin));
        tvYisi = ((TextView) hasViews.internalFindViewById(R.id.tvYisi));
        tvPintai = ((TextView) hasViews.internalFindViewById(R.id.tvPintai));
        tvExplain = ((TextView) hasViews.internalFindViewById(R.id.tvExplain));
        tvLoginPhone = ((TextView) hasViews.internalFindViewById(R.id.tv_login_phone));
        etAuthcode = ((EditText) hasViews.internalFindViewById(R.id.et_authcode));
        rlAuth = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_auth));
        {
            // Listener wiring is skipped without error when the view is absent, unlike the field
            // assignments above, which simply store null.
            View view = hasViews.internalFindViewById(R.id.tvPintai);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // tvPintai, tvYisi and tvExplain share the one handler xieyi, which is
                        // passed the clicked view; the other handlers take no argument.
                        FastAndPwdLoginActivity_.this.xieyi(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvYisi);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.xieyi(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvExplain);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.xieyi(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgSelt);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.selectXieyi();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgEye);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.eye();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvLoigin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.login();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtGetcode);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.getcode();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvForgetPwd);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastAndPwdLoginActivity_.this.forgetpassword();
                    }

                }
                );
            }
        }
        // Runs last, after every field and listener above is set, so afterView can rely on all of
        // them.
        afterView();
    }

    /**
     * Holds at most one fragment: each fragment constructor stores its own, and the context
     * constructor stores none.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FastAndPwdLoginActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FastAndPwdLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment has to be
            // attached to an activity when the builder is made.
            super(fragment.getActivity(), FastAndPwdLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FastAndPwdLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the context,
            // so the result is delivered to whichever caller built this builder.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so it starts the
                    // activity with no request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, which for fragment builds is the
            // fragment's activity.
            return new PostActivityStarter(context);
        }

    }

}
