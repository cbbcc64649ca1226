package com.dorrora.eob.video;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放器的解码层。原本基于 ijkplayer，此处没有可用的 ijkplayer 包，
 * 所以由 JiaoZi 自带的系统 MediaPlayer 解码层播放(Robolectric 下的 MediaPlayer 不出画面)。
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
