/*
 * Dialog that only shows a text message, with setters for its background drawable and text color.
 * The caller picks the theme and decides when it shows and closes.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 只显示一段文字的提示框(如"支付成功")
 */
public class ToastDialog extends Dialog {
    private TextView tvContent;

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_toast);
        tvContent = findViewById(R.id.tv_content);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setBackGroundColor(@DrawableRes int drawableRes) {
        // Despite the method name, this takes a drawable resource and applies it to the layout's
        // background container.
        findViewById(R.id.ll_toast_bg).setBackgroundResource(drawableRes);
    }

    public void setTextColor(@ColorRes int color) {
        // The color resource id is resolved to an actual color through the dialog's context.
        tvContent.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
