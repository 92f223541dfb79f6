/*
 * Serializable wrapper holding a list of FmAudioItemBean objects, reachable through the public
 * field or its getter and setter.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmAudioItemBeans implements Serializable {

    public List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();

    public List<FmAudioItemBean> getFmAudioItemBeens() {
        return fmAudioItemBeens;
    }

    public void setFmAudioItemBeens(List<FmAudioItemBean> fmAudioItemBeens) {
        // Stores the caller's list reference rather than a copy, so later edits to that list show
        // here; passing null replaces the initial empty list.
        this.fmAudioItemBeens = fmAudioItemBeens;
    }
}
