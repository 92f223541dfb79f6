/*
 * Reads and writes small app settings in three SharedPreferences files. "wxPayPhone" holds a
 * payment phone number. "userInformation" holds the start count, per-type continuous-play flags
 * and the download red dot. "appInformation" holds the guide-shown flags, the saved version code
 * and the red-dot flags. Getters return "", 0 or false when nothing is stored. Writers mostly open
 * a file with MODE_APPEND and readers mostly with MODE_PRIVATE, but the same file name reaches the
 * same stored values. All writers except the download red-dot one use commit, which writes
 * synchronously and returns whether it succeeded.
 */
package com.jalvino.thailandtong.component.utils.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bratetra.basecomponet.common.base.AppUtil;

public class SPUtil {
    //微信支付的电话号码
    public static String getWXPayPhone(Context context) {
        // Returns "" until saveWXPayPhone has stored a number.
        String content = context.getSharedPreferences("wxPayPhone", Context.MODE_PRIVATE).getString("wxPayPhone", "");
        return content;
    }

    public static boolean saveWXPayPhone(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("wxPayPhone", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("wxPayPhone", phone);

        return editor.commit();
    }

    // 判断app是否第一次被启动
    public static int getUserInformationStartCount(Context context) {
        SharedPreferences share = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        // A count of 0, the default, means no count has been saved yet.
        return share.getInt("startCount", 0);
    }

    /**
     * Overwrites the count with the given value; any incrementing is up to the caller.
     */
    public static boolean saveUserInformationStartCount(Context context, int startc) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInformation", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("startCount", startc);

        return editor.commit();
    }


    /**
     * 判断主页列表的导航页面是否被展现过
     *
     * @param context
     * @return
     */
    public static boolean getAppInformationMain(Context context) {
        // Defaults to false when the flag was never saved.
        return context.getSharedPreferences("appInformation", Context.MODE_PRIVATE).getBoolean("mainGuide", false);
    }

    @SuppressLint("ApplySharedPref")
    public static boolean saveAppInformationMain(Context context, boolean isFirstIn) {
        SharedPreferences share = context.getSharedPreferences("appInformation", Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putBoolean("mainGuide", isFirstIn);

        return editor.commit();
    }

    /**
     * 判断播放界面的导航页面是否被展现过
     *
     * @param context
     * @return
     */
    public static boolean getAppInformationPlayNavGuide(Context context) {
        // Reads the "playNaviGuide" key that saveAppInformationPlayNav writes, and defaults to
        // false.
        return context.getSharedPreferences("appInformation", Context.MODE_PRIVATE).getBoolean("playNaviGuide", false);
    }

    @SuppressLint("ApplySharedPref")
    public static boolean saveAppInformationPlayNav(Context context, boolean isFirstIn) {
        SharedPreferences share = context.getSharedPreferences("appInformation", Context.MODE_APPEND);
        Editor editor = share.edit();
        editor.putBoolean("playNaviGuide", isFirstIn);

        return editor.commit();
    }

    /**
     * 存入更新版本
     *
     * @param context
     * @return
     */
    public static boolean saveAppInformationVersionCode(Context context) {
        SharedPreferences share = context.getSharedPreferences("appInformation", Context.MODE_APPEND);
        Editor editor = share.edit();
        // Stores the current build's version code from AppUtil under "versionCode", replacing any
        // earlier value.
        editor.putInt("versionCode", AppUtil.getVersionCode());

        return editor.commit();
    }

    /**
     * 连续播放的设置，按类型分别保存
     *
     * @param context
     * @return
     */
    public static boolean saveContinuouslyPlay(Context context, boolean continuously, int type) {
        SharedPreferences share = context.getSharedPreferences("userInformation", Context.MODE_APPEND);

        Editor editor = share.edit();
        // The type is appended to the key, so each type has its own flag: type 2 uses
        // "continuouslyPlay2".
        editor.putBoolean("continuouslyPlay" + type, continuously);
        return editor.commit();
    }

    public static boolean getContinuouslyPlay(Context context, int type) {
        SharedPreferences share = context.getSharedPreferences("userInformation", Context.MODE_APPEND);
        // Must be given the same type that was passed to saveContinuouslyPlay; a type never saved
        // reads false.
        return share.getBoolean("continuouslyPlay" + type, false);
    }

    //是否显示下载红点标志
    public static boolean getShowDownloadRedDot(Context context) {
        SharedPreferences share = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        return share.getBoolean("downloadRedDot", false);
    }

    public static void saveShowDownloadRedDot(Context context, boolean isShow) {
        SharedPreferences saveFirstoPen = context.getSharedPreferences("userInformation", Context.MODE_APPEND);
        SharedPreferences.Editor editor = saveFirstoPen.edit();
        editor.putBoolean("downloadRedDot", isShow);
        // apply writes in the background and gives no result, unlike the commit-based savers, so
        // this method returns void.
        editor.apply();
    }

    //plant 按钮是否显示红点的标志
    public static boolean savePlantRedDot(Context context, boolean isShow) {
        SharedPreferences saveFirstoPen = context.getSharedPreferences("appInformation", Context.MODE_APPEND);
        SharedPreferences.Editor editor = saveFirstoPen.edit();
        // The red-dot flags share the "appInformation" file with the guide flags but use their own
        // keys.
        editor.putBoolean("plantRedDot", isShow);
        return editor.commit();
    }

    //AI 按钮是否显示红点的标志
    public static boolean saveAIRedDot(Context context, boolean isShow) {
        SharedPreferences saveFirstoPen = context.getSharedPreferences("appInformation", Context.MODE_APPEND);
        SharedPreferences.Editor editor = saveFirstoPen.edit();
        editor.putBoolean("aiRedDot", isShow);
        return editor.commit();
    }
}
