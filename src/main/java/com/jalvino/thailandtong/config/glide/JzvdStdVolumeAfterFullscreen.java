/*
 * Keeps a video player silent except in fullscreen. After every entry into the playing state and
 * every screen mode change, applyVolume sets both channels to 1 in fullscreen and 0 otherwise.
 * curActivity is a static field shared by all instances and is not written here.
 */
package com.jalvino.thailandtong.config.glide;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器：在页面里静音播放，全屏后才有声音。
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    /**
     * 播放器所在的页面
     */
    public static Activity curActivity;

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Earlier calls do nothing while mediaInterface is null, so the volume is applied again
        // once playback starts.
        applyVolume();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        applyVolume();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        applyVolume();
    }

    /**
     * 以小窗样式（不带控制条）在页面里播放，静音；点全屏后才有声音。
     */
    public void startWindowTiny() {
        // Entering tiny mode is not fullscreen, so this always mutes when an engine exists.
        setScreenTiny();
        applyVolume();
    }

    private void applyVolume() {
        if (mediaInterface != null) {
            float volume = screen == SCREEN_FULLSCREEN ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}
