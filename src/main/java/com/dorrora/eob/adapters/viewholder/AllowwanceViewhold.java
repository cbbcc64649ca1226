/*
 * Shows an allowance line: the available allowance amount, followed by either the amount already
 * deducted or the model's usage tip, depending on the saved flag.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.AllowanceInfoModel;
import com.dorrora.eob.utils.Tool;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_allowance_item)
public class AllowwanceViewhold extends RelativeLayout {

    @ViewById(R.id.tv_allow_describe)
    TextView tvAllowDes;

    @ViewById(R.id.tv_allow_money_des)
    TextView tvAllowMoneyDes;

    public AllowwanceViewhold(Context context) {
        super(context);
    }

    public AllowwanceViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllowwanceViewhold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(AllowanceInfoModel model, boolean saved) {
        tvAllowDes.setText("可用津贴额" + Tool.formatPrice(model.getCanuserLastBalanceMoney(), 2) + "元");
        if (saved) {
            // When saved, the deduction appears only if it is positive. Zero or less clears the
            // text, so a reused view does not keep an earlier amount.
            if (model.getBalanceCouponMeney() > 0)
                tvAllowMoneyDes.setText("已减" + Tool.formatPrice(model.getBalanceCouponMeney(), 2));
            else
                tvAllowMoneyDes.setText("");
        } else {
            // When not saved, the tip replaces any deduction text.
            tvAllowMoneyDes.setText(model.getUseTip());
        }
    }
}
