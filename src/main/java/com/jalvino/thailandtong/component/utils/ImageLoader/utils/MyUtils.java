/*
 * Reads the screen's display metrics and converts dp values to pixels.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class MyUtils {

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: 3dp at density 1.5 gives 4.5 + 0.5 = 5,
        // where a plain cast would give 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
