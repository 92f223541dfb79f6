// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer r2.8),
// written from its callers: handed to ExoPlayerFactory; MediaPlayer picks the track itself.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * The factory is dropped, while ExoPlayer uses it for adaptive selections.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
