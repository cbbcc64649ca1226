/*
 * Alert dialog that renders its content as HTML in a WebView, using its own layout instead of the
 * parent's default.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.dorrora.eob.R;

/**
 * 内容为网页(html)的提示框：左边为确定，右边为取消
 */
public class MyAlertWebviewDialog extends MyAlertDialog {
    private WebView wvContent;

    public MyAlertWebviewDialog(Context context, boolean isTwoButton) {
        super(context, isTwoButton, R.layout.dialog_my_alert_webview);
        wvContent = findViewById(R.id.wv_content);
    }

    @Override
    public void setContent(String content) {
        // A null content is replaced by an empty string, so the WebView shows a blank page.
        wvContent.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }
}
