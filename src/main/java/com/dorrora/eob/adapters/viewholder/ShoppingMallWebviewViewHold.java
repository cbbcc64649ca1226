/*
 * An empty LinearLayout subclass with the two standard view constructors, used as a full-row web
 * item distinct from product cells.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商城商品列表中整行显示的网页条目(列表间距按它单独处理)
 */
public class ShoppingMallWebviewViewHold extends LinearLayout {

    public ShoppingMallWebviewViewHold(Context context) {
        super(context);
    }

    public ShoppingMallWebviewViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
