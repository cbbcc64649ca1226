/*
 * Connects WithdrawalActivity to its layout. It looks up nine views under a root view and stores
 * them in the activity's fields. It also wires the bank-select row and the withdraw button to the
 * activity's viewClick. unbind clears the fields, detaches both click listeners and drops the
 * activity reference. A second call to unbind throws.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class WithdrawalActivity_ViewBinding implements Unbinder {

    private WithdrawalActivity target;

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // The window's decor view is the root that all ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
        target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
        target.tvWithdrawRate = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_rate, "field 'tvWithdrawRate'", TextView.class);
        target.tvServerCharge = Utils.findRequiredViewAsType(source, R.id.tv_server_charge, "field 'tvServerCharge'", TextView.class);
        target.tvCominAccount = Utils.findRequiredViewAsType(source, R.id.tv_comin_account, "field 'tvCominAccount'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvBankNum'", TextView.class);
        // Both clickable views call the same viewClick, which chooses its action by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.rl_select_brand, "method 'viewClick'");
        rlSelectBrandView = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one, which
        // limits repeated submit or picker launches from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'viewClick'");
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so calling unbind again throws instead of clearing twice.
        this.target = null;

        target.mEaseCommonTitleBar = null;
        target.tvCanWithdraw = null;
        target.tvWithdrawRate = null;
        target.tvServerCharge = null;
        target.tvCominAccount = null;
        target.etMoney = null;
        target.mScrollView = null;
        target.tvBank = null;
        target.tvBankNum = null;

        // Detaching the listeners stops the views from calling into the unbound activity.
        rlSelectBrandView.setOnClickListener(null);
        rlSelectBrandView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
    }

    /**
     * Kept only so that unbind can detach the click listeners it set.
     */
    private View rlSelectBrandView;
    private View tvWithdrawView;
}
