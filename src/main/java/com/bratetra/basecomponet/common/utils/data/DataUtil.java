/*
 * Number formatting helpers that always use a '.' decimal point.
 */
package com.bratetra.basecomponet.common.utils.data;

import java.util.Locale;

public class DataUtil {

    /**
     * Bytes as megabytes with one decimal, followed by unit (e.g. " M").
     */
    public static String bToMb(float bytes, String unit) {
        // Divides by 1024 twice. For example, 1572864 bytes is 1.5, giving "1.5" followed by the
        // unit. Locale.US keeps the '.' separator on devices whose locale uses ','.
        return String.format(Locale.US, "%.1f", bytes / 1024f / 1024f) + unit;
    }

    public static String bToMb(long bytes, String unit) {
        // The long is cast to float, so very large sizes lose precision, which one decimal of
        // megabytes hides.
        return bToMb((float) bytes, unit);
    }

    /**
     * Rounded to one decimal, as text.
     */
    public static String roundFloat(float value) {
        // For example, 3.14159f gives "3.1".
        return String.format(Locale.US, "%.1f", value);
    }
}
