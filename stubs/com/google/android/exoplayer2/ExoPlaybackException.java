// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer r2.8), written from its
// callers: the error handed to Player.EventListener.onPlayerError.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
