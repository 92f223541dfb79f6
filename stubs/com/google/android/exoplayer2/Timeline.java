// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer r2.8), written from its callers:
// only passed to Player.EventListener.onTimelineChanged.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
