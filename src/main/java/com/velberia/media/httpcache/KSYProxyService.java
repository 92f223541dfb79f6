/*
 * Collects cache settings and listeners, then turns them into a single ProxyServer when
 * startServer is first called. Before that, setters only store fields and log listeners are
 * queued. startServer builds the server with either a file-count or a byte-size limit, then
 * replays the stored listeners and flags onto it. Later calls return without rebuilding, so
 * settings changed afterwards stay in the fields only.
 */
package com.velberia.media.httpcache;

import android.content.Context;

import com.velberia.media.httpcache.stats.OnLogEventListener;
import com.velberia.media.httpcache.stats.StatCounter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * KSYProxyService - multimedia HTTP proxy.
 *
 */
public class KSYProxyService  {

    /**
     * Each key is passed as the second argument to registerCacheStatusListener when startServer
     * replays these.
     */
    private HashMap<String, OnCacheStatusListener> onCacheStatusListeners = new HashMap<>();
    /**
     * Copy-on-write lists, so the loops in startServer iterate a fixed snapshot even if a listener
     * is added meanwhile.
     */
    private List<OnErrorListener> onErrorListeners = new CopyOnWriteArrayList<>();
    private List<OnLogEventListener> onLogEventListeners = new CopyOnWriteArrayList<>();

    private File cacheRoot;
    private long maxCacheSize;
    private boolean disableCache;
    private ProxyServer proxy;
    private int maxFilesCount;
    private long maxSingleFileSize;
    private StatCounter counter;
    private boolean enableStatModule;
    private boolean ignoreUrlSuffixParam;
    private Context mContext;

    /**
     * Create KSYProxyService that will handle all HTTP requests posted by player.
     *
     * @param context Context
     */
    public KSYProxyService(Context context) {
        this.cacheRoot = CachePaths.defaultCacheRoot(context);
        // 512 * 1024 * 1024 is 536,870,912, which is below Integer.MAX_VALUE, so the int product
        // does not overflow before it widens to long.
        this.maxCacheSize = 512 * 1024 * 1024; // default cache size: 512MB.
        // Zero means no file-count limit, which makes startServer use maxCacheSize instead.
        this.maxFilesCount = 0;
        this.disableCache = false;
        mContext = context.getApplicationContext();
        counter = new StatCounter(mContext);
        enableStatModule = true;
        ignoreUrlSuffixParam = false;
    }


    /**
     * 注册状态监听，获取各种内部状态
     *
     * @param listener OnLogEventListener
     */
    public void registerLogEventListener(OnLogEventListener listener) {
        // Before the server exists, the listener is queued for startServer to register; afterwards
        // it goes straight to the proxy.
        if (proxy == null) {
            onLogEventListeners.add(listener);
        } else {
            proxy.registerLogEventListener(listener);
        }
    }


    /**
     * change cache root directory.
     *
     * @param cacheRoot new cache root directory.
     */
    public void setCacheRoot(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * change max cache size
     *
     * @param size max cache in bytes
     */
    public void setMaxCacheSize(long size) {
        this.maxCacheSize = size;
        // Resetting the count makes the byte-size limit take effect over any earlier file-count
        // setting.
        this.maxFilesCount = 0;
    }


    /**
     * Start server
     */
    public void startServer() {

        if (proxy == null) {

            ProxyServer.Builder builder;
            // Only one limit reaches the builder: a nonzero file count wins, otherwise the byte
            // size is used.
            if (maxFilesCount != 0) {
                builder = new ProxyServer.Builder(mContext);
                builder.cacheRoot(cacheRoot);
                builder.maxFilesCount(maxFilesCount);
            } else {
                builder = new ProxyServer.Builder(mContext);
                builder.cacheRoot(cacheRoot);
                builder.maxCacheSize(maxCacheSize);
            }
            builder.ignoreUrlSuffixParam(ignoreUrlSuffixParam);
            proxy = builder.build();
            for (Map.Entry<String, OnCacheStatusListener> listener : onCacheStatusListeners.entrySet()) {
                proxy.registerCacheStatusListener(listener.getValue(), listener.getKey());
            }
            // A value of 0 or less leaves the proxy's own single-file setting as it is.
            if (maxSingleFileSize > 0) {
                proxy.setMaxSingleFileSize(maxSingleFileSize);
            }
            proxy.setDisableCache(disableCache);
            proxy.setStatCounter(counter);
            proxy.setEnableStatModule(enableStatModule);

            for (OnErrorListener listener : onErrorListeners) {
                proxy.registerErrorListener(listener);
            }

            for (OnLogEventListener listener : onLogEventListeners) {
                proxy.registerLogEventListener(listener);
            }

        }
    }



}
