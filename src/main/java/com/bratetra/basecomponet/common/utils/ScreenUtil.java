/*
 * Reads the metrics of the activity's default display.
 */
package com.bratetra.basecomponet.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // A fresh DisplayMetrics object is filled by getMetrics and returned; the caller owns it.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
