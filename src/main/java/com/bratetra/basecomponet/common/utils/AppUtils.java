/*
 * Process-wide helpers: a debuggable-build check and a click throttle that keeps its state in one
 * static timestamp.
 */
package com.bratetra.basecomponet.common.utils;

import android.content.pm.ApplicationInfo;

import com.bratetra.basecomponet.BaseComponetContext;

public class AppUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the app is built debuggable.
     */
    public static boolean isAppDebug() {
        try {
            // FLAG_DEBUGGABLE follows the android:debuggable flag of the installed build. Any
            // failure reading it counts as not debuggable.
            ApplicationInfo info = BaseComponetContext.getApplication().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when this click counts: at least MIN_CLICK_DELAY_TIME ms after the last one.
     */
    public static boolean isFastClick() {
        // lastClickTime is updated on every call, accepted or not, and is shared by every caller
        // in the process. On the first call it is 0, so the check passes. For example, calls at
        // t=0, 300 and 900 ms give true, false (300 < 500, timer reset to 300) and true (900 - 300
        // = 600 ≥ 500).
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
