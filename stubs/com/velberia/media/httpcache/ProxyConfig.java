// Stand-in for com.velberia.media.httpcache.ProxyConfig (KSY media HTTP cache), written from its callers
// (ProxyServer.Builder, ResponseWriter): where the cache lives and how large it may grow.
package com.velberia.media.httpcache;

import java.io.File;

class ProxyConfig {

    final File cacheRoot;
    final long maxCacheSize;
    final int maxFilesCount;
    final boolean ignoreUrlSuffixParam;

    ProxyConfig(File cacheRoot, long maxCacheSize, int maxFilesCount, boolean ignoreUrlSuffixParam) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
        this.maxFilesCount = maxFilesCount;
        this.ignoreUrlSuffixParam = ignoreUrlSuffixParam;
    }
}
