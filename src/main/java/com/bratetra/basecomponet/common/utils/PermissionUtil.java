/*
 * Requests, in one dialog, whichever of three runtime permissions are not yet granted.
 */
package com.bratetra.basecomponet.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * The code passed to requestPermissions; the activity's onRequestPermissionsResult sees it to
     * tell this request apart.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Asks for the location, storage and phone-state permissions not yet granted.
     */
    public static void getPermission(Activity activity) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are collected. For example, with location granted and the
            // other two not, the request lists storage and phone state.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted no request is made, so onRequestPermissionsResult is
        // not called for this code.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
