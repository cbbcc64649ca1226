/*
 * Popup ad dialog on dialog_main_custom that loads the response's picture into the ad view; both
 * click actions come from the caller.
 */
package com.dorrora.eob.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.IndexPopupAdsItemResponse;
import com.dorrora.eob.utils.ImageLoader;

/**
 * 首页弹窗广告：点击广告图跳转，点击关闭按钮关闭
 */
public class MainCustomDialog extends Dialog {

    private ImageView ivAd;
    private View ivClose;

    public MainCustomDialog(Context context, IndexPopupAdsItemResponse response) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_main_custom);
        // Not cancelable, so the back key does not close it; only a close listener that calls
        // dismiss can.
        setCancelable(false);
        ivAd = findViewById(R.id.iv_ad);
        ivClose = findViewById(R.id.iv_close);
        // response has to be non-null, since getPic is called at once.
        ImageLoader.loadImage(response.getPic(), ivAd);
    }

    /**
     * Until a listener is set, taps on the ad image or the close button do nothing.
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        ivAd.setOnClickListener(listener);
    }

    public void setNegtiveClistenerClistener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}
