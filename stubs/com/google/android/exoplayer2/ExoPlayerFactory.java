// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer r2.8), written from its
// callers: makes the player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // Ignores the track selector, which ExoPlayer's factory hands to the player.
        return new SimpleExoPlayer(context);
    }
}
