/*
 * Binds WithdrawAddpaytypeActivity: the constructor assigns its seven view fields and sends taps
 * on ll_cardtype, rl_zfu, rl_bank and tv_submit to viewClick, which tells them apart by id.
 * ll_cardtype is both a field and a click target, so it is found once and then cast. The four
 * clickable views are kept so that unbind, which may run only once, can clear their listeners.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class WithdrawAddpaytypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private WithdrawAddpaytypeActivity target;

  /**
   * This field and the next three hold ll_cardtype, rl_zfu, rl_bank and tv_submit, in that order,
   * only for unbind.
   */
  private View view2131297018;

  private View view2131297596;

  private View view2131297532;

  private View view2131298400;

  @UiThread
  public WithdrawAddpaytypeActivity_ViewBinding(WithdrawAddpaytypeActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAddpaytypeActivity_ViewBinding(final WithdrawAddpaytypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    // One lookup serves both the field and the click binding; the message names both uses if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ll_cardtype, "field 'llCardtype' and method 'viewClick'");
    // castView throws if the view at ll_cardtype is not a LinearLayout.
    target.llCardtype = Utils.castView(view, R.id.ll_cardtype, "field 'llCardtype'", LinearLayout.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // These lookups throw when a required id is missing or has another type.
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.ivBrank = Utils.findRequiredViewAsType(source, R.id.iv_brank, "field 'ivBrank'", ImageView.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etAccountNum = Utils.findRequiredViewAsType(source, R.id.et_account_num, "field 'etAccountNum'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // rl_zfu and rl_bank have no fields; they are bound only as click targets for switching the
    // pay type.
    view = Utils.findRequiredView(source, R.id.rl_zfu, "method 'viewClick'");
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'viewClick'");
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Debouncing keeps a quick double tap on submit from running validation and save twice.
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
    WithdrawAddpaytypeActivity target = this.target;
    // Fails on a second call rather than working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.llCardtype = null;
    target.ivZhifubao = null;
    target.ivBrank = null;
    target.etAccountName = null;
    target.etAccountNum = null;
    target.tvBankName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131298400.setOnClickListener(null);
    view2131298400 = null;
  }
}
