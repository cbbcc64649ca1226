/*
 * Bottom list dialog that turns a list of promotion models into tappable rows and routes each tap
 * to PreferentialDialogClickListener with the model and its position. It keeps its own copy of the
 * models. The two update methods change that copy and then rebuild every row through updateData.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;

import com.dorrora.eob.interfaces.PreferentialDialogClickListener;
import com.dorrora.eob.models.PreferentialDialogModel;
import com.dorrora.eob.network.models.responses.CouponSimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的优惠弹窗：活动(点看详情)、可用券(点领取)、新人红包入口、可领券与已领券
 */
public class PreferentialDialog extends BottomListDialog {

    /**
     * Dialog-owned copy of the models; its indexes are the position values passed to the listener
     * and expected by the update methods.
     */
    private final List<PreferentialDialogModel> list = new ArrayList<>();
    private final PreferentialDialogClickListener listener;

    public PreferentialDialog(Context context, List<PreferentialDialogModel> list, PreferentialDialogClickListener listener) {
        super(context, "优惠");
        this.listener = listener;
        updateData(list);
    }

    /**
     * Rebuilds all rows from data. A coupon-list model expands to one row per coupon, so row order
     * and position differ: for [activity, coupon list of 2, receivable coupon] there are four
     * rows, and the receivable row reports position 2.
     */
    public void updateData(List<PreferentialDialogModel> data) {
        // Because the list is cleared before copying, data must not be this same list object; the
        // update methods pass a fresh copy for that reason.
        list.clear();
        list.addAll(data);
        clearRows();
        for (int i = 0; i < list.size(); i++) {
            // Captured in each iteration so that every row's click reports its own model index.
            final int position = i;
            PreferentialDialogModel item = list.get(i);
            if (item instanceof PreferentialDialogModel.ActivityBean) {
                PreferentialDialogModel.ActivityBean activity = (PreferentialDialogModel.ActivityBean) item;
                addRow("促销  " + activity.getPreferentialTypeDesc() + "  " + activity.getPreferentialInfo() + "  查看详情",
                        v -> listener.seeDetail(item));
            } else if (item instanceof PreferentialDialogModel.PreferentialCouponList) {
                // Each coupon row carries both the model position and the coupon index, the same
                // pair that updateActivityCouponIsReceived takes.
                List<CouponSimpleView> coupons = ((PreferentialDialogModel.PreferentialCouponList) item).getPreferentialCouponList();
                for (int j = 0; j < coupons.size(); j++) {
                    final int index = j;
                    CouponSimpleView coupon = coupons.get(j);
                    addRow((coupon.isReceived() ? "已领取  " : "领取  ") + coupon.getName(),
                            v -> listener.setCouponClickListener(coupon, position, index));
                }
            } else if (item instanceof PreferentialDialogModel.ReceiveAbleCoupon) {
                addRow("领取  " + ((PreferentialDialogModel.ReceiveAbleCoupon) item).getReceiveAbleCoupon().getName(),
                        v -> listener.setCouponListClickListener(item, position));
            } else if (item instanceof PreferentialDialogModel.ReceivedCoupon) {
                addRow("已领取  " + ((PreferentialDialogModel.ReceivedCoupon) item).getReceivedCoupon().getName(),
                        v -> listener.setCouponListClickListener(item, position));
            } else {
                // Any other model type is treated as the new-user red bag entry, with its text
                // taken from getRedReceiveContent.
                addRow(item.getRedReceiveContent(), v -> listener.getNewBag(item, position));
            }
        }
    }

    /** 可用券一行里第 couponIndex 张已领 */
    public void updateActivityCouponIsReceived(int position, int couponIndex) {
        ((PreferentialDialogModel.PreferentialCouponList) list.get(position)).getPreferentialCouponList().get(couponIndex).setReceived(true);
        // The model at position must be a coupon list, or the cast throws. The coupon is marked in
        // place, then all rows are rebuilt so it shows the received label.
        updateData(new ArrayList<>(list));
    }

    /** 第 position 行的可领券已领 */
    public void updateCouponIsReceived(int position) {
        // Only a receivable coupon is converted; any other model at position is left as it is and
        // no rebuild happens.
        if (list.get(position) instanceof PreferentialDialogModel.ReceiveAbleCoupon) {
            PreferentialDialogModel.ReceivedCoupon received = new PreferentialDialogModel.ReceivedCoupon();
            received.setReceivedCoupon(((PreferentialDialogModel.ReceiveAbleCoupon) list.get(position)).getReceiveAbleCoupon());
            // Swapping in a ReceivedCoupon that holds the same coupon keeps the list length, so
            // the other positions stay valid.
            list.set(position, received);
            updateData(new ArrayList<>(list));
        }
    }
}
