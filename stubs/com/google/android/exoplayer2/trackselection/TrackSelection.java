// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer r2.8), written
// from its callers: the factory type handed to DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
