/*
 * Gives pixel sizes for layouts. The screen width comes from display metrics cached by a lazily
 * created singleton, and dipToPixels is a static conversion that reads the system display metrics.
 */
package com.jalvino.thailandtong.view.widget.slidebar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the list and grid pages: the window width, and dip converted to pixels.
 */
public class DensityUtil {

    private static DensityUtil instance;
    private final DisplayMetrics metrics;

    private DensityUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DensityUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DensityUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Width of the screen in pixels.
     */
    public int getWindowWidth() {
        return metrics.widthPixels;
    }

    /**
     * Pixels for a length in dip, by the screen's density.
     */
    public static int dipToPixels(int dip) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
