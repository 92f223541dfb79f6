/*
 * Holds the device screen width in pixels in a static field, filled from the application's display
 * metrics by setApplication; mScreenWidth stays 0 until that call runs.
 */
package com.open.cropb;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CropImageContext {
    public static int mScreenWidth;

    public static void setApplication(Application application) {
        final Resources res = application.getApplicationContext().getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        final int screenHeightPixels = displayMetrics.heightPixels;
    }
}
