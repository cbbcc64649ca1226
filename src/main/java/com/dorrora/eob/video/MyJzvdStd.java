/*
 * JiaoZi standard player view that adds a close button in the top-end corner and passes
 * fullscreen, close and start-playback events to a VideoBtnClickListener, so the hosting page
 * decides how fullscreen is shown. When no listener is set, both buttons fall through to the base
 * onClick. The base constructors call init, so the close button exists once construction finishes.
 */
package com.dorrora.eob.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.utils.Utils;

import cn.jzvd.JzvdStd;

/**
 * JiaoZi 播放器：全屏按钮、右上角的退出全屏按钮和开始播放都交给 VideoBtnClickListener，
 * 由页面决定怎样全屏(如放进弹窗)
 */
public class MyJzvdStd extends JzvdStd {

    private ImageView ivCancleFullScreen;
    private VideoBtnClickListener videoBtnClickListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ivCancleFullScreen = new ImageView(context);
        // The button starts hidden and sends its clicks to this view's onClick.
        ivCancleFullScreen.setImageResource(R.drawable.ic_dialog_close);
        ivCancleFullScreen.setVisibility(GONE);
        ivCancleFullScreen.setOnClickListener(this);
        // A 40 dp square placed in the top-end corner through FrameLayout parameters.
        int size = Utils.dip2px(context, 40);
        addView(ivCancleFullScreen, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    public void setVideoBtnClickListener(VideoBtnClickListener listener) {
        videoBtnClickListener = listener;
    }

    /** 退出全屏按钮 */
    public void setCancleFullScreenImageVisiabe(int visibility) {
        ivCancleFullScreen.setVisibility(visibility);
    }

    /** 播放器自己的全屏按钮 */
    public void setMyFullscreenVisable(int visibility) {
        // fullscreenButton belongs to the JiaoZi base view.
        fullscreenButton.setVisibility(visibility);
    }

    /** 顶部控制栏下移 dp，让出上面盖着的标题栏 */
    public void setInsideToast(int dp) {
        // Sets only the top padding and sets the other three sides to 0.
        topContainer.setPadding(0, Utils.dip2px(getContext(), dp), 0, 0);
    }

    /** 没在播放时开始播放 */
    public void definStartVideo() {
        // Any state other than playing, including paused, starts playback again through
        // startVideo.
        if (state != STATE_PLAYING) {
            startVideo();
        }
    }

    @Override
    public void startVideo() {
        // The listener is told after the base class has started playback, so it sees the player
        // already started.
        super.startVideo();
        if (videoBtnClickListener != null) {
            videoBtnClickListener.startVideoListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The fullscreen button goes to the listener instead of the base fullscreen handling.
        if (videoBtnClickListener != null && v == fullscreenButton) {
            videoBtnClickListener.openFullScreenListener(this);
        } else if (videoBtnClickListener != null && v == ivCancleFullScreen) {
            videoBtnClickListener.setCancleFullScreemListener(this);
        } else {
            super.onClick(v);
        }
    }
}
