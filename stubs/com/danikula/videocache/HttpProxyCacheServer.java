// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache), written from its
// callers: the video players ask it for the address to play a URL from. This stand-in runs no
// local caching proxy: the address is the URL itself, so videos stream straight from the network.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
