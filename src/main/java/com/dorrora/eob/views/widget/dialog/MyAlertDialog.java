/*
 * Alert dialog whose left button is the positive action and right button the negative one, each
 * running its listener or dismissing when none is set. The protected constructor lets subclasses
 * supply their own layout with the same ids, and tvTitle and tvContent are protected so subclasses
 * can style them.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 提示框：左边为确定(setOnPositiveListener)，右边为取消(setOnNesitiveListener)。
 * isTwoButton为false时只有一个确定按钮。未设置监听的按钮点击后关闭弹窗。
 */
public class MyAlertDialog extends Dialog {
    protected TextView tvTitle;
    protected TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private View.OnClickListener positiveListener;
    private View.OnClickListener nesitiveListener;

    public MyAlertDialog(Context context, boolean isTwoButton) {
        // Uses the default dialog_my_alert layout.
        this(context, isTwoButton, R.layout.dialog_my_alert);
    }

    /** 布局需有 tv_title、tv_left、tv_right、view_line */
    protected MyAlertDialog(Context context, boolean isTwoButton, @LayoutRes int layoutRes) {
        super(context, R.style.MyDialogTheme);
        setContentView(layoutRes);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        // Single-button mode hides the right button and the divider, so only the left positive
        // button remains.
        if (!isTwoButton) {
            tvRight.setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(v -> {
            // A set listener replaces the dismissal, so it has to call dismiss to close the
            // dialog.
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (nesitiveListener != null) {
                nesitiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /** 内容的对齐方式 */
    public void setGravity(int gravity) {
        // Aligns only the content text, for example Gravity.CENTER; the window's position stays
        // the same.
        tvContent.setGravity(gravity);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Color resource id resolved through ContextCompat on each call.
     */
    public void setLeftColor(@ColorRes int color) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightColor(@ColorRes int color) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    /**
     * Passing null restores plain dismissal for the right button.
     */
    public void setOnNesitiveListener(View.OnClickListener listener) {
        this.nesitiveListener = listener;
    }
}
