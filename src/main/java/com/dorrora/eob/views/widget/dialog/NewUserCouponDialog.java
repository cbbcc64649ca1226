/*
 * Bottom list dialog with one plain row for each received new-user coupon name, followed by a row
 * that closes it.
 */
package com.dorrora.eob.views.widget.dialog;

import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.network.models.responses.NewUserCoupon;

import java.util.List;

/**
 * 新人券大礼包：列出刚领到的券，点"知道了"关闭
 *
 * @param type    领取类型，"2" 为商品详情里领取
 * @param canUse  券已到账可用
 */
public class NewUserCouponDialog extends BottomListDialog {

    public NewUserCouponDialog(BaseActivity activity, String type, List<NewUserCoupon> coupons, boolean canUse) {
        super(activity, "新人大礼包");
        // When canUse is false, the subheading is set to an empty string.
        setSubHead(canUse ? "优惠券已放入您的账户" : "");
        // A null coupons list throws here; an empty list leaves only the closing row.
        for (NewUserCoupon coupon : coupons) {
            addRow(coupon.getName(), null);
        }
        addRow("知道了", v -> dismiss());
    }
}
