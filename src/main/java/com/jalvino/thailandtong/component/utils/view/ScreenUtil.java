/*
 * Returns a new DisplayMetrics, filled from the activity's default display on every call.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
