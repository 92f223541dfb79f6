/*
 * Holds layout resource ids as public static final int constants. Every value starts with 0x7f0b
 * and rises strictly from abc_action_bar_title_item at 0x7f0b0000 to widget_audioplayer at
 * 0x7f0b0294. A constant here names a layout, while ids inside layouts live in R$id, and listview
 * and design_menu_item_action_area appear in both classes with different numbers. As compile-time
 * constants, the values are copied into calling classes when those are compiled. The private
 * constructor keeps the class from being instantiated.
 */
package com.open.cropb;

public final class R$layout {
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_menu_item_layout = 0x7f0b0002;
    public static final int abc_action_menu_layout = 0x7f0b0003;
    public static final int abc_action_mode_bar = 0x7f0b0004;
    public static final int abc_action_mode_close_item_material = 0x7f0b0005;
    public static final int abc_activity_chooser_view = 0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
    public static final int abc_alert_dialog_material = 0x7f0b0009;
    public static final int abc_alert_dialog_title_material = 0x7f0b000a;
    public static final int abc_dialog_title_material = 0x7f0b000b;
    public static final int abc_expanded_menu_layout = 0x7f0b000c;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
    public static final int abc_list_menu_item_icon = 0x7f0b000e;
    public static final int abc_list_menu_item_layout = 0x7f0b000f;
    public static final int abc_list_menu_item_radio = 0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
    public static final int abc_popup_menu_item_layout = 0x7f0b0012;
    public static final int abc_screen_content_include = 0x7f0b0013;
    public static final int abc_screen_simple = 0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
    public static final int abc_screen_toolbar = 0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
    public static final int abc_search_view = 0x7f0b0018;
    public static final int abc_select_dialog_material = 0x7f0b0019;
    public static final int abc_tooltip = 0x7f0b001a;
    /**
     * The abc_ entries fill 0x7f0b0000 through 0x7f0b001a without a gap, but the next value jumps
     * to 0x7f0b00b8 for ai_result_fail_layout. Most numbers in between match no field here, so
     * never compute a layout id from a neighbor.
     */
    public static final int ai_result_fail_layout = 0x7f0b00b8;
    public static final int ai_result_layout = 0x7f0b00b9;
    public static final int ai_result_list_layout = 0x7f0b00ba;
    public static final int ai_result_out_layout = 0x7f0b00bb;
    public static final int bga_banner_item_image = 0x7f0b00c3;
    public static final int brvah_quick_view_load_more = 0x7f0b00c4;
    public static final int common_loading_empty_view = 0x7f0b00cc;
    public static final int common_loading_error_view = 0x7f0b00cd;
    public static final int common_loading_view_top = 0x7f0b00ce;
    public static final int common_recycler_layout = 0x7f0b00cf;
    public static final int design_bottom_navigation_item = 0x7f0b00d8;
    public static final int design_bottom_sheet_dialog = 0x7f0b00d9;
    public static final int design_layout_snackbar = 0x7f0b00da;
    public static final int design_layout_snackbar_include = 0x7f0b00db;
    public static final int design_layout_tab_icon = 0x7f0b00dc;
    public static final int design_layout_tab_text = 0x7f0b00dd;
    /**
     * This design_menu_item_action_area is 0x7f0b00de, not the 0x7f09010d of the R$id field with
     * the same name. Passing the wrong one compiles because both are int.
     */
    public static final int design_menu_item_action_area = 0x7f0b00de;
    public static final int design_navigation_item = 0x7f0b00df;
    public static final int design_navigation_item_header = 0x7f0b00e0;
    public static final int design_navigation_item_separator = 0x7f0b00e1;
    public static final int design_navigation_item_subheader = 0x7f0b00e2;
    public static final int design_navigation_menu = 0x7f0b00e3;
    public static final int design_navigation_menu_item = 0x7f0b00e4;
    public static final int design_text_input_password_icon = 0x7f0b00e5;
    /**
     * The dialog_ layouts are spread out, from dialog_base_tip at 0x7f0b00ed to dialog_two_button
     * at 0x7f0b0111, with a gap between every consecutive pair. Their numbers carry no meaning
     * beyond identity.
     */
    public static final int dialog_base_tip = 0x7f0b00ed;
    public static final int dialog_custom_alert = 0x7f0b00f2;
    public static final int dialog_download_nowifi = 0x7f0b00f5;
    public static final int dialog_loading = 0x7f0b0101;
    public static final int dialog_message = 0x7f0b0104;
    public static final int dialog_photo_select = 0x7f0b0109;
    public static final int dialog_share = 0x7f0b010e;
    public static final int dialog_two_button = 0x7f0b0111;
    public static final int exo_list_divider = 0x7f0b0119;
    public static final int exo_playback_control_view = 0x7f0b011a;
    public static final int exo_player_control_view = 0x7f0b011b;
    public static final int exo_player_view = 0x7f0b011c;
    public static final int exo_simple_player_view = 0x7f0b011d;
    public static final int exo_track_selection_dialog = 0x7f0b011e;
    public static final int fragment_photo_details = 0x7f0b0143;
    public static final int header_white = 0x7f0b015a;
    public static final int item_header_green = 0x7f0b019c;
    public static final int item_list_library = 0x7f0b01a5;
    public static final int item_recommend_scenic = 0x7f0b01c2;
    public static final int item_scenic_small = 0x7f0b01c9;
    public static final int layout_audio_manager = 0x7f0b01f2;
    public static final int layout_share_button = 0x7f0b0215;
    public static final int list_item_exhibit = 0x7f0b0227;
    /**
     * R$layout.listview (0x7f0b0238) shares its name with R$id.listview (0x7f090377), so always
     * qualify it with the class. listview_footer, listview_header and listview_header2 follow at
     * 0x7f0b0239 through 0x7f0b023b as separate layouts.
     */
    public static final int listview = 0x7f0b0238;
    public static final int listview_footer = 0x7f0b0239;
    public static final int listview_header = 0x7f0b023a;
    public static final int listview_header2 = 0x7f0b023b;
    /**
     * notification_action through notification_template_part_time form one run from 0x7f0b024a to
     * 0x7f0b0258. R$id has notification_background and notification_main_column, which share the
     * prefix but are ids in another class, not layouts.
     */
    public static final int notification_action = 0x7f0b024a;
    public static final int notification_action_tombstone = 0x7f0b024b;
    public static final int notification_media_action = 0x7f0b024c;
    public static final int notification_media_cancel_action = 0x7f0b024d;
    public static final int notification_template_big_media = 0x7f0b024e;
    public static final int notification_template_big_media_custom = 0x7f0b024f;
    public static final int notification_template_big_media_narrow = 0x7f0b0250;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0251;
    public static final int notification_template_custom_big = 0x7f0b0252;
    public static final int notification_template_icon_group = 0x7f0b0253;
    public static final int notification_template_lines_media = 0x7f0b0254;
    public static final int notification_template_media = 0x7f0b0255;
    public static final int notification_template_media_custom = 0x7f0b0256;
    public static final int notification_template_part_chronometer = 0x7f0b0257;
    public static final int notification_template_part_time = 0x7f0b0258;
    public static final int pull_to_refresh_head = 0x7f0b0260;
    public static final int refresh_load_more_view = 0x7f0b0264;
    public static final int select_cate_popupwindow = 0x7f0b026b;
    public static final int select_dialog_item_material = 0x7f0b026d;
    public static final int select_dialog_multichoice_material = 0x7f0b026e;
    public static final int select_dialog_singlechoice_material = 0x7f0b026f;
    public static final int select_tag_popupwindow = 0x7f0b0272;
    public static final int socialize_share_menu_item = 0x7f0b0273;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b0275;
    public static final int toast_text_layout = 0x7f0b027c;
    public static final int umeng_socialize_oauth_dialog = 0x7f0b0284;
    /**
     * vw_footer (0x7f0b0291) and vw_header (0x7f0b0292) sit next to each other yet are independent
     * layouts. header_white and listview_header elsewhere in this class are separate ids too.
     */
    public static final int vw_footer = 0x7f0b0291;
    public static final int vw_header = 0x7f0b0292;
    /**
     * widget_audioplayer holds the largest value, 0x7f0b0294, so ids of this class lie between
     * 0x7f0b0000 and 0x7f0b0294. A number inside that range, such as 0x7f0b0293, can still match
     * no field.
     */
    public static final int widget_audioplayer = 0x7f0b0294;

    /**
     * The private constructor blocks instances, leaving the class usable only through its static
     * fields.
     */
    private R$layout() {
    }
}
