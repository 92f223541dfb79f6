// Stand-in for com.google.android.exoplayer2.ExoPlayer (ExoPlayer r2.8), written from its callers: a
// Player that plays a MediaSource.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource);
}
