// Stand-in for com.velberia.media.httpcache.StatListener (KSY media HTTP cache), written from its
// callers (ResponseWriter): receives statistics events for a URL.
package com.velberia.media.httpcache;

interface StatListener {

    int CACHE_EVENT = 1;

    void onStat(int event, String url, int value);
}
