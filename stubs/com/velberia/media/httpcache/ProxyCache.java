// Stand-in for com.velberia.media.httpcache.ProxyCache (KSY media HTTP cache), written from its
// subclass ResponseWriter: reads a URL's bytes through its local cache, first fetching from the
// remote source (and caching) whatever is not there yet.
package com.velberia.media.httpcache;

import com.velberia.media.httpcache.storage.LocalCache;

import java.io.IOException;

abstract class ProxyCache {

    private final RemoteSource source;
    private final LocalCache cache;
    private RemoteSource filler;
    protected volatile boolean completed;

    ProxyCache(ProxyConfig config, RemoteSource source, LocalCache cache) {
        this.source = source;
        this.cache = cache;
    }

    /** Up to length bytes from offset; -1 once the whole source has been read. */
    int read(byte[] buffer, long offset, int length) throws ProxyException {
        try {
            while (!cache.isCompleted() && cache.available() <= offset) {
                fetchMore();
            }
            return cache.read(buffer, offset, length);
        } catch (IOException e) {
            throw new ProxyException("cache read failed: " + source.getUrl(), e);
        }
    }

    /** A source without a known length is a live stream. */
    boolean isLive() {
        try {
            return source.length() < 0;
        } catch (ProxyException e) {
            return false;
        }
    }

    /** Called after count bytes were cached, position being the cached size. */
    protected void notifyCacheStatus(long position, int count) {
    }

    private void fetchMore() throws ProxyException, IOException {
        if (filler == null) {
            filler = new RemoteSource(source);
            filler.open(cache.available());
        }
        byte[] buffer = new byte[8192];
        int n = filler.read(buffer);
        if (n == -1) {
            filler.close();
            filler = null;
            cache.complete();
            completed = true;
            return;
        }
        cache.append(buffer, n);
        notifyCacheStatus(cache.available(), n);
    }
}
