/*
 * Chooses and starts the first screen for the app, from one static entry point that reads global
 * values in BaseApplication: APP_VEST selects a branch, and most branches also check
 * activity_status (vest 4 also checks APP_TYPE). Each branch opens one list or detail activity
 * with a fixed id, or for vest 21 a web page with a built query string. Some branches open their
 * screen only while the MainMMKV first-time flag is unset, then set it so later calls skip that
 * screen. A vest with no branch, or whose status check fails, opens nothing.
 */
package com.jalvino.thailandtong.view.activity.helper;

import android.app.Activity;
import android.content.Intent;

import com.jalvino.thailandtong.view.activity.bao.BaoListActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingListActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumListActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.mmkv.MainMMKV;

import java.net.URLEncoder;

/**
 * Holds only the static Jump method and keeps no state of its own.
 */
public class Jumpmanagement {
    // Opens the start screen that belongs to the current app vest
    public static void Jump(Activity activity) {
        // The else-if chain is tested in order and at most one branch runs; vests 5, 6, 7, 17, 18
        // and 19 open a screen only when activity_status is "0".
        if (BaseApplication.APP_VEST == 5 && BaseApplication.activity_status.equals("0")) {
            activity.startActivity(new Intent(activity, MuseumListActivity.class));
        } else if (BaseApplication.APP_VEST == 6 && BaseApplication.activity_status.equals("0")) {
            MuseumActivity.open(activity, "603");
        } else if (BaseApplication.APP_VEST == 7 && BaseApplication.activity_status.equals("0")) {
            ScenicDetailActivity.open(activity, 807, 0, false);
        } else if (BaseApplication.APP_VEST == 8) {
            // For vest 8, status "1" opens the detail only on the first call, while any other
            // status opens it on every call.
            if (BaseApplication.activity_status.equals("1")) {
                // only the first time
                if (!MainMMKV.get().getisFist()) {
                    ScenicDetailActivity.open(activity, 1930, 0, false);
                    // The flag is set after opening, so the next call with status "1" skips the
                    // screen; vest 4 below reads and sets the same flag.
                    MainMMKV.get().setisFist(true);
                }
            } else {
                ScenicDetailActivity.open(activity, 1930, 0, false);
            }
        } else if (BaseApplication.APP_VEST == 10) {
            MuseumActivity.open(activity, "2028");
        } else if (BaseApplication.APP_VEST == 11) {
            MuseumActivity.open(activity, "2041");
        } else if (BaseApplication.APP_VEST == 12) {
            MuseumActivity.open(activity, "2056");
        } else if (BaseApplication.APP_VEST == 13) {
            MuseumActivity.open(activity, "1930");
        } else if (BaseApplication.APP_VEST == 4) {
            // With APP_TYPE 401 the painting list opens only for status "0"; with any other type
            // it opens only for status "1" and only on the first call. So type 401 with another
            // status, or another type with status "0", opens nothing.
            if (BaseApplication.APP_TYPE == 401 && BaseApplication.activity_status.equals("0")) {
                activity.startActivity(new Intent(activity, PaintingListActivity.class));
            } else {
                if (BaseApplication.APP_TYPE != 401) {
                    if (BaseApplication.activity_status.equals("1")) {
                        // only the first time
                        if (!MainMMKV.get().getisFist()) {
                            activity.startActivity(new Intent(activity, PaintingListActivity.class));
                            MainMMKV.get().setisFist(true);
                        }
                    }
                }

            }
        } else if (BaseApplication.APP_VEST == 16) {
            activity.startActivity(new Intent(activity, BaoListActivity.class));
        } else if (BaseApplication.APP_VEST == 17 && BaseApplication.activity_status.equals("0")) {
            MuseumActivity.open(activity, "2230");
        } else if (BaseApplication.APP_VEST == 18 && BaseApplication.activity_status.equals("0")) {
            ScenicIntroActivity.open(activity, "1045");
        } else if (BaseApplication.APP_VEST == 19 && BaseApplication.activity_status.equals("0")) {
            ScenicStategyActiviy.open(activity, 0, 0, "", "", "4");
        } else if (BaseApplication.APP_VEST == 21) {
            if (BaseApplication.activity_status.equals("0")) {
                String access_token = "";
                String cpl = "";
                // If building or encoding a value throws, the stack trace is printed and the
                // values already assigned are kept, starting from empty strings.
                try {
                    cpl = new LocationParams().toString();
                    access_token = EncryptionManager.getAccessToken();
                    // Both values are URL-encoded because they are placed in the query string
                    // built below.
                    access_token = URLEncoder.encode(access_token, "UTF-8");
                    cpl = URLEncoder.encode(cpl, "UTF-8");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = APIURL.URL_VRALL() + "?access_token=" + access_token + "&cpl=" + cpl;
                WebActivity.open(activity, "", url, 0);
                // Stores in shared preferences that the VR page was opened.
                SharedPreference.setVRClicked(activity, true);
            }

        }

    }
}
