/*
 * Holds process-wide static settings and the list of open activities. The fields are plain statics
 * that other classes set and read.
 */
package com.bratetra.basecomponet.common.view.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the app: which build ("vest") and app type this is, the server's activity
 * status and the open activities.
 */
public class BaseApplication extends Application {
    /**
     * Build variant ("vest package"); decides keys and small UI differences.
     */
    public static int APP_VEST;
    /**
     * APP_TYPE and APP_SHOW_PRI hold 0 until something assigns them.
     */
    public static int APP_TYPE;
    public static int APP_SHOW_PRI;
    public static boolean isM;
    /**
     * Built for the YingYongBao store.
     */
    public static boolean isYYB;
    /**
     * "1" while the server runs an activity (single/activity/0).
     */
    public static String activity_status = "0";
    /**
     * Every BaseActivity adds itself here when created.
     */
    public static List<Activity> activityList = new ArrayList<>();
}
