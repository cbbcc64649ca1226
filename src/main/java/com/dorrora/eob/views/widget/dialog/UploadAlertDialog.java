/*
 * Update prompt with release notes or a single centered message, an optional download progress
 * bar, one action button and a close icon. The button and the icon both dismiss by default.
 * Setting their listeners replaces that default, so the new listener has to dismiss when needed.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 版本更新提示框：更新说明、下载进度、一个按钮(setOnPositiveListener)，右上角关闭(setNegTiveListener)
 */
public class UploadAlertDialog extends Dialog {
    private ImageView ivCancel;
    private TextView tvContent;
    private TextView tvContentNew;
    private SeekBar seekBar;
    private TextView tvLeft;
    private View.OnClickListener positiveListener;

    /**
     * @param isTwoButton 调用处都传false，只有一个按钮
     */
    public UploadAlertDialog(Context context, boolean isTwoButton) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_upload_alert);
        ivCancel = findViewById(R.id.iv_cancel);
        tvContent = findViewById(R.id.tv_content);
        tvContentNew = findViewById(R.id.tv_content_new);
        seekBar = findViewById(R.id.seekbar);
        tvLeft = findViewById(R.id.tv_left);
        // When a positive listener is set, it runs instead of dismiss, so the dialog can stay open
        // while progress is shown.
        tvLeft.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            } else {
                dismiss();
            }
        });
        ivCancel.setOnClickListener(v -> dismiss());
    }

    /** 更新说明 */
    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /** 居中的单行提示(如已是最新版本)，替代更新说明 */
    public void setContentNew(String content) {
        // Switching to the single-line message hides the notes, and no method here shows them
        // again.
        tvContent.setVisibility(View.GONE);
        tvContentNew.setVisibility(View.VISIBLE);
        tvContentNew.setText(content);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public ImageView getIvCancel() {
        return ivCancel;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    /** 右上角关闭 */
    public void setNegTiveListener(View.OnClickListener listener) {
        // This replaces the default dismiss on the close icon.
        ivCancel.setOnClickListener(listener);
    }

    /** 下载进度(0-100)，有进度时显示进度条 */
    public void setProgress(int progress) {
        // Each call makes the bar visible before setting the progress, so the first progress
        // update reveals it.
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(progress);
    }

    /**
     * Takes a View visibility constant, such as View.GONE, to hide the bar again.
     */
    public void setSeekBarVisiable(int visibility) {
        seekBar.setVisibility(visibility);
    }
}
