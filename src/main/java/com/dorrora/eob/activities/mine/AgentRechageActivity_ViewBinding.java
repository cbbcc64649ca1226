/*
 * Binds AgentRechageActivity's view fields by id, throwing if a required view is absent. It wires
 * the pay button to viewClick through a debouncing listener, and unbind later clears every field
 * and that listener.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class AgentRechageActivity_ViewBinding implements Unbinder {
  private AgentRechageActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view7f0907ff;

  @UiThread
  public AgentRechageActivity_ViewBinding(AgentRechageActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentRechageActivity_ViewBinding(AgentRechageActivity target, View source) {
    this.target = target;

    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
    target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    // The same view fills tvPay and receives the click handler.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'viewClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0907ff = view;
    // The debouncing listener drops rapid repeat taps, so one press triggers viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentRechageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before the fields are nulled.
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.rerefreshLayout = null;
    target.mAutoLoadRecycler = null;
    target.tvMoney = null;
    target.rlInvite = null;
    target.tvPay = null;
    target.etPhone = null;

    view7f0907ff.setOnClickListener(null);
    view7f0907ff = null;
  }
}
