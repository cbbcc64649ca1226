package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 内容为网页(html)的提示框：左边为确定，右边为取消
 */
public class MyAlertWebviewDialog extends Dialog {
    private TextView tvTitle;
    private WebView wvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private View.OnClickListener positiveListener;
    private View.OnClickListener nesitiveListener;

    public MyAlertWebviewDialog(Context context, boolean isTwoButton) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_my_alert_webview);
        tvTitle = findViewById(R.id.tv_title);
        wvContent = findViewById(R.id.wv_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        if (!isTwoButton) {
            tvRight.setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(v -> {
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
        wvContent.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setLeftColor(@ColorRes int color) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightColor(@ColorRes int color) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setOnNesitiveListener(View.OnClickListener listener) {
        this.nesitiveListener = listener;
    }
}
