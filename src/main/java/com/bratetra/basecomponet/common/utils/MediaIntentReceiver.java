/*
 * Receives media-button broadcasts and turns each key press into an AudioService start request.
 * The request carries a "playAction" extra of "toggle", "next" or "pre" and a from-media-button
 * flag. Keys that fit no case are ignored and no service is started.
 */
package com.bratetra.basecomponet.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bratetra.basecomponet.audioPlayer.AudioService;

/**
 * Headset/media buttons: play-pause toggles the current audio, next and previous move in the
 * list; each goes to AudioService as a play action.
 */
public class MediaIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action that reaches this receiver is ignored.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press sends both ACTION_DOWN and ACTION_UP; acting on down only makes each press count
        // once rather than toggling twice.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        String playAction;
        switch (event.getKeyCode()) {
            // Headset hook, play/pause, play and pause all map to "toggle", so a plain play or
            // pause key toggles the current state and does not force it.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                playAction = "toggle";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                playAction = "next";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playAction = "pre";
                break;
            default:
                return;
        }
        // startService delivers the extras to the service's start handling, which receives the
        // play action and the from-media-button flag.
        Intent service = new Intent(context, AudioService.class);
        service.putExtra("playAction", playAction);
        service.putExtra(AudioService.KEY_FROM_MEDIA_BUTTON, true);
        context.startService(service);
    }
}
