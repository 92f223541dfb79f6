package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Error report on a scenic area (type "1"), a museum spot (type "2") or an exhibit code (type
 * "3"). Its screen is not part of the first commit: this class carries what the other screens
 * call, among them the guard against double taps.
 */
public class ErrorCorrectionActivity extends BaseActivity {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    public static void open(Activity activity, String id, String name, String type, String title) {
        open(activity, id, name, type, title, "");
    }

    public static void open(Activity activity, String id, String name, String type, String title, String code) {
        Intent intent = new Intent(activity, ErrorCorrectionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * True for a tap that follows the previous one within a second; that tap is to be dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
