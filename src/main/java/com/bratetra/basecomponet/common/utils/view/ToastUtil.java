/*
 * Shows long or short toasts. Each method first resolves its context through context(), so a
 * caller without a context can pass null and get the application context from BaseComponetContext.
 * Each method returns without showing anything when neither context is available or when the text
 * is null.
 */
package com.bratetra.basecomponet.common.utils.view;

import android.content.Context;
import android.widget.Toast;

import com.bratetra.basecomponet.BaseComponetContext;

/**
 * Shows toasts; a null context falls back to the application context.
 */
public class ToastUtil {

    private static Context context(Context context) {
        return context != null ? context : BaseComponetContext.getApplication();
    }

    public static void showLongToast(Context context, String text) {
        Context c = context(context);
        if (c == null || text == null) {
            return;
        }
        Toast.makeText(c, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        Context c = context(context);
        if (c == null) {
            return;
        }
        Toast.makeText(c, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String text) {
        // Passes null so that context() supplies the application context.
        showLongToast(null, text);
    }

    /**
     * A short toast with plain text.
     */
    public static void showTextToas(Context context, String text) {
        Context c = context(context);
        if (c == null || text == null) {
            return;
        }
        Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }
}
