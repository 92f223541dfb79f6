/*
 * Lists the attribute ids of the BarrageView styleable, with the index of each attribute inside
 * that array.
 */
package com.kd.easybarrage;

public final class R$styleable {
    private R$styleable() {
    }

    public static final int[] BarrageView = {
            0x7f040030, 0x7f040074, 0x7f0401b3, 0x7f0401cf,
            0x7f0401d5, 0x7f04022a, 0x7f040257, 0x7f04029e,
            0x7f04029f, 0x7f0402a0, 0x7f0402a1
    };
    /**
     * Each index constant is a position in BarrageView; the view's constructor passes these to
     * TypedArray getters after obtainStyledAttributes with that array.
     */
    public static final int BarrageView_allow_repeat = 0;
    public static final int BarrageView_border_color = 1;
    public static final int BarrageView_line_height = 2;
    public static final int BarrageView_max_text_size = 3;
    public static final int BarrageView_min_text_size = 4;
    public static final int BarrageView_random_color = 5;
    public static final int BarrageView_size = 6;
    public static final int BarrageView_text_bottom_padding = 7;
    public static final int BarrageView_text_left_padding = 8;
    public static final int BarrageView_text_right_padding = 9;
    public static final int BarrageView_text_top_padding = 10;
}
