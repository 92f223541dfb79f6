/*
 * Thin wrapper around android.util.Log that drops messages when the static debug flag is off.
 */
package com.bratetra.basecomponet.common.utils.data;

import android.util.Log;

/**
 * Log wrapper: writes through android.util.Log only while debugging is on.
 */
public class XLog {
    /**
     * Starts as true and is never changed in this class, so every message is written.
     */
    private static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
