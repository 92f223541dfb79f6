/*
 * Holds generated integer resource ids for the barrage view's custom XML attributes; the class
 * cannot be instantiated.
 */
package com.kd.easybarrage;

public final class R$attr {
    private R$attr() {
    }

    public static final int allow_repeat = 0x7f040030;
    public static final int border_color = 0x7f040074;
    public static final int line_height = 0x7f0401b3;
    public static final int max_text_size = 0x7f0401cf;
    public static final int min_text_size = 0x7f0401d5;
    public static final int random_color = 0x7f04022a;
    public static final int size = 0x7f040257;
}
