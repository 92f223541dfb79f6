/*
 * Converts dp to pixels with the display's metrics and drops the fraction by the int cast. For
 * example, 1 dp at density 1.5 gives 1.5, which becomes 1.
 */
package com.bratetra.basecomponet.bgabanner;

import android.content.Context;
import android.util.TypedValue;

public class BGABannerUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
