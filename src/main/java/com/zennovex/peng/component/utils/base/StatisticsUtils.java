/*
 * Forwards an event id to MobclickAgent.onEvent for analytics counting.
 */
package com.zennovex.peng.component.utils.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Description: 用来做一些数据的统计工作.
 */
public class StatisticsUtils {

    public static void statistics(Context context, String id, String label) {
    }

    public static void statistics(Context context, String id) {
        // The event is sent with the id alone and no attributes.
        MobclickAgent.onEvent(context, id);
    }
}
