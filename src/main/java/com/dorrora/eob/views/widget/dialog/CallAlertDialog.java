/*
 * Phone call prompt inflated from dialog_call_alert with a title, content, sub content and two
 * buttons. The left button always dismisses; the right one calls the listener from
 * setOnPositiveListener, or dismisses when none is set. The styling setters each change only the
 * matching TextView.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 拨打电话的提示框：内容为电话号码，副内容为服务时间；左边为取消，右边为拨打(setOnPositiveListener)
 */
public class CallAlertDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSubContent;
    private TextView tvLeft;
    private TextView tvRight;
    private View.OnClickListener positiveListener;

    public CallAlertDialog(Context context, boolean isTwoButton) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_call_alert);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvSubContent = findViewById(R.id.tv_sub_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        // A one-button dialog hides the left cancel button and the divider, leaving only the right
        // action.
        if (!isTwoButton) {
            tvLeft.setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(v -> dismiss());
        tvRight.setOnClickListener(v -> {
            if (positiveListener != null) {
                // The dialog stays open after the listener runs; the listener has to call dismiss
                // if it wants the dialog closed.
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** 标题字体样式，如 Typeface.NORMAL */
    public void setTitleStyle(int style) {
        // Typeface.defaultFromStyle picks the default font in that style, for example
        // Typeface.BOLD.
        tvTitle.setTypeface(Typeface.defaultFromStyle(style));
    }

    /** 标题四周的图标(需已设置bounds)及图标与文字的间距(px) */
    public void setTitleDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom, int padding) {
        tvTitle.setCompoundDrawables(left, top, right, bottom);
        tvTitle.setCompoundDrawablePadding(padding);
    }

    /** 标题字号(sp) */
    public void setTitleTextSize(int size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setSubContent(String subContent) {
        tvSubContent.setText(subContent);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Takes a color resource id, which ContextCompat resolves on each call.
     */
    public void setLeftColor(@ColorRes int color) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightColor(@ColorRes int color) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * A null listener brings back plain dismissal on the right button.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
