/*
 * Rounds scaled and unscaled ints half up for non-negative results. For example, scale(10, 0.25f)
 * gives 3 and unscale(3, 0.25f) gives 12.
 */
package com.zennovex.peng.view.widget.tileview.geom;

public class FloatMathHelper {
    public static int scale(int base, float multiplier) {
        return (int) (base * multiplier + 0.5);
    }

    /**
     * A zero multiplier makes the quotient infinite, and the int cast then gives Integer.MAX_VALUE
     * for positive bases and 0 for a zero base.
     */
    public static int unscale(int base, float multiplier) {
        return (int) (base / multiplier + 0.5);
    }
}
