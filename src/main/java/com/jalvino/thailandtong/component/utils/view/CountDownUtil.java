/*
 * Formats a second count as zero-padded hours, minutes and seconds.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.content.Context;

/**
 * 倒计时文字：秒数转 时:分:秒
 */
public class CountDownUtil {

    public CountDownUtil(Context context) {
    }

    public String getInterval(int seconds) {
        // Negative input counts as 0. 3725 gives "01:02:05", and hours are not capped, so 360000
        // gives "100:00:00".
        int s = Math.max(seconds, 0);
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
