// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer r2.8), written from its
// callers: the media a player is prepared with (here: its Uri).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /**
     * ExoPlayer's MediaSource has no such method; the player in this stub reads only this Uri.
     */
    Uri getUri();
}
