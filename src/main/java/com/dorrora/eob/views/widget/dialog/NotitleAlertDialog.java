/*
 * Single-button alert with only a content text; a confirm tap goes to the caller's listener or,
 * when none is set, closes the dialog.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;

/**
 * 无标题、单个确定按钮的提示框
 */
public class NotitleAlertDialog extends Dialog {
    private TextView tvContent;
    private View.OnClickListener positiveListener;

    public NotitleAlertDialog(BaseActivity activity) {
        super(activity, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_notitle_alert);
        tvContent = findViewById(R.id.tv_content);
        // Once a positive listener is set, tapping confirm no longer dismisses; that listener has
        // to call dismiss itself if the dialog should close.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
