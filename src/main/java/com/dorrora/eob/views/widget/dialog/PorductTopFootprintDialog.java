/*
 * Bottom list dialog with a single row stating that the given product id was recorded.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;

/**
 * 商品详情顶部的足迹提示(本商品已记入浏览足迹)
 */
public class PorductTopFootprintDialog extends BottomListDialog {

    public PorductTopFootprintDialog(Context context, String productId) {
        super(context, "我的足迹");
        addRow("已记入浏览足迹：商品 " + productId, null);
    }
}
