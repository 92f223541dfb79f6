package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The play list handed to AudioService with the start intent.
 */
public class PlayingAudioList implements Serializable {
    /**
     * Null until setAudioPlayList runs. The setter keeps the caller's list object itself, so later
     * changes to that list show here.
     */
    private List<PlayingAudioBean> audioPlayList;

    public List<PlayingAudioBean> getAudioPlayList() {
        return audioPlayList;
    }

    public void setAudioPlayList(List<PlayingAudioBean> audioPlayList) {
        this.audioPlayList = audioPlayList;
    }
}
