/*
 * Formats a play time in milliseconds and converts epoch values given as text into dates. For text
 * that can't be parsed, the formatters return the input and isToday returns false.
 */
package com.bratetra.basecomponet.common.base;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Milliseconds as "HH:mm:ss" (play position and length).
     */
    public static String getHHMMSS(int millis) {
        // Negative input is treated as 0. For example, 3725000 ms is 3725 s, which gives
        // "01:02:05". Hours don't wrap at 24.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * True when the time in milliseconds (as text) falls on today's date.
     */
    public static boolean isToday(String millis) {
        try {
            // The values are read from Calendar in the device's default time zone.
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(Long.parseLong(millis.trim()));
            Calendar now = Calendar.getInstance();
            // Year and day of year are compared together, so the same day in another year is not
            // today.
            return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Unix seconds (as text) as "yyyy-MM-dd"; text that is no number comes back as it is.
     */
    public static String timesToYMD(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    public static String timesToYMDHMS(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String seconds, String pattern) {
        try {
            // The input is seconds, so it is multiplied by 1000 to get milliseconds. For example,
            // "0" gives 1970-01-01 in the device's time zone.
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return seconds;
        }
    }
}
