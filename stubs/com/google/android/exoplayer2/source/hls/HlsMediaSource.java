// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource (ExoPlayer r2.8), written
// from its callers: an HLS (.m3u8) Uri, played by android.media.MediaPlayer like any other.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    private final Uri uri;

    private HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public static final class Factory {

        /**
         * The data source factory is dropped, while ExoPlayer loads the playlist and its segments
         * through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /** The handler and event listener (null at the only call) are not used. */
        public HlsMediaSource createMediaSource(Uri uri, Handler eventHandler, Object eventListener) {
            return new HlsMediaSource(uri);
        }
    }
}
