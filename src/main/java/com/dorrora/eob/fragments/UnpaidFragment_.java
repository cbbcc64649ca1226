/*
 * Extends UnpaidFragment. It binds the fragment_after_sales views (navigation bar, empty-state
 * panel and its refresh button, refresh layout and list) by id once the view exists, then calls
 * initView. onCreate's notifier swap lets init_ register the fragment with its own notifier, and
 * onViewCreated fires that notifier to reach onViewChanged. clearAllJob defers the parent's work
 * to a background task, and onDestroyView clears the root and every bound field.
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnpaidFragment_
  extends UnpaidFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Root view used for all id lookups; null outside the span between onCreateView and
   * onDestroyView, when lookups return null.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  private void init_(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  /**
   * Returns at once; the parent's clearAllJob runs later on the background executor, with any
   * Throwable routed to the default uncaught-exception handler.
   */
  protected void clearAllJob() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute() {
        try {
          UnpaidFragment_.super.clearAllJob();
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
    // The layout is inflated only if the parent supplies no view.
    contentView_ = super.onCreateView(inflater, container, bundle);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
    }
    return contentView_;
  }
  
  public void onCreate(Bundle bundle) {
    // The listener registered by init_ lands in this fragment's own notifier because it is current
    // only for these two calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping these references keeps the old view tree from being held after it is destroyed.
    contentView_ = null;
    mNavbar = null;
    llEmpty = null;
    tvRefBtn = null;
    imgEmpty = null;
    txtUnpay = null;
    rerefreshLayout = null;
    mAutoLoadRecycler = null;
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    mNavbar = ((NavBar2)hasViews.internalFindViewById(R.id.mNavbar));
    llEmpty = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_empty));
    tvRefBtn = ((TextView)hasViews.internalFindViewById(R.id.tv_ref_btn));
    imgEmpty = ((ImageView)hasViews.internalFindViewById(R.id.imageView50));
    txtUnpay = ((TextView)hasViews.internalFindViewById(R.id.textView191));
    rerefreshLayout = ((SmartRefreshLayout)hasViews.internalFindViewById(R.id.refreshLayout));
    mAutoLoadRecycler = ((RecyclerView)hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
    // initView runs only after every field above is assigned, so it may use them directly.
    initView();
  }
  
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    // Notifying after the parent's onViewCreated guarantees contentView_ is set before
    // onViewChanged searches it.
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
    extends FragmentBuilder<FragmentBuilder_, UnpaidFragment>
  {
    public UnpaidFragment build()
    {
      UnpaidFragment_ fragment_ = new UnpaidFragment_();
      // Passes the arguments collected by the builder to the new fragment.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
