/*
 * Single shared helper that keeps one ContentResolver and runs album queries with it. init stores
 * the resolver once, taken from whichever context calls it first. getLatestImagePath then asks the
 * media store's external image table for the newest file path, and returns null before init.
 */
package com.bratetra.aimodule.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Reads the device's picture album through the media store; init must run before use.
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private ContentResolver cr;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * File path of the newest picture in the album, or null when there is none (or no access).
     */
    public String getLatestImagePath() {
        if (cr == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Reads only the DATA column (the file path), sorted newest DATE_ADDED first, so the
            // first row is the latest picture.
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return of a found path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
