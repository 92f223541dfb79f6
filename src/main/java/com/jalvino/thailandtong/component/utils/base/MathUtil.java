/*
 * Divides two ints with BigDecimal so rounding happens once, at the requested scale.
 */
package com.jalvino.thailandtong.component.utils.base;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * v1 / v2，保留 scale 位小数（四舍五入）；除数为 0 时返回 0
     */
    public static double div(int v1, int v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        // Example: div(2, 3, 2) gives 0.67 and div(1, 3, 2) gives 0.33.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
