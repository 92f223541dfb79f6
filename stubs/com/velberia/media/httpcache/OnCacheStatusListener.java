// Stand-in for com.velberia.media.httpcache.OnCacheStatusListener (KSY media HTTP cache), written from
// its callers (ResponseWriter): told how much of a URL is cached (position, bytes just cached).
package com.velberia.media.httpcache;

public interface OnCacheStatusListener {

    void OnCacheStatus(String url, long position, int count);
}
