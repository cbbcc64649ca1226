/*
 * Callbacks that MyJzvdStd sends with itself as the argument: fullscreen pressed, close pressed,
 * and playback started.
 */
package com.dorrora.eob.video;

/**
 * 视频播放器按钮的回调：全屏、退出全屏、开始播放
 */
public interface VideoBtnClickListener {
    void openFullScreenListener(MyJzvdStd std);

    void setCancleFullScreemListener(MyJzvdStd std);

    void startVideoListener(MyJzvdStd std);
}
