// Stand-in for com.google.android.exoplayer2.upstream.BandwidthMeter (ExoPlayer r2.8), written from
// its callers: handed to AdaptiveTrackSelection.Factory.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
