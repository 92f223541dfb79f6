/*
 * Builds a URL query string from a map of parameters.
 */
package com.bratetra.basecomponet.common.utils;

import java.net.URLEncoder;
import java.util.Map;

public class TextUtil {

    /**
     * The map as a query string "k1=v1&k2=v2", values URL-encoded; a null value is sent as "".
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Pairs come out in the map's iteration order, and keys are appended without encoding.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                // URLEncoder uses form encoding, so a space becomes '+'. For example, {"a":"x
                // y","b":null} gives "a=x+y&b=". If encoding throws, the raw value is kept.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                // UTF-8 is always there
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
