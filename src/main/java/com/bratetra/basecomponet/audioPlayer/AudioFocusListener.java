/*
 * Callback contract for reacting when audio focus is lost or regained.
 */
package com.bratetra.basecomponet.audioPlayer;

public interface AudioFocusListener {

    void onLostAudioFocus();

    void onGainedAudioFocus();

}
