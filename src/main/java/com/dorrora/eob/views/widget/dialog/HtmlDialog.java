/*
 * Dialog on dialog_html with a title, an HTML body and one button that runs the listener from
 * setOnPositiveListener, or dismisses when none is set.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 显示html内容(如商品参数)的弹窗
 */
public class HtmlDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private View.OnClickListener positiveListener;

    public HtmlDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_html);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // A set listener replaces the dismissal, so it has to close the dialog itself.
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String html) {
        // Null becomes empty text; otherwise Html.fromHtml turns the markup into styled text, so
        // bold tags show as bold.
        tvContent.setText(html == null ? "" : Html.fromHtml(html));
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
