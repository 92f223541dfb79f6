// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer r2.8),
// written from its callers: only passed to Player.EventListener.onTracksChanged.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
