/*
 * Reports the music stream volume as a fraction of that stream's maximum, read fresh from the
 * system AudioManager on each call.
 */
package com.zennovex.peng.presenter.user;

import android.content.Context;
import android.media.AudioManager;

import com.bratetra.basecomponet.common.utils.data.XLog;

public class MyAudioManager {

    private Context mContext;

    public MyAudioManager(Context context){
        mContext = context;
    }

    public double getCurrentVolume(){
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Both values are cast to double so the division is not integer division: 7 of 15 gives
        // about 0.467 rather than 0.
        double currentvo = (double)currentVolume/(double)maxVolume;

        XLog.i("ycc","currentvo=="+maxVolume+"###"+currentVolume+"###"+currentvo);

        return currentvo;
    }

}
