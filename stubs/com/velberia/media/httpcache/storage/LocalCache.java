// Stand-in for com.velberia.media.httpcache.storage.LocalCache (KSY media HTTP cache), written from
// its callers (ResponseWriter, ProxyCache): the cached bytes of one URL in a file, growing from the
// start, marked completed once the whole source is in.
package com.velberia.media.httpcache.storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LocalCache {

    private final File file;
    private boolean completed;
    private long completedTime;

    public LocalCache(File file) {
        this.file = file;
    }

    public synchronized long available() {
        return file.length();
    }

    /** Up to length bytes from offset; -1 past the end of a completed cache. */
    public synchronized int read(byte[] buffer, long offset, int length) throws IOException {
        if (offset >= file.length()) {
            return completed ? -1 : 0;
        }
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            in.seek(offset);
            return in.read(buffer, 0, length);
        } finally {
            in.close();
        }
    }

    public synchronized void append(byte[] data, int length) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        try {
            out.seek(out.length());
            out.write(data, 0, length);
        } finally {
            out.close();
        }
    }

    public synchronized void complete() {
        completed = true;
        completedTime = System.currentTimeMillis();
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    public synchronized long getCompletedTime() {
        return completedTime;
    }

    public synchronized void discard() {
        file.delete();
        completed = false;
    }
}
