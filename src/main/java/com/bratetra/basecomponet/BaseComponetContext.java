/*
 * Keeps the process Application in a static field and caches the screen's pixel width and height
 * when that field is set.
 */
package com.bratetra.basecomponet;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

public class BaseComponetContext {
    private static Application application;
    public static int mScreenWidth;
    public static int mScreenHeight;

    public static Context getApplication() {
        return application;
    }

    /**
     * Call this before getApplication or the size fields are read; until then they hold null and
     * zero.
     */
    public static void setApplication(Application mapplication) {
        application = mapplication;
        DisplayMetrics dm = application.getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }
}
