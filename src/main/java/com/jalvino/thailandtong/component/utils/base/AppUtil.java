/*
 * Static helpers for app-level tasks: launching the system package installer for a file, reading
 * this app's version code and version name from the package manager, and a back-press guard that
 * lets the app exit only when two presses come within 800 ms.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.jalvino.thailandtong.MyApplication;
import com.zennovex.peng.R;

import java.io.File;

public class AppUtil {

    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file URI combined with the package-archive MIME type routes the intent to the system
        // installer; NEW_TASK is needed because the passed context may not be an activity.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = MyApplication.getContext().getPackageManager()
                    .getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Stays 0 when the package lookup throws NameNotFoundException.
        return versionCode;
    }

    public static String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = MyApplication.getContext().getPackageManager();
        PackageInfo packInfo = null;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
        }
        // Stays the empty string when the lookup throws.
        return version;
    }

    /**
     * Description: 是不是可以再点一次退出程序
     */
    private static long clickTime = 0; // 上一次点击的时间

    /**
     * Example: with clickTime 0, a press at 1000 ms differs by more than 800, so the toast shows
     * and false is returned; a press at 1500 ms differs by 500, so true is returned. clickTime is
     * updated on every call, so each rejected press starts a new window.
     */
    public static boolean canExit(Activity activity) {
        long secondClick = System.currentTimeMillis();
        boolean canExit = true;
        if (secondClick - clickTime > 800) {
            ToastUtil.showLongToast(activity, R.string.click_again_to_exit);
            canExit = false;
        }
        clickTime = secondClick;
        return canExit;
    }
}
