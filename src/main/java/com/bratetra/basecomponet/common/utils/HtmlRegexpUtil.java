/*
 * Strips HTML markup from text with one regular expression.
 */
package com.bratetra.basecomponet.common.utils;

public class HtmlRegexpUtil {

    /**
     * The text with every HTML tag removed.
     */
    public static String filterHtml(String str) {
        if (str == null) {
            return null;
        }
        // Removes everything from a '<' to the next '>'. For example, "<p>a<b>b</b></p>" becomes
        // "ab". Entities such as &amp; are left as they are, and a '<' with no closing '>' stays
        // in the text.
        return str.replaceAll("<[^>]*>", "");
    }
}
