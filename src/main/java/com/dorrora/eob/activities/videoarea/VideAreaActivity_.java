/*
 * Subclass of VideAreaActivity that looks up its views and triggers its setup. onCreate registers
 * it with a view-change notifier and then sets the content layout. Every setContentView variant
 * notifies afterwards, which leads to onViewChanged: it fills the four view fields and calls
 * afterView. Static intent builders launch this subclass from a context, a platform fragment or a
 * support fragment.
 */
package com.dorrora.eob.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.NoScrollViewPager;
import com.dorrora.eob.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideAreaActivity_ extends VideAreaActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The activity's own notifier is swapped in only around init_ and super.onCreate, so the
    // registration in init_ lands on it; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the content after onCreate fires notifyViewChanged, so the views are bound and
    // afterView runs only once the layout exists.
    setContentView(R.layout.activity_videoarea);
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

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static VideAreaActivity_.IntentBuilder_ intent(Context context) {
    return new VideAreaActivity_.IntentBuilder_(context);
  }

  public static VideAreaActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new VideAreaActivity_.IntentBuilder_(fragment);
  }

  public static VideAreaActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new VideAreaActivity_.IntentBuilder_(supportFragment);
  }

  /**
   * Returns null for a class never stored with putBean. The map holds one bean per class, and a
   * later put replaces the earlier one.
   */
  @Override
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are assigned before afterView so that its code can use them. A missing id leaves its
    // field null instead of failing here.
    mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
    mSlidingTabLayout = (SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout);
    mViewpager = (NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewpager);
    mViewStub = (ViewStub) hasViews.internalFindViewById(R.id.mViewStub);
    afterView();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<VideAreaActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, VideAreaActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), VideAreaActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), VideAreaActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts for a result through the support fragment first, then the platform fragment, then
      // the activity. Only a non-Activity context falls back to plain startActivity, which cannot
      // deliver a result.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the same context the intent was built with.
      return new PostActivityStarter(context);
    }
  }
}
