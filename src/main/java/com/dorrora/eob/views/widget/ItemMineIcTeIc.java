/*
 * Inflates an order entry with an icon, a label and a count badge, and hides the badge whenever
 * the count is not positive.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 我的页订单入口：图标、文字和右上角的数量角标（0 不显示）
 */
public class ItemMineIcTeIc extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvText;
    private TextView tvCicle;

    public ItemMineIcTeIc(Context context) {
        this(context, null);
    }

    public ItemMineIcTeIc(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_mine_ic_te_ic, this);
        ivIcon = findViewById(R.id.iv_item_icon);
        tvText = findViewById(R.id.tv_item_text);
        tvCicle = findViewById(R.id.tv_item_cicle);
    }

    public void setIcon(int resId) {
        // Takes a drawable resource id.
        ivIcon.setImageResource(resId);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setCicleText(int count) {
        // Example: 150 shows 99+ and 7 shows 7. A count of 0 or below hides the badge, though its
        // text is still set.
        tvCicle.setText(count > 99 ? "99+" : String.valueOf(count));
        tvCicle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
