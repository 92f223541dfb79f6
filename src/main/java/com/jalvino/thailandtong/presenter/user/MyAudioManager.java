/*
 * Reports the media stream volume as a fraction of its maximum, reading both values from the
 * system AudioManager on every call.
 */
package com.jalvino.thailandtong.presenter.user;

import android.content.Context;
import android.media.AudioManager;

import com.bratetra.basecomponet.common.utils.data.XLog;

/**
 * 音量控制
 */

public class MyAudioManager {
    private Context mContext;

    public MyAudioManager(Context mContext) {
        this.mContext = mContext;
    }


    public double getCurrentVolume() {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量
        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前音量

        // Both values are cast to double so the division keeps the fraction; for example, 7 of 15
        // gives about 0.467 instead of the integer result 0.
        double currentVolume = (double) streamVolume / (double) streamMaxVolume;
        XLog.i("ycc", "currentvo==" + streamMaxVolume + "###" + streamVolume + "###" + currentVolume);
        return currentVolume;
    }
}
