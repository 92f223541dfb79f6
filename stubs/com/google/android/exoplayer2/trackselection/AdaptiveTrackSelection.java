// Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer r2.8),
// written from its callers: audio has a single track, so there is nothing to adapt.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        /**
         * The bandwidth meter is dropped, while ExoPlayer's factory uses it to pick track
         * bitrates.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
