/*
 * Gives FeedbackActivity its feedback layout, binds nine view fields, attaches three click
 * handlers and provides intent builders to start it. onCreate makes its own OnViewChangedNotifier
 * current while init_ registers the activity and the parent's onCreate runs, then restores the old
 * one and sets the layout. Setting the content view fires the notifier, which calls onViewChanged:
 * fields are looked up first, handlers are wired next, and initView runs last. Beans live in a map
 * keyed by class.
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
import com.dorrora.eob.views.widget.FeedbackItem;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 意见反馈
 */
public final class FeedbackActivity_
    extends com.dorrora.eob.activities.FeedbackActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and told of content changes by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is needed because init_ registers with whichever notifier is current at that
        // moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The parent's onCreate has already run here, so it saw unbound, null view fields.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout is set after restoring the notifier; this call drives the binding in
        // onViewChanged.
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the layout holds a different view type, the ClassCastException
        // surfaces at the caller's cast in onViewChanged.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call repeats the binding, rewires the handlers and reruns
        // initView.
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

    public static FeedbackActivity_ .IntentBuilder_ intent(Context context) {
        return new FeedbackActivity_ .IntentBuilder_(context);
    }

    public static FeedbackActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new FeedbackActivity_ .IntentBuilder_(fragment);
    }

    public static FeedbackActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedbackActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >
    T getBean(Class<T> clazz) {
        // Yields null for a class never stored; storing the same class again overwrites it.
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
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        edtPhone = ((EditText) hasViews.internalFindViewById(R.id.edtPhone));
        edtContent = ((EditText) hasViews.internalFindViewById(R.id.edtContent));
        commitFeed = ((TextView) hasViews.internalFindViewById(R.id.commitFeed));
        feedbackItem1 = ((FeedbackItem) hasViews.internalFindViewById(R.id.feedbackItem1));
        feedbackItem2 = ((FeedbackItem) hasViews.internalFindViewById(R.id.feedbackItem2));
        // The same id is looked up again below to attach the hotline click handler.
        itemIcon_complaint_hotline = ((ItemIconTextIcon) hasViews.internalFindViewById(R.id.itemIcon_complaint_hotline));
        tvGuideLanguage = ((TextView) hasViews.internalFindViewById(R.id.tv_guide_language));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        {
            View view = hasViews.internalFindViewById(R.id.itemIcon_complaint_hotline);
            // A layout without this id simply gets no handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FeedbackActivity_.this.callComplaintPhone();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.edtPhone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Taps on the phone field are routed to editPhone.
                        FeedbackActivity_.this.editPhone();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.commitFeed);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FeedbackActivity_.this.commitFeed();
                    }

                }
                );
            }
        }
        // Runs after all fields and handlers are set, so initView can rely on them.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FeedbackActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedbackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Context is the fragment's host activity; the fragment is stored so it, not the
            // activity, starts for a result.
            super(fragment.getActivity(), FeedbackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedbackActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is support fragment, then framework fragment, then an Activity context; only
            // the support-fragment call omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can return, so requestCode is
                        // ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is tied to the launching context, whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
