/*
 * Serves one proxied HTTP request over a socket. respond writes a status line and headers, then
 * streams the body either from the local cache through the inherited read or from a new remote
 * connection opened at the requested offset. It records the time to first byte and the bytes sent,
 * which getSpeed turns into a bytes-per-second rate. setLimit and setDisableCache must be called
 * before respond, because useCache reads them to decide whether to discard the cache.
 */
package com.velberia.media.httpcache;

import android.text.TextUtils;
import android.util.Log;

import com.velberia.media.httpcache.storage.LocalCache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 响应缓存数据
 */

class ResponseWriter extends ProxyCache {

    /**
     * startTime is reset when streaming begins, and firstByteTime is set only once, on the first
     * chunk written.
     */
    private boolean firstByteSent;
    private long startTime;
    private int firstByteTime;

    private boolean disableCache;
    /**
     * Size cap on the remote resource; it applies only when hasLimit is true, which setLimit sets
     * for any nonzero value.
     */
    private long limit;
    private boolean hasLimit;
    private long bytesSent;

    private final RemoteSource remote;
    private final LocalCache localCache;
    private OnCacheStatusListener cacheStatusListener;
    private OnErrorListener errorListener;
    private StatListener statListener;
    public ResponseWriter(ProxyConfig proxy, RemoteSource request, LocalCache cache) {
        super(proxy, request, cache);
        this.remote = request;
        this.localCache = cache;
        this.limit = 0;
        this.hasLimit = false;
        this.disableCache = false;
        this.completed = false;

        this.bytesSent = 0;

        this.firstByteSent = false;
        this.startTime = System.currentTimeMillis();
        this.firstByteTime = 0;
    }

    /**
     * 根据本地缓存，进行响应
     */

    private void writeCached(OutputStream out, long offset) throws ProxyException, IOException {
        // read comes from ProxyCache and returns -1 at the end; offset advances by each count so
        // the next read continues where the last one stopped.
        byte[] buffer = new byte[8192];
        startTime = System.currentTimeMillis();

        while (true) {

            final int count = read(buffer, offset, buffer.length);

            if (count == -1) {
                break;
            }
            out.write(buffer, 0, count);
            //计算为向用户端发送数据的首字时间
            if (!firstByteSent) {
                firstByteTime = (int) (System.currentTimeMillis() - startTime);
                firstByteSent = true;
            }

            offset += count;
        }
        out.flush();
    }

    private boolean useCache(ProxyRequest request) throws ProxyException {
        long remoteSize = remote.length();
        // With caching off or a resource over the limit, the local data is discarded and this
        // cache is marked completed, so respond falls back to the remote server.
        if (disableCache
                || (hasLimit && remoteSize > limit)) {
            localCache.discard();
            completed = true;
            return false;
        } else {
            long available = localCache.available();
            // The cache is used when the remote size is unknown (0 or less), when the request is
            // not partial, or when the requested offset lies within the cached bytes. Example:
            // with 1,000 bytes cached, a range request at 800 reads the cache, while one at 1,500
            // goes remote.
            return remoteSize <= 0 || !request.partial || request.offset <= available;
        }
    }

    private String buildHeader(ProxyRequest request) throws IOException, ProxyException {
        String mime = remote.getMime();
        boolean mimeKnown = !TextUtils.isEmpty(mime);
        // A completed cache gives the exact length; otherwise the remote's reported length is
        // used, and a negative value leaves out both Content-Length and Content-Range.
        long length = localCache.isCompleted() ? localCache.available() : remote.length();
        boolean lengthKnown = length >= 0;
        // Example: a length of 1,000 and a partial request at offset 200 give status 206,
        // Content-Length 800 and Content-Range bytes 200-999/1000.
        long contentLength = request.partial ? length - request.offset : length;
        boolean addRange = lengthKnown && request.partial;

        return new StringBuilder()
                .append(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                .append("Accept-Ranges: bytes\n")
                .append(lengthKnown ? String.format("Content-Length: %d\n", contentLength) : "")
                .append(addRange ? String.format("Content-Range: bytes %d-%d/%d\n", request.offset, length - 1, length) : "")
                .append(mimeKnown ? String.format("Content-Type: %s\n", mime) : "")
                .append("\n") // headers end
                .toString();
    }

    public String getType(){
        return isLive() ? "live" : "vod";
    }

    public void setLimit(long limit) {
        // Zero is ignored, so passing 0 cannot clear a limit that is already set.
        if (limit != 0) {
            this.limit = limit;
            this.hasLimit = true;
        }
    }

    @Override
    protected void notifyCacheStatus(long position, int count) {
        if (statListener != null) {
            // The stat listener gets only the chunk count; the cache status listener also gets the
            // position.
            statListener.onStat(StatListener.CACHE_EVENT, remote.getUrl(), count);
        }
        if (cacheStatusListener != null) {
            cacheStatusListener.OnCacheStatus(remote.getUrl(), position, count);
        }
    }

    /**
     * 从远程源读取数据并写出
     * @param out 输出流
     * @param offset 请求的偏移
     * @throws ProxyException
     * @throws IOException
     */
    private void writeRemote(OutputStream out, long offset) throws ProxyException, IOException {

        // A new RemoteSource built from the shared one is opened at the offset and closed in
        // finally, even when a read or write throws.
        RemoteSource req = new RemoteSource(remote);
        try {
            req.open(offset);

            byte[] buf = new byte[8192];
            int read;
            startTime = System.currentTimeMillis();
            while ((read = req.read(buf)) != -1) {
                out.write(buf, 0, read);
                //计算为向用户端发送数据的首字时间
                if (!firstByteSent) {
                    firstByteTime = (int) (System.currentTimeMillis() - startTime);
                    firstByteSent = true;
                }
                bytesSent += read;
            }
            out.flush();
        } finally {
            req.close();
        }
    }

    private long elapsedMillis() {
        // The span ends at the cache's completion time once the cache is complete, otherwise at
        // the current time; negative spans clamp to 0.
        long endTime = localCache.isCompleted() ? localCache.getCompletedTime() : System.currentTimeMillis();
        long elapsed = endTime - startTime;
        return elapsed > 0 ? elapsed : 0;
    }


    public void setCacheStatusListener(OnCacheStatusListener cacheStatusListener) {
        this.cacheStatusListener = cacheStatusListener;
    }

    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStatListener(StatListener statListener) {
        this.statListener = statListener;
    }

    public void respond(ProxyRequest request, Socket sock) throws IOException, ProxyException {
        OutputStream out = new BufferedOutputStream(sock.getOutputStream());
        String responseHeader = buildHeader(request);

        Log.d("KSYHTTPCache", "response Header" + responseHeader);

        // Headers go as UTF-8 bytes into the same buffered stream as the body, which the write
        // methods flush at the end.
        out.write(responseHeader.getBytes("UTF-8"));

        long offset = request.offset;//确定请求的偏移

        if (useCache(request)) {//只有request请求在缓存内才会使用缓存
            Log.i("KSYHTTPCache", "======== using cache, response with data form local cache");
            writeCached(out, offset);
        } else {
            Log.i("KSYHTTPCache", "======= no caching, response with data from remote server");
            writeRemote(out, offset);
        }
    }

    public void setDisableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public long getTotalBytes() {

        // Sum of the bytes the shared remote source has read and the bytes writeRemote streamed to
        // the client.
        return remote.getBytesRead() + bytesSent;
    }

    /**
     * 获取首字时间
     *
     * @return 首字时间
     */
    public int getFirstByteTime() {
        return firstByteTime;
    }


    public double getSpeed() {
        long elapsedMillis = elapsedMillis();
        if (elapsedMillis > 0) {
            // Long division happens before widening to double, so the fraction is dropped.
            // Example: 500,000 bytes over 2,000 ms gives 250,000.0.
            return (1000 * getTotalBytes()) / elapsedMillis;
        }
        return 0;
    }
}
