/*
 * Formats server timestamps given as second strings into dates, and player durations in
 * milliseconds into clock text. Both public date methods share format, which tolerates blank and
 * non-numeric input.
 */
package com.jalvino.thailandtong.component.utils.base;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化：服务器的时间戳是秒（字符串），播放器的时长是毫秒。
 */
public class DateUtil {

    /**
     * 秒级时间戳转 年-月-日
     */
    public static String timesToYMD(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 秒级时间戳转 年-月-日 时:分:秒
     */
    public static String timesToYMDHMS(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Blank input gives "" and non-numeric input is returned unchanged. Seconds are multiplied by
     * 1000 for Date and shown in the device's default time zone.
     */
    private static String format(String seconds, String pattern) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 毫秒转 分:秒，满一小时时为 时:分:秒
     */
    public static String getHHMMSS(int millis) {
        // Negative input counts as 0. 3725000 ms gives 3725 s, so h 1, m 2, s 5, giving
        // "01:02:05"; 65000 ms gives "01:05".
        int total = Math.max(millis, 0) / 1000;
        int h = total / 3600;
        int m = total % 3600 / 60;
        int s = total % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
