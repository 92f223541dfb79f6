// Stand-in for com.velberia.media.httpcache.OnErrorListener (KSY media HTTP cache), written from its
// callers (KSYProxyService, ResponseWriter): told of a proxy error.
package com.velberia.media.httpcache;

public interface OnErrorListener {

    void OnError(int errCode);
}
