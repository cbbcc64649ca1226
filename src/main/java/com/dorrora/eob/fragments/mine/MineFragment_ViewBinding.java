/*
 * Binds views from an inflated layout to a MineFragment and sends clicks on 28 of them to the
 * fragment's single onViewClicked method. The constructor looks up each view by resource id under
 * the source root. For views that fill a fragment field, it casts the view to that field's type.
 * For clickable views, it keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this: it nulls the fragment's 14 view fields, detaches every listener and drops
 * the kept views. It works once per instance, and a second call throws.
 */
package com.dorrora.eob.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.ItemMineIcTeIc;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. A null value therefore marks an instance
   * that is already unbound, which is what the guard in unbind checks.
   */
  private MineFragment target;

  /**
   * Each of these 28 View fields exists only so unbind can detach the listener it attached. Some
   * hold the same object as a fragment field, but the two references are cleared separately.
   */
  private View ivAvarView;

  private View tvNickView;

  private View tvIntegralView;

  private View tvAccountView;

  private View tvUnpayView;

  private View tvDeliveredView;

  private View tvReceiveView;

  private View tvRefundView;

  private View tvBrandView;

  private View tvJiamengView;

  private View ivSettingView;

  private View ivMessageView;

  private View tvWithdrawalView;

  private View tvIncomeDetailView;

  private View tvFansView;

  private View tvRechargeView;

  private View tvDetailView;

  private View tvCouponRuleView;

  private View tvPlatCustomServerView;

  private View tvPlatPhoneView;

  private View tvCollectView;

  private View tvShareView;

  private View tvAddressView;

  private View tvAccountSafeView;

  private View tvTodayTaskView;

  private View rlOrderView;

  private View tvInvidenubcodeCopyView;

  private View tvAgentRechargeView;

  /**
   * Runs on the UI thread after the layout is inflated. Every lookup is required, so a layout
   * without one of these ids stops binding with an exception that names the field or method from
   * the description string.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local variable is reused for every lookup. It is reassigned before each use, so a step
    // must never read it expecting the previous view.
    View view;
    // Views that are both a field and a click target follow one pattern: find once, cast into the
    // fragment field, keep the plain View, then attach the listener. This avoids a second lookup
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'onViewClicked'");
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
    ivAvarView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable post. A rapid double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same fragment method, so the tapped view is known
        // only through v. The anonymous class captures target, which is why unbind must remove it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only. No listener is attached and no View is kept, so unbind just nulls the
    // fragment field.
    target.tvInvidenub = Utils.findRequiredViewAsType(source, R.id.tv_invidenub, "field 'tvInvidenub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the id, and the view is cast to the custom ItemMineIcTeIc
    // widget. If the layout puts another view type under this id, castView throws naming the field
    // instead of failing later.
    view = Utils.findRequiredView(source, R.id.tv_unpay, "field 'itemUnpay' and method 'onViewClicked'");
    target.itemUnpay = Utils.castView(view, R.id.tv_unpay, "field 'itemUnpay'", ItemMineIcTeIc.class);
    tvUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivered, "field 'itemDelivered' and method 'onViewClicked'");
    target.itemDelivered = Utils.castView(view, R.id.tv_delivered, "field 'itemDelivered'", ItemMineIcTeIc.class);
    tvDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description string spells the field itemReceuve, exactly as the fragment declares it.
    // Any error message will use that name.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'itemReceuve' and method 'onViewClicked'");
    target.itemReceuve = Utils.castView(view, R.id.tv_receive, "field 'itemReceuve'", ItemMineIcTeIc.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'itemRefund' and method 'onViewClicked'");
    target.itemRefund = Utils.castView(view, R.id.tv_refund, "field 'itemRefund'", ItemMineIcTeIc.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three image views are bound as fields only. Like tvInvidenub, they need no entry among
    // the stored View fields.
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.ivPlatinum = Utils.findRequiredViewAsType(source, R.id.iv_platinum, "field 'ivPlatinum'", ImageView.class);
    target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.iv_diamond, "field 'ivDiamond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiameng, "field 'tvJiameng' and method 'onViewClicked'");
    target.tvJiameng = Utils.castView(view, R.id.tv_jiameng, "field 'tvJiameng'", TextView.class);
    tvJiamengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view is bound as a click target only. The description names just the
    // method, and no fragment field is written, so the fragment has no direct handle on these
    // views.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_detail, "method 'onViewClicked'");
    tvIncomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_rule, "method 'onViewClicked'");
    tvCouponRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plat_custom_server, "method 'onViewClicked'");
    tvPlatCustomServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plat_phone, "method 'onViewClicked'");
    tvPlatPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onViewClicked'");
    tvAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_task, "method 'onViewClicked'");
    tvTodayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only relative-layout id in the list; a container works as a click target the same way a
    // text or image view does.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invidenubcode_copy, "method 'onViewClicked'");
    tvInvidenubcodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the 28 click bindings. Adding a new clickable view needs a new field, a block
    // like this one and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_agent_recharge, "method 'onViewClicked'");
    tvAgentRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version so the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Checked before anything is cleared, so a second call fails at once instead of calling
    // methods on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so the guard above holds even if a later step throws. A
    // retry then reports the bindings as cleared.
    this.target = null;

    // Nulls the 14 fragment fields set in the constructor so the fragment stops referring to views
    // that may outlive it. Code that reads these fields after unbind gets null.
    target.ivAvar = null;
    target.tvNick = null;
    target.tvInvidenub = null;
    target.tvIntegral = null;
    target.tvAccount = null;
    target.itemUnpay = null;
    target.itemDelivered = null;
    target.itemReceuve = null;
    target.itemRefund = null;
    target.ivGold = null;
    target.ivPlatinum = null;
    target.ivDiamond = null;
    target.tvBrand = null;
    target.tvJiameng = null;

    // Each listener is removed before the stored view is dropped. Otherwise the view would keep a
    // listener holding target, and a late click could still call onViewClicked on an unbound
    // fragment.
    ivAvarView.setOnClickListener(null);
    ivAvarView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvUnpayView.setOnClickListener(null);
    tvUnpayView = null;
    tvDeliveredView.setOnClickListener(null);
    tvDeliveredView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvJiamengView.setOnClickListener(null);
    tvJiamengView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvIncomeDetailView.setOnClickListener(null);
    tvIncomeDetailView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvCouponRuleView.setOnClickListener(null);
    tvCouponRuleView = null;
    tvPlatCustomServerView.setOnClickListener(null);
    tvPlatCustomServerView = null;
    tvPlatPhoneView.setOnClickListener(null);
    tvPlatPhoneView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAccountSafeView.setOnClickListener(null);
    tvAccountSafeView = null;
    tvTodayTaskView.setOnClickListener(null);
    tvTodayTaskView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    tvInvidenubcodeCopyView.setOnClickListener(null);
    tvInvidenubcodeCopyView = null;
    // The last click target, detached like the others. Every one of the 28 fields is nulled once,
    // so nothing here handles a view that is already null.
    tvAgentRechargeView.setOnClickListener(null);
    tvAgentRechargeView = null;
  }
}
