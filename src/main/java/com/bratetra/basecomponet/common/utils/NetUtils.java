/*
 * Reads the active network state from ConnectivityManager. A null context, a missing service or no
 * active network all answer false. The context-free overloads use the application context from
 * BaseComponetContext.
 */
package com.bratetra.basecomponet.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratetra.basecomponet.BaseComponetContext;

/**
 * Network state; the forms without a context ask through the application context.
 */
public class NetUtils {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The application context avoids holding on to an Activity that was passed in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(BaseComponetContext.getApplication());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // Requires both a connection and the wifi type; a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifi(BaseComponetContext.getApplication());
    }
}
