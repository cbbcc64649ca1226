/*
 * Extends TrailerItemNewFragment with view binding, click wiring, a background version of
 * clearAllJob and a bean store keyed by class. onCreate makes this instance's notifier the current
 * one only while init_ registers the fragment as its listener. Once onCreateView has stored the
 * root, onViewCreated fires that notifier. That call reaches onViewChanged, which looks up each
 * view by id, attaches click handlers and runs afterView. onDestroyView drops the root and every
 * bound view, and builder() creates instances that carry the argument bundle.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.TrailerMenuView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerItemNewFragment_
  extends TrailerItemNewFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Root of the current view hierarchy. internalFindViewById searches only below it and yields
   * null while it is null, that is before onCreateView and after onDestroyView.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds one bean per class; putBean with a class already present replaces the earlier bean, and
   * getBean returns null for a class never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  private void init_(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  /**
   * Queues the parent's clearAllJob as a background task, so this call returns without waiting for
   * it. A Throwable from that work goes to the default uncaught-exception handler instead of back
   * to the caller.
   */
  protected void clearAllJob() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute() {
        try {
          TrailerItemNewFragment_.super.clearAllJob();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public <T extends View> T internalFindViewById(int id) {
    return contentView_ == null ? null : (T)contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // The parent's view wins; fragment_traileritem_new is inflated, not attached to the container,
    // only when the parent returns null.
    contentView_ = super.onCreateView(inflater, container, bundle);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_traileritem_new, container, false);
    }
    return contentView_;
  }
  
  public void onCreate(Bundle bundle) {
    // registerOnViewChangedListener adds to whichever notifier is current, so the swap has to wrap
    // init_. Restoring the previous notifier afterwards keeps later registrations by other classes
    // out of this one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Nulling the root makes later lookups return null, and nulling each bound field stops the
    // destroyed views being held until the next onViewChanged.
    contentView_ = null;
    mNavbar = null;
    mAutoLoadRecycler = null;
    topMenu = null;
    txtShaixuan = null;
    mTrailerMenuViewtop = null;
    relaShaixuanTxt = null;
    stubEmpty = null;
    imgRight1 = null;
    redBagRain = null;
    ivRedbagrain = null;
    tvRedbagrain = null;
    tvRedbagrainText = null;
    tv_redbagrainClickText = null;
    imgFloatingAd = null;
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    mNavbar = ((NavBar2)hasViews.internalFindViewById(R.id.mNavbar));
    mAutoLoadRecycler = ((AutoLoadMoreRecyclerView)hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
    topMenu = ((FrameLayout)hasViews.internalFindViewById(R.id.topMenu));
    txtShaixuan = ((TextView)hasViews.internalFindViewById(R.id.textView98));
    mTrailerMenuViewtop = ((TrailerMenuView)hasViews.internalFindViewById(R.id.mTrailerMenuViewtop));
    relaShaixuanTxt = ((RelativeLayout)hasViews.internalFindViewById(R.id.relaShaixuanTxt));
    stubEmpty = ((ViewStub)hasViews.internalFindViewById(R.id.emptyView));
    imgRight1 = ((ImageView)hasViews.internalFindViewById(R.id.imgRight1));
    redBagRain = hasViews.internalFindViewById(R.id.redBagRain);
    ivRedbagrain = ((ImageView)hasViews.internalFindViewById(R.id.iv_redbagrain));
    tvRedbagrain = ((TextView)hasViews.internalFindViewById(R.id.tv_redbagrain));
    tvRedbagrainText = ((TextView)hasViews.internalFindViewById(R.id.tv_redbagrain_text));
    tv_redbagrainClickText = ((TextView)hasViews.internalFindViewById(R.id.tv_redbagrain_click_text));
    imgFloatingAd = ((FloatingImageView)hasViews.internalFindViewById(R.id.imgFloatingAd));
    View shopCartView = hasViews.internalFindViewById(R.id.imgShopCart);
    // Each click handler is attached only when its view exists in the layout; a missing id is
    // skipped rather than failing.
    if (shopCartView != null) {
      shopCartView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          goshopCart();
        }
      });
    }
    if (imgRight1 != null) {
      imgRight1.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          setCollect();
        }
      });
    }
    if (relaShaixuanTxt != null) {
      relaShaixuanTxt.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          cancleShaixuan();
        }
      });
    }
    // Called last, so afterView sees every field above already assigned.
    afterView();
  }
  
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Runs after the parent's onViewCreated, when contentView_ is already set, so the lookups in
    // onViewChanged can find the views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public <T> T getBean(Class<T> beanClass)
  {
    return (T) beans_.get(beanClass);
  }
  
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, TrailerItemNewFragment>
  {
    public TrailerItemNewFragment build()
    {
      TrailerItemNewFragment_ fragment_ = new TrailerItemNewFragment_();
      // args is the bundle filled through the builder's setters, handed over as the fragment's
      // arguments.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
