// Stand-in for com.opensource.downloader.Downloader (an Android multi-thread downloader), written
// from its callers: download() fetches the URL into the save folder on the calling thread (one
// connection whatever the thread count), resuming a partial file with a Range request when asked,
// reporting progress to the listener; stop() ends it, and download() then throws.
package com.opensource.downloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    private final String downloadUrl;
    private final File saveFile;
    private final boolean resume;
    private volatile boolean stopped;

    /**
     * @param fileSaveDir the folder the file goes to
     * @param fileName    the file's name there; null takes the last segment of the URL's path
     * @param threadNum   connections asked for (one is used)
     * @param resume      continue a partial file instead of starting over
     */
    public Downloader(Context context, String downloadUrl, File fileSaveDir, String fileName, int threadNum,
                      boolean resume) {
        this.downloadUrl = downloadUrl;
        String name = fileName;
        if (name == null || name.isEmpty()) {
            name = Uri.parse(downloadUrl).getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "download_" + Integer.toHexString(downloadUrl.hashCode());
        }
        this.saveFile = new File(fileSaveDir, name);
        this.resume = resume;
    }

    public void stop() {
        stopped = true;
    }

    /** Returns when the whole file is saved; throws on a network error, a bad status or stop(). */
    public void download(DownloadListener listener) throws Exception {
        File dir = saveFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        long done = resume && saveFile.isFile() ? saveFile.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        if (done > 0) {
            conn.setRequestProperty("Range", "bytes=" + done + "-");
        }
        try {
            int code = conn.getResponseCode();
            if (code == 416 && done > 0) {
                // the saved part is already the whole file
                listener.onDownloadSize((int) done, (int) done);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + downloadUrl);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLength();
            long total = length < 0 ? -1 : done + length;
            RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
            InputStream in = conn.getInputStream();
            try {
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped) {
                        throw new IOException("download stopped: " + downloadUrl);
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onDownloadSize((int) done, (int) total);
                }
            } finally {
                in.close();
                out.close();
            }
            if (total >= 0 && done < total) {
                throw new IOException("download cut short: " + done + " of " + total);
            }
        } finally {
            conn.disconnect();
        }
    }
}
