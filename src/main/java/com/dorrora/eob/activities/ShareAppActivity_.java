/*
 * Binds the share screen's five views onto the ShareAppActivity fields and provides intent
 * builders for opening it. onCreate points registration at this instance's notifier around
 * super.onCreate, then inflates activity_share_app. That inflation calls onViewChanged, which
 * assigns the fields before handing off to initView. Beans are kept in a per-instance map keyed by
 * class.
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

public final class ShareAppActivity_
  extends ShareAppActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier in ensures init_ registers this activity with its own notifier;
    // restoring it afterwards keeps later registrations off this instance.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This inflation is what fires onViewChanged, so the view fields are null during
    // super.onCreate.
    setContentView(R.layout.activity_share_app);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a mismatched type only fails where the caller assigns the result.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Every overload notifies after inflating, so swapping the content view reruns field binding and
   * initView.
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

  public static ShareAppActivity_.IntentBuilder_ intent(Context context) {
    return new ShareAppActivity_.IntentBuilder_(context);
  }

  public static ShareAppActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ShareAppActivity_.IntentBuilder_(fragment);
  }

  public static ShareAppActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new ShareAppActivity_.IntentBuilder_(supportFragment);
  }

  public <T> T getBean(Class<T> beanClass) {
    // Returns null when no bean was put for that class.
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  /**
   * All lookups come before initView, because initView uses mNavbar, tvIntroduct and img_share
   * straight away.
   */
  public void onViewChanged(HasViews hasViews) {
    mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
    img_share = ((TextView) hasViews.internalFindViewById(R.id.img_share));
    tvIntroduct = ((TextView) hasViews.internalFindViewById(R.id.tv_introduct));
    rl_page = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_page));
    iv_share_qrcode = ((ImageView) hasViews.internalFindViewById(R.id.iv_share_qrcode));
    initView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ShareAppActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShareAppActivity_.class);
    }

    /**
     * The framework Fragment must be attached, since getActivity supplies the context passed to
     * the builder.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ShareAppActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ShareAppActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The launcher is chosen in order: support fragment, framework fragment, then an Activity
     * context. A non-Activity Context falls back to startActivity, so requestCode is lost and no
     * result is delivered.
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
