/*
 * Subclass of UserSafeActivity that binds its layout to the parent's view fields and click
 * handler. onCreate makes a private notifier current while registering this activity, puts the
 * earlier one back, then inflates activity_usersafe. Each setContentView overload fires the
 * notifier, whose onViewChanged call fills the four view fields, routes three clickable views to
 * clickListener and finally runs afterView. The nested builder starts this screen, optionally for
 * a result, from a context or from either fragment type.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class UserSafeActivity_
  extends UserSafeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes the registration in init_ land on this instance's notifier; the saved one is
    // restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating after the restore triggers onViewChanged, so afterView and its user-info request
    // run here, inside onCreate.
    setContentView(R.layout.activity_usersafe);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Because every overload notifies, replacing the content rebinds the fields and calls
    // afterView again, which repeats the server request.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  public <T> T getBean(Class<T> beanClass)
  {
    // Returns the bean putBean stored under the same class, or null; the cast relies on that
    // pairing.
    return (T) beans_.get(beanClass);
  }
  
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    beans_.put(beanClass, bean);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.mNavbar = ((NavBar2)hasViews.internalFindViewById(R.id.mNavbar));
    this.item_bind_phone = ((ItemIconTextIcon)hasViews.internalFindViewById(R.id.item_phone));
    this.itemauthentication = ((ItemIconTextIcon)hasViews.internalFindViewById(R.id.item_authentication));
    this.tvAddress = ((TextView)hasViews.internalFindViewById(R.id.tv_address));
    View view_tvDeleteAccount = hasViews.internalFindViewById(R.id.tv_delete_account);
    // Views absent from the layout are skipped; all three listeners share clickListener, which
    // tells them apart by view id.
    if (this.item_bind_phone != null) {
      this.item_bind_phone.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserSafeActivity_.this.clickListener(view);
        }
      });
    }
    if (this.itemauthentication != null) {
      this.itemauthentication.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserSafeActivity_.this.clickListener(view);
        }
      });
    }
    if (view_tvDeleteAccount != null) {
      view_tvDeleteAccount.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserSafeActivity_.this.clickListener(view);
        }
      });
    }
    // Runs last so the parent's setup sees every field and click listener already bound.
    afterView();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, UserSafeActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), UserSafeActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), UserSafeActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // The order is support fragment, then platform fragment, then Activity context; only the
      // support path leaves out the options bundle.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // With neither an Activity nor a fragment no result can come back, so requestCode is
        // ignored here.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
