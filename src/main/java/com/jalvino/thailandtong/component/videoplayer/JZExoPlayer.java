/*
 * Adds only constructors to JZMediaSystem, passing the owning Jzvd, or null, straight to the
 * library's system playback engine.
 */
package com.jalvino.thailandtong.component.videoplayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频播放器的播放内核。ExoPlayer 在这里没有（stubs/ 里的 ExoPlayer 也是借
 * android.media.MediaPlayer 播放），所以直接用播放器库自带的系统播放内核。
 */
public class JZExoPlayer extends JZMediaSystem {

    /**
     * 只用来告诉 Jzvd.setMediaInterface 用哪种播放内核；每个播放器再用下面的构造器建自己的。
     */
    public JZExoPlayer() {
        super(null);
    }

    public JZExoPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
