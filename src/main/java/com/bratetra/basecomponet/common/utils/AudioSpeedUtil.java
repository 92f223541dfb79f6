/*
 * Stores one play speed per id in the private SharedPreferences file "audioSpeed". Keys are
 * "speed_" plus the id; for example, id "12" is kept under "speed_12".
 */
package com.bratetra.basecomponet.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratetra.basecomponet.BaseComponetContext;

/**
 * Play speed chosen per scenic area (1.0 when none was saved).
 */
public class AudioSpeedUtil {

    private static SharedPreferences prefs() {
        return BaseComponetContext.getApplication().getSharedPreferences("audioSpeed", Context.MODE_PRIVATE);
    }

    /**
     * A null speed fails when unboxed to float and throws NullPointerException. apply() writes to
     * disk in the background, while reads see the new value at once.
     */
    public static void saveSpeed(String id, Float speed) {
        prefs().edit().putFloat("speed_" + id, speed).apply();
    }

    public static Float getSpeed(String id) {
        // An id never saved reads as 1.0f.
        return prefs().getFloat("speed_" + id, 1.0f);
    }
}
