/*
 * Subclass of UpdatePageActivity that connects its layout to the parent's fields and handlers.
 * onCreate makes this object's notifier the current one just long enough to register the activity
 * as a listener, then inflates the layout. Every setContentView overload fires that notifier,
 * which calls onViewChanged to look up views, attach the textView3 click handler and run initView.
 * The nested builder makes intents aimed at this class and starts them from a context, a platform
 * fragment or a support fragment.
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

public final class UpdatePageActivity_
  extends UpdatePageActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns whichever notifier was current; it is kept so the swap can be undone
    // after super.onCreate, leaving any other registration untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here, after the previous notifier is back, fires onViewChanged on this instance,
    // so the parent's fields are filled before initView runs.
    setContentView(R.layout.activity_update_page);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers with whatever notifier is current, which onCreate has just set to this instance's
    // own; called outside that window the listener would attach elsewhere.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload notifies after the base call so the lookups in onViewChanged see the new
    // hierarchy; replacing the content again rebinds the fields and runs initView again.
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
  
  public static UpdatePageActivity_.IntentBuilder_ intent(Context context)
  {
    return new UpdatePageActivity_.IntentBuilder_(context);
  }
  
  public static UpdatePageActivity_.IntentBuilder_ intent(Fragment fragment)
  {
    return new UpdatePageActivity_.IntentBuilder_(fragment);
  }
  
  public static UpdatePageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new UpdatePageActivity_.IntentBuilder_(supportFragment);
  }
  
  public <T> T getBean(Class<T> beanClass)
  {
    // Unchecked cast: the value is whatever putBean stored under the same class key, or null when
    // nothing was stored.
    return (T)this.beans_.get(beanClass);
  }
  
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    this.beans_.put(beanClass, bean);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups return null when the layout has no such id; these fields are assigned as they come,
    // while the click target below is guarded.
    this.mNavbar = ((NavBar2)hasViews.internalFindViewById(R.id.mNavbar));
    this.edtoldPwd = ((EditText)hasViews.internalFindViewById(R.id.edtoldPwd));
    View view_textView3 = hasViews.internalFindViewById(R.id.textView3);
    if (view_textView3 != null) {
      view_textView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UpdatePageActivity_.this.updatemessage();
        }
      });
    }
    initView();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, UpdatePageActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), UpdatePageActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), UpdatePageActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // A support fragment wins over a platform fragment, which wins over an Activity context; the
      // support path passes no options bundle.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so the request code is dropped and the
        // intent is started plainly.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
