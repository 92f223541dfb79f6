/*
 * Checks whether a package is installed, one public method per fixed package name.
 */
package com.bratetra.basecomponet.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps to share to are installed.
 */
public class CheckAppUtil {

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it exists. Flags 0 ask for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWxInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstall(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstall(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }
}
