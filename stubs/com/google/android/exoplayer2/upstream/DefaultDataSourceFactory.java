// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (ExoPlayer r2.8),
// written from its callers: MediaPlayer reads file and http Uris itself.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Context and user agent are dropped, while ExoPlayer's factory sends the agent on http
     * requests.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
