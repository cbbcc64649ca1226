/*
 * Subclass of RefundApplyActivity that binds its views and wires its clicks. In onCreate it
 * registers itself with a view-change notifier, and each setContentView call then triggers
 * onViewChanged. onViewChanged looks up the seven views by id, attaches the handlers for btnBes
 * and textView167, and calls initView. Because setContentView runs after super.onCreate, initView
 * always sees bound views and the intent extras. IntentBuilder_ starts the activity from a
 * Context, a framework Fragment or a support Fragment, and getBean/putBean keep a per-class map.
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

public final class RefundApplyActivity_ extends RefundApplyActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity, which each setContentView overload fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current so the registration in init_ lands on it, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set after super.onCreate, so onViewChanged and initView run at this
        // point.
        setContentView(R.layout.activity_refund_apply);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this for every lookup.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity as the listener that onViewChanged notifications reach.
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

    public static RefundApplyActivity_.IntentBuilder_ intent(Context context) {
        return new RefundApplyActivity_.IntentBuilder_(context);
    }

    public static RefundApplyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RefundApplyActivity_.IntentBuilder_(fragment);
    }

    public static RefundApplyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RefundApplyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        // Returns null for a class that was never put, and the cast is unchecked.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id, and only the two click targets are
        // null-checked before use.
        btnBes = ((TextView) hasViews.internalFindViewById(R.id.btnBes));
        btnMoney = ((TextView) hasViews.internalFindViewById(R.id.btnMoney));
        edtBes = ((EditText) hasViews.internalFindViewById(R.id.edtBes));
        btnPhone = ((EditText) hasViews.internalFindViewById(R.id.btnPhone));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        refundApply = ((RelativeLayout) hasViews.internalFindViewById(R.id.refundApply));
        View view_textView167 = hasViews.internalFindViewById(R.id.textView167);
        if (btnBes!= null) {
            btnBes.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click on btnBes to the reason dialog.
                    RefundApplyActivity_.this.showRefundTypeDialog();
                }
            });
        }
        if (view_textView167 != null) {
            view_textView167.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click on textView167 to the submit handler.
                    RefundApplyActivity_.this.conmitCustomServer();
                }
            });
        }
        // Runs after every notification, so a second setContentView call would run initView again
        // and request the reasons again.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RefundApplyActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RefundApplyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its activity is used as the context.
            super(fragment.getActivity(), RefundApplyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RefundApplyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity falls back to startActivity, where
                        // requestCode is unused and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
