/*
 * Stores each entry as a file named by the key's hash code. Each file holds an 8-byte save time in
 * milliseconds, then a 4-byte lifetime in seconds, then the payload bytes. The put methods turn a
 * Serializable (Java serialization) or a Bitmap (PNG) into bytes and pass them to write, which
 * then trims the directory. The getAs methods go through read, which deletes an expired file
 * before anything is decoded. write, read and trim run under the instance lock, but remove does
 * not. Every error is printed and becomes a no-op or a null result.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：每个 key 一个文件，放在 MyApplication 初始化时给出的目录下。
 * 每个文件先写保存时刻和有效秒数，过期的条目在读取时删除。
 * get() 返回 get(File, long, int) 建好的那个实例。
 */
public class ACache {

    /**
     * Replaced on every call of get(File, long, int); get() returns null until the first such
     * call.
     */
    private static ACache instance;

    private final File cacheDir;
    /**
     * Limits on total bytes and file count in cacheDir, enforced by trim after each write.
     */
    private final long maxSize;
    private final int maxCount;

    private ACache(File cacheDir, long maxSize, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(File cacheDir, long maxSize, int maxCount) {
        instance = new ACache(cacheDir, maxSize, maxCount);
        return instance;
    }

    public static synchronized ACache get() {
        return instance;
    }

    /**
     * Two keys with the same hashCode map to one file, so a put for one replaces the entry of the
     * other.
     */
    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存对象，saveTime 为有效时间（秒）
     */
    public void put(String key, Serializable value, int saveTime) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Bitmap value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the stored bytes keep every
        // pixel.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new java.io.ByteArrayInputStream(data));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        try {
            // Opening the stream truncates any earlier file for the key, so a second put also
            // resets its save time and lifetime.
            java.io.DataOutputStream out = new java.io.DataOutputStream(new FileOutputStream(file(key)));
            out.writeLong(System.currentTimeMillis());
            out.writeInt(saveTime);
            out.write(data);
            out.close();
            // Trimming after the write counts the new file toward both limits.
            trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            java.io.DataInputStream in = new java.io.DataInputStream(new FileInputStream(f));
            long savedAt = in.readLong();
            int saveTime = in.readInt();
            // The payload length is the file length minus the 12-byte header (8 for the long, 4
            // for the int); a 112-byte file yields 100 bytes.
            byte[] data = new byte[(int) f.length() - 12];
            in.readFully(data);
            in.close();
            // A lifetime of 0 or less never expires. Example: saved at t with saveTime 60, the
            // data is returned until t + 60000 ms, and the first read after that deletes the file.
            if (saveTime > 0 && System.currentTimeMillis() > savedAt + saveTime * 1000L) {
                f.delete();
                return null;
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 超过总大小或条数时，从最旧的文件删起
     */
    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting oldest first lets the loop below delete from the oldest; since write rewrites
        // the file, lastModified is the last put time.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Deletes until both limits hold. With maxCount 3 and 5 files, the two oldest go. If the
        // newest file alone exceeds maxSize, it is deleted last of all.
        for (int i = 0; i < files.length && (size > maxSize || count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
