// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer r2.8), written from its
// callers: the factory type handed to the media source factories.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
