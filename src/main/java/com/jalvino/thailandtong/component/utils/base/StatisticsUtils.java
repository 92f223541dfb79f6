/*
 * Reports an analytics event, by context and event id, to Umeng's MobclickAgent.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatisticsUtils {
    public static void statistics(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void statistics(Context context, String id, String label) {
    }
}
