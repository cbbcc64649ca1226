/*
 * Subclass through which AndroidAnnotations runs PersonalSettingActivity. onCreate registers this
 * instance with a view-change notifier and then sets the activity_personal_setting layout. Setting
 * it triggers onViewChanged, which assigns the annotated view fields, wires the imgChange click to
 * changehead and calls initView. Every setContentView overload goes through the same notifier, so
 * replacing the content binds the views again. A static intent builder launches the activity from
 * a Context, a platform Fragment or a support Fragment, and a class-keyed map serves as the bean
 * store.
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

import com.dorrora.eob.R;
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

public final class PersonalSettingActivity_ extends PersonalSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Sends view-change events to the listeners registered while it was the current notifier; here
     * that is this activity itself, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for BeanHolder, holding one instance per class key; a second putBean with the
     * same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so init_ registers against it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after registration so that the notifyViewChanged it causes reaches onViewChanged;
        // before init_, the fields would stay unbound and initView would not run.
        setContentView(R.layout.activity_personal_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment, and an id absent from the layout gives null.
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

    public static PersonalSettingActivity_.IntentBuilder_ intent(Context context) {
        return new PersonalSettingActivity_.IntentBuilder_(context);
    }

    public static PersonalSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PersonalSettingActivity_.IntentBuilder_(fragment);
    }

    public static PersonalSettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalSettingActivity_.IntentBuilder_(supportFragment);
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
        topCiclePic = ((ImageView) hasViews.internalFindViewById(R.id.topCiclePic));
        itemIconTextIcon2 = ((ItemIconTextIcon) hasViews.internalFindViewById(R.id.itemIconTextIcon2));
        itemIconTextIcon3 = ((ItemIconTextIcon) hasViews.internalFindViewById(R.id.itemIconTextIcon3));
        itemIconTextIcon4 = ((ItemIconTextIcon) hasViews.internalFindViewById(R.id.itemIconTextIcon4));
        itemIconTextIcon5 = ((ItemIconTextIcon) hasViews.internalFindViewById(R.id.itemIconTextIcon5));
        View view_imgChange = hasViews.internalFindViewById(R.id.imgChange);
        // The click listener is attached only when the layout contains imgChange.
        if (view_imgChange != null) {
            view_imgChange.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PersonalSettingActivity_.this.changehead();
                }
            });
        }
        // Called last so initView sees every field above already assigned.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PersonalSettingActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalSettingActivity_.class);
        }

        /**
         * The fragment must be attached, because its activity becomes the builder's context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonalSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: the support fragment (without the stored
            // options), the platform fragment, an Activity context, and otherwise a plain
            // startActivity that drops requestCode and returns no result.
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
