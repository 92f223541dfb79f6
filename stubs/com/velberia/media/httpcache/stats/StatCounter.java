// Stand-in for com.velberia.media.httpcache.stats.StatCounter (KSY media HTTP cache), written
// from its callers (KSYProxyService): the proxy's statistics module; this stand-in collects none.
package com.velberia.media.httpcache.stats;

import android.content.Context;

public class StatCounter {

    public StatCounter(Context context) {
    }
}
