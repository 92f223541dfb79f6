/*
 * Gathers app-wide helpers: installing an APK, reading the running package's version, and a
 * press-twice-to-exit check. installApp checks the unknown-sources permission on Android O and
 * later before handing off to install, which builds the view intent. The version getters query the
 * application held by BaseComponetContext, and canExit compares against a press time kept in one
 * static field.
 */
package com.bratetra.basecomponet.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

import java.io.File;

public class AppUtil {
    /**
     * Starts at 0, so the first canExit call sees a gap far above 800 ms; it is rewritten on every
     * call.
     */
    private static long clickTime;//记录第一次点击的时间
    /**
     * Sent with the install-permission request; the result reaches the activity's permission
     * callback under this code.
     */
    public static int INSTALL_APK_REQUESTCODE = 222;
    public static int GET_UNKNOWN_APP_SOURCES = 333;
    public static void installApp(Context context, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否具有安装未知应用的权限
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                //执行安装应用的操作
                install(context,apkFile);
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUESTCODE);
            }
        } else {
            install(context,apkFile);
        }
    }

    public static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From N on, the file is shared through a FileProvider whose authority is the package
            // name plus .fileprovider, and the read-grant flag above lets the installer open it.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.setDataAndType(
                    contentUri,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static int getVersionCode() {
        int i;
        try {
            i = BaseComponetContext.getApplication().getPackageManager().getPackageInfo(BaseComponetContext.getApplication().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields 0.
            i = 0;
        }
        return i;
    }

    public static String getVersionName() {
        PackageManager pm = BaseComponetContext.getApplication().getPackageManager();
        String name;
        try {
            PackageInfo pi = pm.getPackageInfo(BaseComponetContext.getApplication().getPackageName(), 0);
            name = pi.versionName;
        } catch (Exception e) {
            name = "";
        }
        return name;
    }

    /**
     * 方法说明：判断退出动作
     */
    public static boolean canExit(Activity activity) {
        long currentTime = System.currentTimeMillis();
        boolean canExit = true;
        // Presses at 10,000 and 10,500 ms leave a 500 ms gap, so the second call returns true. A
        // gap above 800 ms shows the toast and returns false, and because clickTime moves on each
        // call, presses spaced 900 ms apart never exit.
        if (currentTime - clickTime > 800) {
            canExit = false;
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.click_again_to_exit));
        }
        clickTime = currentTime;
        return canExit;
    }


}
