// Stand-in for com.sina.weibo.sdk.utils.LogUtil (Weibo SDK), written from its callers: error-level
// logging through android.util.Log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        // The message is always logged here. The Weibo SDK's LogUtil writes only after logging has
        // been enabled.
        Log.e(tag, String.valueOf(msg));
    }
}
