/*
 * String helpers: resource lookup through the application context and an emptiness test.
 */
package com.bratetra.basecomponet.common.utils;

import com.bratetra.basecomponet.BaseComponetContext;

public class StringUtils {

    /**
     * A string resource of the app.
     */
    public static String getString(int resId) {
        // An unknown id throws Resources.NotFoundException.
        return BaseComponetContext.getApplication().getResources().getString(resId);
    }

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isEmpty(String str) {
        // Whitespace such as " " is not treated as empty; only null, "" and the exact text "null"
        // are.
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
