/*
 * Static wrappers that forward page and activity lifecycle events to the MobclickAgent analytics
 * library. init turns on its automatic activity duration tracking and crash capture only in
 * non-debug builds.
 */
package com.bratetra.basecomponet.umeng;

import android.content.Context;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.umeng.analytics.MobclickAgent;

public class AgentStatistics {

    public static void init(Context mContext) {
        // Both switches take the inverse of the debug flag, so a debug build records neither
        // activity durations nor crashes.
        MobclickAgent.openActivityDurationTrack(!XLog.isDebug());
        MobclickAgent.setCatchUncaughtExceptions(!XLog.isDebug());// 捕获程序崩溃日志,
    }

    public static void onPageStart(Context mContext, String className) {
        MobclickAgent.onPageStart(className);// [统计页面]
    }

    public static void onPause(Context mContext) {
        MobclickAgent.onPause(mContext);
    }

    public static void onResume(Context mContext) {
        MobclickAgent.onResume(mContext);
    }

    public static void onPageEnd(Context mContext, String className) {
        MobclickAgent.onPageEnd(className);// [统计页面]
    }
}
