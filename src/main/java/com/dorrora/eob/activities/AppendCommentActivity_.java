/*
 * Subclass of AppendCommentActivity that binds its views and click handler and builds intents to
 * start it, using the AndroidAnnotations runtime. onCreate makes this instance's notifier current
 * while it registers itself. Setting the layout then fires notifyViewChanged, which calls
 * onViewChanged. That method looks up every @ViewById field, attaches commit to tv_commit and
 * finally calls afterView, so the parent's setup runs only after the views are assigned.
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
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class AppendCommentActivity_
    extends AppendCommentActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Relays view changes to the listeners registered through init_, here only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store behind getBean and putBean, keyed by class, so each class maps to at most
     * one bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Swaps in this instance's notifier around init_ and super.onCreate so the registration in
     * init_ lands on it. The previous notifier is restored before the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, and through it afterView.
        setContentView(R.layout.activity_append_comment);
    }

    /**
     * Lookup used by onViewChanged through HasViews; the cast to T is unchecked, so a wrong type
     * only fails where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies after the parent sets the content, so the fields are
     * rebound whenever the content is replaced.
     */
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

    public static AppendCommentActivity_ .IntentBuilder_ intent(Context context) {
        return new AppendCommentActivity_ .IntentBuilder_(context);
    }

    public static AppendCommentActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new AppendCommentActivity_ .IntentBuilder_(fragment);
    }

    public static AppendCommentActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AppendCommentActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return((T) beans_ .get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    /**
     * Reads each bound view from hasViews. An id absent from the layout leaves its field null,
     * which is why the click wiring checks tv_commit first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        tv_commit = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        myImageView = ((ImageView) hasViews.internalFindViewById(R.id.myImageView));
        tv_append_title = ((TextView) hasViews.internalFindViewById(R.id.tv_append_title));
        tv_append_content = ((TextView) hasViews.internalFindViewById(R.id.tv_append_content));
        tv_append_info = ((TextView) hasViews.internalFindViewById(R.id.tv_append_info));
        edt_append_describe = ((EditText) hasViews.internalFindViewById(R.id.edt_append_describe));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        rv_appendcomment = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_appendcomment));
        if (tv_commit!= null) {
            tv_commit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppendCommentActivity_.this.commit();
                }

            });
        }
        // Called last so that initView and initData see every field already assigned.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AppendCommentActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AppendCommentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A framework fragment's host activity serves as the context, and the fragment is kept
            // so that results return to it.
            super(fragment.getActivity(), AppendCommentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AppendCommentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts the screen for a result from the support fragment if set, else from the framework
         * fragment, else from the context when it is an Activity. Any other context can only start
         * it without a result, and lastOptions is passed wherever the call accepts it.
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
