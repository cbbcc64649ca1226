/*
 * Bottom list dialog that lists coupon texts for a product, one plain row each, under an optional
 * subheading.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * 商品详情优惠券图标的弹窗：这件商品可用的券
 */
public class PorductDetailCouponDialog extends BottomListDialog {

    public PorductDetailCouponDialog(Context context) {
        super(context, "优惠券");
    }

    public void setSubTitle(String tips) {
        setSubHead(tips);
    }

    public void setAdapterData(List<String> coupons) {
        // Existing rows are cleared first, so repeated calls replace the rows instead of appending
        // to them.
        clearRows();
        for (String coupon : coupons) {
            addRow(coupon, null);
        }
    }
}
