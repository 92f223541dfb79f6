// Stand-in for com.velberia.media.httpcache.stats.OnLogEventListener (KSY media HTTP cache),
// written from its callers: receives the proxy's event log lines.
package com.velberia.media.httpcache.stats;

public interface OnLogEventListener {

    void onLogEvent(String log);
}
