/*
 * Holds integer resource ids as compile-time constants, each starting with 0x7f0a and rising
 * strictly down the class. The constants are handles to integer values, not the values themselves.
 */
package com.open.cropb;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0a0002;
    public static final int bottom_sheet_slide_duration = 0x7f0a0003;
    public static final int cancel_button_image_alpha = 0x7f0a0004;
    public static final int config_tooltipAnimTime = 0x7f0a0005;
    public static final int default_circle_indicator_orientation = 0x7f0a0006;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0a0007;
    public static final int default_title_indicator_line_position = 0x7f0a0008;
    public static final int default_underline_indicator_fade_delay = 0x7f0a0009;
    public static final int default_underline_indicator_fade_length = 0x7f0a000a;
    public static final int design_snackbar_text_max_lines = 0x7f0a000b;
    /**
     * design_snackbar_text_max_lines is 0x7f0a000b and hide_password_duration is 0x7f0a000d, so no
     * name here holds 0x7f0a000c. abc_config_activityDefaultDur being 0x7f0a0000 does not mean a
     * duration of zero.
     */
    public static final int hide_password_duration = 0x7f0a000d;
    public static final int show_password_duration = 0x7f0a000e;
    public static final int status_bar_notification_info_maxnum = 0x7f0a000f;

    private R$integer() {
    }
}
