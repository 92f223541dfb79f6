// Stand-in for com.velberia.media.httpcache.ProxyRequest (KSY media HTTP cache), written from its
// callers (ResponseWriter): a player's request to the proxy: whether it asks for a range, and from
// which byte.
package com.velberia.media.httpcache;

class ProxyRequest {

    final String url;
    final boolean partial;
    final long offset;

    ProxyRequest(String url, boolean partial, long offset) {
        this.url = url;
        this.partial = partial;
        this.offset = offset;
    }
}
