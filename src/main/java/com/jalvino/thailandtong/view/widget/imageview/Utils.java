/*
 * Holds one static dp-to-pixel conversion that rounds to the nearest pixel.
 */
package com.jalvino.thailandtong.view.widget.imageview;

import android.content.Context;

/**
 * Size helpers of the image rows.
 */
public class Utils {

    /**
     * Pixels for a length in dp on the given context's screen.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds instead of cutting off: 2.5 dp at density 3 is 7.5 and
        // becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
