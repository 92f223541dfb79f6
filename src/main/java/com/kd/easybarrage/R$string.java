/*
 * Holds the integer resource id of one string resource.
 */
package com.kd.easybarrage;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 0x7f0f004f;
}
