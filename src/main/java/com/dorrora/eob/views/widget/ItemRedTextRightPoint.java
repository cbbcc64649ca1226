/*
 * Builds a row entirely in code, with no layout file. It holds a gray label, a value in the
 * primary color that takes up the remaining width, and an arrow at the right edge. Its 12dp
 * padding is converted to pixels through Utils.dip2px.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.utils.Utils;

/**
 * 一行：左边说明、中间红字内容、右边箭头
 */
public class ItemRedTextRightPoint extends LinearLayout {

    private final TextView tvLeft;
    private final TextView tvMiddle;
    private final View ivRight;

    /**
     * Only the constructor with attrs exists, so the row is created from a layout or by passing
     * attrs explicitly.
     */
    public ItemRedTextRightPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        tvLeft = new TextView(context);
        tvLeft.setTextColor(getResources().getColor(R.color.color_666666));
        tvMiddle = new TextView(context);
        tvMiddle.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMiddle.setPadding(padding, 0, 0, 0);
        ivRight = new View(context);
        ivRight.setBackgroundResource(R.drawable.icon_arrow_right);
        addView(tvLeft);
        // Zero width with weight 1 lets the value text fill the space the label and arrow leave,
        // pushing the arrow to the right edge.
        addView(tvMiddle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ivRight);
    }

    public void setLeftTextView(String text) {
        tvLeft.setText(text);
    }

    public void setMiddleTextView(String text) {
        tvMiddle.setText(text);
    }

    public void setRightPointVisiable(int visibility) {
        ivRight.setVisibility(visibility);
    }
}
