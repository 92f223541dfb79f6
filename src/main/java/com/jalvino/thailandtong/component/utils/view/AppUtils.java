/*
 * Reads screen size in pixels from the resources' display metrics, and converts between dp and px
 * with the density.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.app.Activity;
import android.content.Context;

public class AppUtils {

    public static int getPhoneWidthPixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest value. With density 2.75, 10 dp gives
        // 27.5 + 0.5, so 28 px; 28 px back gives 10.18 + 0.5, truncated to 10.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
