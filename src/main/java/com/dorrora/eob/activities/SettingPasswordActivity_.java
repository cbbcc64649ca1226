/*
 * Binds the password-setting screen's views and its confirm action on top of
 * SettingPasswordActivity, and builds intents that launch that screen. onCreate sends listener
 * registration to this instance's OnViewChangedNotifier. setContentView then inflates the layout
 * and fires notifyViewChanged, which calls onViewChanged to look up the nav bar and both EditText
 * fields, attach the click handler and finally call initView. IntentBuilder_ picks how to launch
 * (support fragment, framework fragment or Activity) from whichever constructor was used.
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

public final class SettingPasswordActivity_
  extends SettingPasswordActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier the current one, so the
    // registerOnViewChangedListener call in init_ lands on it. The previous notifier is put back
    // right after super.onCreate, so later registrations go to it instead.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here, after super.onCreate, is what triggers onViewChanged. The view fields stay
    // null until this line has run.
    setContentView(R.layout.activity_setting_password);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a wrong expected type fails with ClassCastException where the result is
    // assigned by the caller, not inside this method.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView overload notifies after inflating, so replacing the content view rebinds
   * every field and runs initView again.
   */
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SettingPasswordActivity_.IntentBuilder_ intent(Context context) {
    return new SettingPasswordActivity_.IntentBuilder_(context);
  }

  public static SettingPasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SettingPasswordActivity_.IntentBuilder_(fragment);
  }

  public static SettingPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new SettingPasswordActivity_.IntentBuilder_(supportFragment);
  }

  public <T> T getBean(Class<T> beanClass) {
    // HashMap lookup, so a class that was never put returns null.
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
    edtnewPwd = ((EditText) hasViews.internalFindViewById(R.id.edtnewPwd));
    edtsurePwd = ((EditText) hasViews.internalFindViewById(R.id.edtsurePwd));
    View view_textView3 = hasViews.internalFindViewById(R.id.textView3);
    // If the layout has no textView3, no handler is attached, but binding and initView still go
    // ahead.
    if (view_textView3 != null) {
      view_textView3 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingPasswordActivity_.this.changePassword();
        }

      });
    }
    // initView runs last, so it can rely on every field above already being assigned.
    initView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SettingPasswordActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, SettingPasswordActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SettingPasswordActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SettingPasswordActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The launcher is chosen in order: support fragment, then framework fragment, then an Activity
     * context. A plain non-Activity Context can only call startActivity, so requestCode is ignored
     * and no result comes back.
     */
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
