// Stand-in for com.velberia.media.httpcache.CachePaths (KSY media HTTP cache), written from its callers
// (KSYProxyService): the default cache folder, under the app's cache directory.
package com.velberia.media.httpcache;

import android.content.Context;

import java.io.File;

class CachePaths {

    static File defaultCacheRoot(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "ksy-http-cache");
    }
}
