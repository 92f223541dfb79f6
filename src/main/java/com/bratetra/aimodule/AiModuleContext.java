/*
 * Holds process-wide static state for the module: the application, the screen size in pixels and a
 * bitmap path. setContext must run before any of these are read, since until then they stay null
 * or zero.
 */
package com.bratetra.aimodule;

import android.app.Application;
import android.util.DisplayMetrics;

import com.open.cropb.CropImageContext;
import com.bratetra.basecomponet.common.utils.data.FileUtil;

public class AiModuleContext extends Application {

    public static Application CONTEXT;

    public static Application getCONTEXT() {
        return CONTEXT;
    }

    public static void setContext(Application context) {
        CONTEXT = context;
        // The size is captured once at this call, so it reflects the orientation at that moment.
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        FileUtil.initFolder();
        CropImageContext.setApplication(context);
    }

    public static int mScreenWidth;
    public static int mScreenHeight;

    private static String bitMapPath;

    public static String getBitMapPath() {
        return bitMapPath;
    }

    public static void setBitMapPath(String bitMapPath) {
        AiModuleContext.bitMapPath = bitMapPath;
    }
}
