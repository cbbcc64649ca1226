/*
 * Binds a RechargeActivity's views: the constructor fills six view fields by id, then routes taps
 * on the wechat row, the zfb row and the submit button to target.viewClick. The three clickable
 * views are kept so that unbind can detach their listeners. unbind may run only once, and it
 * leaves the activity's view fields null.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private RechargeActivity target;

  /**
   * This field and the next two hold rl_pay_type_wechat, rl_pay_type_zfb and tv_submit, in that
   * order, only so unbind can clear their listeners.
   */
  private View view2131297565;

  private View view2131297566;

  private View view2131298400;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks views up from the window's decor view, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.ivRadioWechat = Utils.findRequiredViewAsType(source, R.id.iv_radio_wechat, "field 'ivRadioWechat'", ImageView.class);
    target.ivRadioZfb = Utils.findRequiredViewAsType(source, R.id.iv_radio_zfb, "field 'ivRadioZfb'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // All three clickable views share viewClick, which must tell them apart by the clicked view's
    // id; the debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.rl_pay_type_wechat, "method 'viewClick'");
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type_zfb, "method 'viewClick'");
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'viewClick'");
    view2131298400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Fails fast on a repeat call instead of writing into a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.ivRadioWechat = null;
    target.ivRadioZfb = null;
    target.etMoney = null;
    target.mScrollView = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131298400.setOnClickListener(null);
    view2131298400 = null;
  }
}
