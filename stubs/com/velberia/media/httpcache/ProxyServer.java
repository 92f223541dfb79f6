// Stand-in for com.velberia.media.httpcache.ProxyServer (KSY media HTTP cache), written from its
// callers (KSYProxyService): holds the cache settings and listeners of the proxy. The app never
// asks this proxy for a URL to play (nothing routes a player through it), so the stand-in opens
// no listening socket.
package com.velberia.media.httpcache;

import android.content.Context;

import com.velberia.media.httpcache.stats.OnLogEventListener;
import com.velberia.media.httpcache.stats.StatCounter;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class ProxyServer {

    private final ProxyConfig config;
    private final Map<String, OnCacheStatusListener> cacheStatusListeners = new ConcurrentHashMap<>();
    private final List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<OnLogEventListener> logEventListeners = new CopyOnWriteArrayList<>();
    private long maxSingleFileSize;
    private boolean disableCache;
    private StatCounter statCounter;
    private boolean enableStatModule;

    private ProxyServer(ProxyConfig config) {
        this.config = config;
    }

    void registerCacheStatusListener(OnCacheStatusListener listener, String url) {
        cacheStatusListeners.put(url, listener);
    }

    void registerErrorListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    void registerLogEventListener(OnLogEventListener listener) {
        logEventListeners.add(listener);
    }

    void setMaxSingleFileSize(long maxSingleFileSize) {
        this.maxSingleFileSize = maxSingleFileSize;
    }

    void setDisableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    void setStatCounter(StatCounter statCounter) {
        this.statCounter = statCounter;
    }

    void setEnableStatModule(boolean enableStatModule) {
        this.enableStatModule = enableStatModule;
    }

    static class Builder {
        private File cacheRoot;
        private long maxCacheSize;
        private int maxFilesCount;
        private boolean ignoreUrlSuffixParam;

        Builder(Context context) {
            this.cacheRoot = CachePaths.defaultCacheRoot(context);
        }

        Builder cacheRoot(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        Builder maxFilesCount(int maxFilesCount) {
            this.maxFilesCount = maxFilesCount;
            return this;
        }

        Builder ignoreUrlSuffixParam(boolean ignoreUrlSuffixParam) {
            this.ignoreUrlSuffixParam = ignoreUrlSuffixParam;
            return this;
        }

        ProxyServer build() {
            return new ProxyServer(new ProxyConfig(cacheRoot, maxCacheSize, maxFilesCount, ignoreUrlSuffixParam));
        }
    }
}
