/*
 * Started service that waits one second on the main thread and then, if its process is not in the
 * foreground, shows a long toast warning that the app went to the background, and stops. Each
 * start schedules its own check and stops with its own startId, so overlapping starts don't end
 * each other early.
 */
package com.bratetra.basecomponet.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.util.List;

/**
 * Started when a login screen is covered by something else: if the app is still in the
 * background a moment later, it warns the user that the app is no longer in front, then stops.
 */
public class AlarmService extends Service {
    private static final long CHECK_DELAY = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAppInForeground()) {
                    Toast.makeText(getApplicationContext(), "应用已进入后台运行，请注意账号安全", Toast.LENGTH_LONG).show();
                }
                stopSelf(startId);
            }
        }, CHECK_DELAY);
        // Not sticky: if the process is killed, a pending check is dropped rather than rerun.
        return START_NOT_STICKY;
    }

    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager or process list counts as background, so the warning shows.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(getPackageName())) {
                // Only the process named after the package is checked; any importance other than
                // foreground, including visible, counts as background.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
