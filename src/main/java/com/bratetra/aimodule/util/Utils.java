/*
 * Shows a short-duration toast built from a string resource id and the given context.
 */
package com.bratetra.aimodule.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void displayToastCenter(Context context, int resourceId) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
    }
}
