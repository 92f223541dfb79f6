/*
 * Converts dp and sp values to whole pixels with the context's display metrics.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.content.Context;

/**
 * dp/sp 与像素换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also follows the user's font size setting; the added 0.5 rounds the
        // truncating cast to the nearest pixel.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
