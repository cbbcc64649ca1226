/*
 * Coupon result dialog that reuses the dialog_html layout with a fixed title and count text; its
 * button only dismisses.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;

import java.util.List;

/**
 * 首页弹窗领券成功后，展示领到的优惠券
 */
public class HomeCustomCouponDialog extends Dialog {

    /**
     * A null list counts as 0 and a list of 3 shows 3 in the text; cancelable controls whether the
     * back key dismisses.
     */
    public HomeCustomCouponDialog(BaseActivity context, String type, List couponList, boolean cancelable) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_html);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_title)).setText("恭喜获得优惠券");
        ((TextView) findViewById(R.id.tv_content)).setText("共" + (couponList == null ? 0 : couponList.size()) + "张优惠券已放入您的账户");
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
