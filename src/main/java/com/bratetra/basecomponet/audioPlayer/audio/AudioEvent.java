/*
 * A mutable event carrying a player state code and the audio it refers to. The PLAY_ constants are
 * the allowed codes.
 */
package com.bratetra.basecomponet.audioPlayer.audio;

import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;

/**
 * Player state posted by AudioService: code is one of the PLAY_ values, explainAudioBean the audio it is about.
 */
public class AudioEvent {
    /**
     * A new event holds 0 until setCode runs, which reads as PLAY_LOADING.
     */
    private int code;
    private ExplainAudioBean explainAudioBean;
    public static final int PLAY_LOADING = 0;
    public static final int PLAY_PLAYING = 1;
    public static final int PLAY_PAUSE = 2;
    public static final int PLAY_END = 3;
    public static final int PLAY_ERROR = 4;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExplainAudioBean getExplainAudioBean() {
        return explainAudioBean;
    }

    public void setExplainAudioBean(ExplainAudioBean explainAudioBean) {
        this.explainAudioBean = explainAudioBean;
    }
}
