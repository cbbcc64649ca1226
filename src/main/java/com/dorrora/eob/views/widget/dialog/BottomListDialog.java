/*
 * Bottom sheet dialog built in code: a vertical LinearLayout holds a centered head, a sub head
 * that stays hidden until it has text, and a scrollable body of rows. Callers add rows with addRow
 * or any view with addBody, and clearRows empties only the body, so the head and sub head stay
 * when the list is refilled.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.utils.Utils;

/**
 * 底部弹出的弹窗：标题、副标题和一行行文字(可点)，商品详情的优惠、服务、分享等弹窗用它
 */
public class BottomListDialog extends Dialog {

    private final TextView tvHead;
    private final TextView tvSubHead;
    private final LinearLayout body;

    public BottomListDialog(Context context, String head) {
        super(context, R.style.MyDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        // Head text is 17, sub head 13 and rows 14, each passed to setTextSize.
        tvHead = row(context, head, 17);
        tvHead.setGravity(Gravity.CENTER);
        root.addView(tvHead);
        tvSubHead = row(context, "", 13);
        tvSubHead.setVisibility(View.GONE);
        root.addView(tvSubHead);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // The body sits in a ScrollView so a long list scrolls instead of growing past the screen.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        root.addView(scroll);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setHead(String head) {
        tvHead.setText(head);
    }

    public void setSubHead(CharSequence subHead) {
        tvSubHead.setText(subHead);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the sub head.
        tvSubHead.setVisibility(TextUtils.isEmpty(subHead) ? View.GONE : View.VISIBLE);
    }

    /** 加一行，listener 为 null 时不可点 */
    public TextView addRow(CharSequence text, View.OnClickListener listener) {
        // Returns the row so the caller can style it further.
        TextView row = row(getContext(), text, 14);
        row.setOnClickListener(listener);
        addBody(row);
        return row;
    }

    /** 加一个控件 */
    public void addBody(View view) {
        body.addView(view);
    }

    public void clearRows() {
        body.removeAllViews();
    }

    private static TextView row(Context context, CharSequence text, int sp) {
        TextView tv = new TextView(context);
        // The same padding, 12 passed through Utils.dip2px, goes on all four sides of the head,
        // the sub head and every row.
        int padding = Utils.dip2px(context, 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(sp);
        tv.setTextColor(context.getResources().getColor(R.color.color_333333));
        tv.setText(text);
        return tv;
    }
}
