/*
 * Alert dialog whose content text can hold tappable link spans, with a setter that turns
 * back-press and outside-tap closing on or off together.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;

/**
 * 启动页的隐私政策提示框：内容可带可点击的链接
 */
public class MyAlertFlashDialog extends MyAlertDialog {

    public MyAlertFlashDialog(Context context, boolean isTwoButton) {
        super(context, isTwoButton);
        // LinkMovementMethod makes ClickableSpan ranges in the text respond to taps; without it,
        // links are drawn but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored press background that a tapped span would
        // otherwise show.
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /** 是否可以点返回键或外部关闭 */
    public void setCancleAble(boolean cancleAble) {
        setCancelable(cancleAble);
        setCanceledOnTouchOutside(cancleAble);
    }
}
