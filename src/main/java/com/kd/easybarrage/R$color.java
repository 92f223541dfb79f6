/*
 * Holds the integer resource id of one color resource.
 */
package com.kd.easybarrage;

public final class R$color {
    private R$color() {
    }

    public static final int black = 0x7f060031;
}
