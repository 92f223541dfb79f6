/*
 * Holds int ID constants for dimension resources: one public static final field per name, with no
 * methods and no state besides these constants. Each field is set by a literal, so each is a
 * compile-time constant. Java copies its number into every class compiled against it, so changing
 * a value here does not reach classes that were already compiled until they are rebuilt. The first
 * block is written in hex and the rest in decimal. Going down the file, the IDs rise in step with
 * the names' character-code order.
 */
package com.open.cropb;

/** Dimension resources. */
public final class R$dimen {

    /**
     * This first field holds 0x7f070000, which is 2131165184 in decimal. The hex literals here and
     * the decimal literals further down belong to the same int range, so they can be compared
     * directly. Names that start with an underscore come first because '_' (0x5F) sorts before
     * every lower-case letter (0x61 and up).
     */
    public static final int _px_18_w750 = 0x7f070000;

    /**
     * _px_24 (0x7f070001) is a separate ID from px_24 (2131165888). The two names differ only by
     * the leading underscore, but one cannot stand in for the other.
     */
    public static final int _px_24 = 0x7f070001;

    /**
     * Each value is its own literal and is not computed from a neighbour. Adding, removing or
     * moving a field therefore changes no other ID; a number changes only where its own literal is
     * edited.
     */
    public static final int _px_26_w750 = 0x7f070002;

    /**
     * Because these are constant expressions, any of them can serve as a case label in a switch on
     * a resource ID.
     */
    public static final int _px_32_w750 = 0x7f070003;

    public static final int _px_44_w750 = 0x7f070004;

    public static final int _px_8_w750 = 0x7f070005;

    /**
     * The abc_ run starts at 0x7f070006, straight after _px_8_w750 at 0x7f070005. '_' sorts below
     * 'a', so every underscore name comes before it.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070006;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f070007;

    public static final int abc_action_bar_default_height_material = 0x7f070008;

    public static final int abc_action_bar_default_padding_end_material = 0x7f070009;

    public static final int abc_action_bar_default_padding_start_material = 0x7f07000a;

    public static final int abc_action_bar_elevation_material = 0x7f07000b;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000c;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000d;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000e;

    public static final int abc_action_bar_progress_bar_size = 0x7f07000f;

    public static final int abc_action_bar_stacked_max_height = 0x7f070010;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;

    public static final int abc_action_button_min_height_material = 0x7f070014;

    public static final int abc_action_button_min_width_material = 0x7f070015;

    public static final int abc_action_button_min_width_overflow_material = 0x7f070016;

    public static final int abc_alert_dialog_button_bar_height = 0x7f070017;

    public static final int abc_alert_dialog_button_dimen = 0x7f070018;

    /**
     * abc_button_inset_horizontal_material (0x7f070019) is a different ID from
     * compat_button_inset_horizontal_material (2131165272), even though the two names end the same
     * way.
     */
    public static final int abc_button_inset_horizontal_material = 0x7f070019;

    public static final int abc_button_inset_vertical_material = 0x7f07001a;

    public static final int abc_button_padding_horizontal_material = 0x7f07001b;

    public static final int abc_button_padding_vertical_material = 0x7f07001c;

    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;

    public static final int abc_config_prefDialogWidth = 0x7f07001e;

    public static final int abc_control_corner_material = 0x7f07001f;

    public static final int abc_control_inset_material = 0x7f070020;

    public static final int abc_control_padding_material = 0x7f070021;

    public static final int abc_dialog_fixed_height_major = 0x7f070022;

    public static final int abc_dialog_fixed_height_minor = 0x7f070023;

    public static final int abc_dialog_fixed_width_major = 0x7f070024;

    public static final int abc_dialog_fixed_width_minor = 0x7f070025;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070026;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f070027;

    public static final int abc_dialog_min_width_major = 0x7f070028;

    public static final int abc_dialog_min_width_minor = 0x7f070029;

    public static final int abc_dialog_padding_material = 0x7f07002a;

    public static final int abc_dialog_padding_top_material = 0x7f07002b;

    public static final int abc_dialog_title_divider_material = 0x7f07002c;

    /**
     * abc_disabled_alpha_material_dark (0x7f07002d) and disabled_alpha_material_dark (2131165336)
     * are distinct IDs.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002d;

    public static final int abc_disabled_alpha_material_light = 0x7f07002e;

    public static final int abc_dropdownitem_icon_width = 0x7f07002f;

    public static final int abc_dropdownitem_text_padding_left = 0x7f070030;

    public static final int abc_dropdownitem_text_padding_right = 0x7f070031;

    public static final int abc_edit_text_inset_bottom_material = 0x7f070032;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f070033;

    public static final int abc_edit_text_inset_top_material = 0x7f070034;

    public static final int abc_floating_window_z = 0x7f070035;

    public static final int abc_list_item_padding_horizontal_material = 0x7f070036;

    public static final int abc_panel_menu_list_width = 0x7f070037;

    public static final int abc_progress_bar_height_material = 0x7f070038;

    public static final int abc_search_view_preferred_height = 0x7f070039;

    public static final int abc_search_view_preferred_width = 0x7f07003a;

    public static final int abc_seekbar_track_background_height_material = 0x7f07003b;

    public static final int abc_seekbar_track_progress_height_material = 0x7f07003c;

    public static final int abc_select_dialog_padding_start_material = 0x7f07003d;

    public static final int abc_switch_padding = 0x7f07003e;

    public static final int abc_text_size_body_1_material = 0x7f07003f;

    public static final int abc_text_size_body_2_material = 0x7f070040;

    public static final int abc_text_size_button_material = 0x7f070041;

    public static final int abc_text_size_caption_material = 0x7f070042;

    public static final int abc_text_size_display_1_material = 0x7f070043;

    public static final int abc_text_size_display_2_material = 0x7f070044;

    public static final int abc_text_size_display_3_material = 0x7f070045;

    public static final int abc_text_size_display_4_material = 0x7f070046;

    public static final int abc_text_size_headline_material = 0x7f070047;

    public static final int abc_text_size_large_material = 0x7f070048;

    public static final int abc_text_size_medium_material = 0x7f070049;

    public static final int abc_text_size_menu_header_material = 0x7f07004a;

    public static final int abc_text_size_menu_material = 0x7f07004b;

    public static final int abc_text_size_small_material = 0x7f07004c;

    public static final int abc_text_size_subhead_material = 0x7f07004d;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004e;

    public static final int abc_text_size_title_material = 0x7f07004f;

    public static final int abc_text_size_title_material_toolbar = 0x7f070050;

    /**
     * activity_horizontal_margin at 0x7f070051 follows abc_text_size_title_material_toolbar at
     * 0x7f070050. "ac" followed by 't' sorts after every "ab" name.
     */
    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int alphabet_size = 0x7f070053;

    public static final int cardview_compat_inset_shadow = 0x7f070054;

    public static final int cardview_default_elevation = 0x7f070055;

    /**
     * cardview_default_radius holds 0x7f070056 (2131165270), the last hex literal. From here on
     * every value is written in decimal.
     */
    public static final int cardview_default_radius = 0x7f070056;

    /**
     * 2131165272 equals 0x7f070058, two above cardview_default_radius. Adjacent fields do not
     * always differ by exactly one, so no ID may be worked out by adding an offset to another.
     */
    public static final int compat_button_inset_horizontal_material = 2131165272;

    public static final int compat_button_inset_vertical_material = 2131165273;

    public static final int compat_button_padding_horizontal_material = 2131165274;

    public static final int compat_button_padding_vertical_material = 2131165275;

    public static final int compat_control_corner_material = 2131165276;

    /**
     * The step here is two, from compat_control_corner_material at 2131165276 to 2131165278.
     */
    public static final int country_item_divider_magin = 2131165278;

    public static final int country_item_padding = 2131165279;

    public static final int country_item_txt_magin = 2131165280;

    public static final int def_height = 2131165281;

    public static final int default_circle_indicator_radius = 2131165282;

    public static final int default_circle_indicator_radius_with_padding = 2131165283;

    public static final int default_circle_indicator_stroke_width = 2131165284;

    public static final int default_line_indicator_gap_width = 2131165285;

    public static final int default_line_indicator_line_width = 2131165286;

    public static final int default_line_indicator_stroke_width = 2131165287;

    public static final int default_line_margenLeft = 2131165288;

    public static final int default_title_indicator_clip_padding = 2131165289;

    public static final int default_title_indicator_footer_indicator_height = 2131165290;

    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165291;

    public static final int default_title_indicator_footer_line_height = 2131165292;

    public static final int default_title_indicator_footer_padding = 2131165293;

    public static final int default_title_indicator_text_size = 2131165294;

    public static final int default_title_indicator_title_padding = 2131165295;

    public static final int default_title_indicator_top_padding = 2131165296;

    public static final int default_view_margenLeft = 2131165297;

    public static final int design_appbar_elevation = 2131165298;

    public static final int design_bottom_navigation_active_item_max_width = 2131165299;

    public static final int design_bottom_navigation_active_text_size = 2131165300;

    public static final int design_bottom_navigation_elevation = 2131165301;

    public static final int design_bottom_navigation_height = 2131165302;

    public static final int design_bottom_navigation_item_max_width = 2131165303;

    public static final int design_bottom_navigation_item_min_width = 2131165304;

    public static final int design_bottom_navigation_margin = 2131165305;

    public static final int design_bottom_navigation_shadow_height = 2131165306;

    public static final int design_bottom_navigation_text_size = 2131165307;

    public static final int design_bottom_sheet_modal_elevation = 2131165308;

    public static final int design_bottom_sheet_peek_height_min = 2131165309;

    public static final int design_fab_border_width = 2131165310;

    public static final int design_fab_elevation = 2131165311;

    public static final int design_fab_image_size = 2131165312;

    public static final int design_fab_size_mini = 2131165313;

    public static final int design_fab_size_normal = 2131165314;

    public static final int design_fab_translation_z_pressed = 2131165315;

    public static final int design_navigation_elevation = 2131165316;

    public static final int design_navigation_icon_padding = 2131165317;

    public static final int design_navigation_icon_size = 2131165318;

    public static final int design_navigation_max_width = 2131165319;

    public static final int design_navigation_padding_bottom = 2131165320;

    public static final int design_navigation_separator_vertical_padding = 2131165321;

    public static final int design_snackbar_action_inline_max_width = 2131165322;

    public static final int design_snackbar_background_corner_radius = 2131165323;

    public static final int design_snackbar_elevation = 2131165324;

    public static final int design_snackbar_extra_spacing_horizontal = 2131165325;

    public static final int design_snackbar_max_width = 2131165326;

    public static final int design_snackbar_min_width = 2131165327;

    public static final int design_snackbar_padding_horizontal = 2131165328;

    public static final int design_snackbar_padding_vertical = 2131165329;

    public static final int design_snackbar_padding_vertical_2lines = 2131165330;

    public static final int design_snackbar_text_size = 2131165331;

    public static final int design_tab_max_width = 2131165332;

    public static final int design_tab_scrollable_min_width = 2131165333;

    public static final int design_tab_text_size = 2131165334;

    public static final int design_tab_text_size_2line = 2131165335;

    /**
     * disabled_alpha_material_dark (2131165336) is a different ID from
     * abc_disabled_alpha_material_dark (0x7f07002d).
     */
    public static final int disabled_alpha_material_dark = 2131165336;

    public static final int disabled_alpha_material_light = 2131165337;

    public static final int divider_height = 2131165338;

    /**
     * dp_05 at 2131165341 follows divider_height at 2131165338, a step of three. dp_05 sorts
     * before dp_1 because '0' (0x30) is below '1' (0x31).
     */
    public static final int dp_05 = 2131165341;

    public static final int dp_1 = 2131165342;

    public static final int dp_10 = 2131165343;

    /**
     * Names compare character by character, and a shorter prefix comes first. So the dp_ IDs
     * follow the text, not the number in the name: dp_100 (2131165344) is smaller than dp_11
     * (2131165346), and both are smaller than dp_2 (2131165371).
     */
    public static final int dp_100 = 2131165344;

    public static final int dp_106 = 2131165345;

    public static final int dp_11 = 2131165346;

    public static final int dp_110 = 2131165347;

    public static final int dp_114 = 2131165348;

    public static final int dp_115 = 2131165349;

    public static final int dp_12 = 2131165350;

    public static final int dp_120 = 2131165351;

    public static final int dp_125 = 2131165352;

    public static final int dp_127 = 2131165353;

    public static final int dp_13 = 2131165354;

    public static final int dp_130 = 2131165355;

    public static final int dp_14 = 2131165356;

    public static final int dp_15 = 2131165357;

    public static final int dp_150 = 2131165358;

    public static final int dp_16 = 2131165359;

    public static final int dp_166 = 2131165360;

    public static final int dp_167 = 2131165361;

    public static final int dp_168 = 2131165362;

    public static final int dp_17 = 2131165363;

    public static final int dp_176 = 2131165364;

    public static final int dp_18 = 2131165365;

    public static final int dp_180 = 2131165366;

    public static final int dp_182 = 2131165367;

    public static final int dp_19 = 2131165368;

    public static final int dp_190 = 2131165369;

    public static final int dp_195 = 2131165370;

    /**
     * dp_2 at 2131165371 comes right after dp_195 at 2131165370, because every dp_1… name sorts
     * before "dp_2".
     */
    public static final int dp_2 = 2131165371;

    public static final int dp_20 = 2131165372;

    public static final int dp_200 = 2131165373;

    public static final int dp_21 = 2131165374;

    public static final int dp_213 = 2131165375;

    public static final int dp_215 = 2131165376;

    public static final int dp_22 = 2131165377;

    public static final int dp_23 = 2131165378;

    public static final int dp_231 = 2131165379;

    public static final int dp_24 = 2131165380;

    public static final int dp_240 = 2131165381;

    public static final int dp_25 = 2131165382;

    public static final int dp_26 = 2131165383;

    public static final int dp_27 = 2131165384;

    public static final int dp_28 = 2131165385;

    public static final int dp_29 = 2131165386;

    public static final int dp_3 = 2131165387;

    public static final int dp_30 = 2131165388;

    public static final int dp_300 = 2131165389;

    public static final int dp_31 = 2131165390;

    public static final int dp_315 = 2131165391;

    public static final int dp_32 = 2131165392;

    public static final int dp_320 = 2131165393;

    public static final int dp_33 = 2131165394;

    public static final int dp_34 = 2131165395;

    public static final int dp_35 = 2131165396;

    public static final int dp_356 = 2131165397;

    public static final int dp_36 = 2131165398;

    public static final int dp_37 = 2131165399;

    public static final int dp_38 = 2131165400;

    public static final int dp_39 = 2131165401;

    public static final int dp_4 = 2131165402;

    public static final int dp_40 = 2131165403;

    public static final int dp_41 = 2131165404;

    public static final int dp_42 = 2131165405;

    public static final int dp_43 = 2131165406;

    public static final int dp_44 = 2131165407;

    public static final int dp_45 = 2131165408;

    public static final int dp_46 = 2131165409;

    public static final int dp_47 = 2131165410;

    public static final int dp_48 = 2131165411;

    public static final int dp_49 = 2131165412;

    public static final int dp_5 = 2131165413;

    public static final int dp_50 = 2131165414;

    public static final int dp_51 = 2131165415;

    public static final int dp_52 = 2131165416;

    public static final int dp_53 = 2131165417;

    public static final int dp_54 = 2131165418;

    public static final int dp_55 = 2131165419;

    public static final int dp_56 = 2131165420;

    public static final int dp_57 = 2131165421;

    public static final int dp_58 = 2131165422;

    public static final int dp_59 = 2131165423;

    public static final int dp_6 = 2131165424;

    public static final int dp_60 = 2131165425;

    public static final int dp_61 = 2131165426;

    public static final int dp_62 = 2131165427;

    public static final int dp_63 = 2131165428;

    public static final int dp_64 = 2131165429;

    public static final int dp_65 = 2131165430;

    public static final int dp_66 = 2131165431;

    public static final int dp_67 = 2131165432;

    public static final int dp_68 = 2131165433;

    public static final int dp_69 = 2131165434;

    public static final int dp_7 = 2131165435;

    public static final int dp_70 = 2131165436;

    public static final int dp_71 = 2131165437;

    public static final int dp_72 = 2131165438;

    public static final int dp_73 = 2131165439;

    public static final int dp_74 = 2131165440;

    public static final int dp_75 = 2131165441;

    public static final int dp_76 = 2131165442;

    public static final int dp_77 = 2131165443;

    public static final int dp_78 = 2131165444;

    public static final int dp_79 = 2131165445;

    public static final int dp_8 = 2131165446;

    public static final int dp_80 = 2131165447;

    public static final int dp_81 = 2131165448;

    public static final int dp_82 = 2131165449;

    public static final int dp_83 = 2131165450;

    public static final int dp_84 = 2131165451;

    public static final int dp_85 = 2131165452;

    public static final int dp_86 = 2131165453;

    public static final int dp_87 = 2131165454;

    public static final int dp_88 = 2131165455;

    public static final int dp_89 = 2131165456;

    public static final int dp_9 = 2131165457;

    public static final int dp_90 = 2131165458;

    public static final int dp_91 = 2131165459;

    public static final int dp_92 = 2131165460;

    public static final int dp_93 = 2131165461;

    public static final int dp_94 = 2131165462;

    public static final int dp_95 = 2131165463;

    public static final int dp_96 = 2131165464;

    public static final int dp_97 = 2131165465;

    public static final int dp_98 = 2131165466;

    /**
     * dp_99 at 2131165467 is the last dp_ name. exo_media_button_height follows at 2131165468
     * because 'e' sorts after 'd'.
     */
    public static final int dp_99 = 2131165467;

    public static final int exo_media_button_height = 2131165468;

    public static final int exo_media_button_width = 2131165469;

    public static final int fab_margin = 2131165470;

    public static final int fastscroll_default_thickness = 2131165471;

    public static final int fastscroll_margin = 2131165472;

    public static final int fastscroll_minimum_range = 2131165473;

    public static final int floating_action_button_margin_mini = 2131165474;

    public static final int floating_action_button_margin_mini_minus = 2131165475;

    public static final int floating_action_button_margin_normal = 2131165476;

    public static final int floating_action_button_margin_normal_minus = 2131165477;

    public static final int footer_height = 2131165478;

    public static final int footer_padding = 2131165479;

    public static final int header_footer_left_right_padding = 2131165480;

    public static final int header_footer_top_bottom_padding = 2131165481;

    public static final int header_height = 2131165482;

    public static final int highlight_alpha_material_colored = 2131165483;

    public static final int highlight_alpha_material_dark = 2131165484;

    public static final int highlight_alpha_material_light = 2131165485;

    public static final int hint_alpha_material_dark = 2131165486;

    public static final int hint_alpha_material_light = 2131165487;

    public static final int hint_pressed_alpha_material_dark = 2131165488;

    public static final int hint_pressed_alpha_material_light = 2131165489;

    public static final int indicator_corner_radius = 2131165490;

    public static final int indicator_internal_padding = 2131165491;

    public static final int indicator_right_padding = 2131165492;

    public static final int info_image_height = 2131165493;

    public static final int info_window_marker_height = 2131165494;

    public static final int info_window_width = 2131165495;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165496;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165497;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165498;

    /**
     * login_item_height at 2131165502 follows item_touch_helper_swipe_escape_velocity at
     * 2131165498, a step of four.
     */
    public static final int login_item_height = 2131165502;

    public static final int margin = 2131165503;

    /**
     * navigation_image_width at 2131165505 follows margin at 2131165503, a step of two.
     */
    public static final int navigation_image_width = 2131165505;

    public static final int next_item_height = 2131165506;

    public static final int notification_action_icon_size = 2131165507;

    public static final int notification_action_text_size = 2131165508;

    public static final int notification_big_circle_margin = 2131165509;

    public static final int notification_content_margin_start = 2131165510;

    public static final int notification_large_icon_height = 2131165511;

    public static final int notification_large_icon_width = 2131165512;

    public static final int notification_main_column_padding_top = 2131165513;

    public static final int notification_media_narrow_margin = 2131165514;

    public static final int notification_right_icon_size = 2131165515;

    public static final int notification_right_side_padding_top = 2131165516;

    public static final int notification_small_icon_background_padding = 2131165517;

    public static final int notification_small_icon_size_as_large = 2131165518;

    public static final int notification_subtext_size = 2131165519;

    public static final int notification_top_pad = 2131165520;

    public static final int notification_top_pad_large_text = 2131165521;

    public static final int order_menu_height = 2131165522;

    public static final int pager_item_width = 2131165523;

    /**
     * px_0 at 2131165525 (0x7f070155) follows pager_item_width at 2131165523, a step of two.
     */
    public static final int px_0 = 2131165525;

    /**
     * px_0_w750 (2131165526) sits right after px_0. No other px_0… name exists to sort between
     * them.
     */
    public static final int px_0_w750 = 2131165526;

    /**
     * px_1 (2131165527) and px_1_w750 (2131165798) are 271 apart. Every name with a further digit
     * after "px_1", from px_10 through px_19_w750, sorts between them because '_' (0x5F) is above
     * all digits.
     */
    public static final int px_1 = 2131165527;

    public static final int px_10 = 2131165528;

    public static final int px_100 = 2131165529;

    /**
     * px_1000 (2131165530) comes straight after px_100 (2131165529). "px_100" is a prefix of
     * "px_1000", and a shorter prefix sorts first.
     */
    public static final int px_1000 = 2131165530;

    public static final int px_1000_w750 = 2131165531;

    public static final int px_1001 = 2131165532;

    public static final int px_1001_w750 = 2131165533;

    public static final int px_1002 = 2131165534;

    public static final int px_1002_w750 = 2131165535;

    public static final int px_1003 = 2131165536;

    public static final int px_1003_w750 = 2131165537;

    public static final int px_1004 = 2131165538;

    public static final int px_1004_w750 = 2131165539;

    public static final int px_1005 = 2131165540;

    public static final int px_1005_w750 = 2131165541;

    public static final int px_1006 = 2131165542;

    public static final int px_1006_w750 = 2131165543;

    public static final int px_1007 = 2131165544;

    public static final int px_1007_w750 = 2131165545;

    public static final int px_1008 = 2131165546;

    public static final int px_1008_w750 = 2131165547;

    public static final int px_1009 = 2131165548;

    public static final int px_1009_w750 = 2131165549;

    /**
     * px_100_w750 (2131165550) lands after px_1009_w750 (2131165549) rather than next to px_100.
     * At the seventh character, '_' (0x5F) outranks '9' (0x39).
     */
    public static final int px_100_w750 = 2131165550;

    public static final int px_101 = 2131165551;

    public static final int px_1010 = 2131165552;

    public static final int px_1010_w750 = 2131165553;

    public static final int px_1011 = 2131165554;

    public static final int px_1011_w750 = 2131165555;

    public static final int px_1012 = 2131165556;

    public static final int px_1012_w750 = 2131165557;

    public static final int px_1013 = 2131165558;

    public static final int px_1013_w750 = 2131165559;

    public static final int px_1014 = 2131165560;

    public static final int px_1014_w750 = 2131165561;

    public static final int px_1015 = 2131165562;

    public static final int px_1015_w750 = 2131165563;

    public static final int px_1016 = 2131165564;

    public static final int px_1016_w750 = 2131165565;

    public static final int px_1017 = 2131165566;

    public static final int px_1017_w750 = 2131165567;

    public static final int px_1018 = 2131165568;

    public static final int px_1018_w750 = 2131165569;

    public static final int px_1019 = 2131165570;

    public static final int px_1019_w750 = 2131165571;

    /**
     * px_101_w750 (2131165572) follows px_1019_w750 (2131165571) for the same reason: the
     * underscore after "px_101" sorts above any fourth digit.
     */
    public static final int px_101_w750 = 2131165572;

    public static final int px_102 = 2131165573;

    public static final int px_1020 = 2131165574;

    public static final int px_1020_w750 = 2131165575;

    public static final int px_1021 = 2131165576;

    public static final int px_1021_w750 = 2131165577;

    public static final int px_1022 = 2131165578;

    public static final int px_1022_w750 = 2131165579;

    public static final int px_1023 = 2131165580;

    public static final int px_1023_w750 = 2131165581;

    /**
     * px_1024 (2131165582) and px_1024_w750 (2131165583) are followed by px_102_w750 at
     * 2131165584, again because '_' sorts above the digit '4'.
     */
    public static final int px_1024 = 2131165582;

    public static final int px_1024_w750 = 2131165583;

    public static final int px_102_w750 = 2131165584;

    public static final int px_103 = 2131165585;

    public static final int px_103_w750 = 2131165586;

    public static final int px_104 = 2131165587;

    public static final int px_104_w750 = 2131165588;

    public static final int px_105 = 2131165589;

    public static final int px_105_w750 = 2131165590;

    public static final int px_106 = 2131165591;

    public static final int px_106_w750 = 2131165592;

    public static final int px_107 = 2131165593;

    public static final int px_107_w750 = 2131165594;

    public static final int px_108 = 2131165595;

    public static final int px_108_w750 = 2131165596;

    public static final int px_109 = 2131165597;

    public static final int px_109_w750 = 2131165598;

    /**
     * px_10_w750 (2131165599) sits after px_109_w750 (2131165598) and before px_11 (2131165600).
     */
    public static final int px_10_w750 = 2131165599;

    public static final int px_11 = 2131165600;

    public static final int px_110 = 2131165601;

    public static final int px_110_w750 = 2131165602;

    public static final int px_111 = 2131165603;

    public static final int px_111_w750 = 2131165604;

    public static final int px_112 = 2131165605;

    public static final int px_112_w750 = 2131165606;

    public static final int px_113 = 2131165607;

    public static final int px_113_w750 = 2131165608;

    public static final int px_114 = 2131165609;

    public static final int px_114_w750 = 2131165610;

    public static final int px_115 = 2131165611;

    public static final int px_115_w750 = 2131165612;

    public static final int px_116 = 2131165613;

    public static final int px_116_w750 = 2131165614;

    public static final int px_117 = 2131165615;

    public static final int px_117_w750 = 2131165616;

    public static final int px_118 = 2131165617;

    public static final int px_118_w750 = 2131165618;

    public static final int px_119 = 2131165619;

    public static final int px_119_w750 = 2131165620;

    public static final int px_11_w750 = 2131165621;

    public static final int px_12 = 2131165622;

    public static final int px_120 = 2131165623;

    public static final int px_120_w750 = 2131165624;

    public static final int px_121 = 2131165625;

    public static final int px_121_w750 = 2131165626;

    public static final int px_122 = 2131165627;

    public static final int px_122_w750 = 2131165628;

    public static final int px_123 = 2131165629;

    public static final int px_123_w750 = 2131165630;

    public static final int px_124 = 2131165631;

    public static final int px_124_w750 = 2131165632;

    public static final int px_125 = 2131165633;

    public static final int px_125_w750 = 2131165634;

    public static final int px_126 = 2131165635;

    public static final int px_126_w750 = 2131165636;

    public static final int px_127 = 2131165637;

    public static final int px_127_w750 = 2131165638;

    public static final int px_128 = 2131165639;

    public static final int px_128_w750 = 2131165640;

    public static final int px_129 = 2131165641;

    public static final int px_129_w750 = 2131165642;

    public static final int px_12_w750 = 2131165643;

    public static final int px_13 = 2131165644;

    public static final int px_130 = 2131165645;

    public static final int px_130_w750 = 2131165646;

    public static final int px_131 = 2131165647;

    public static final int px_131_w750 = 2131165648;

    public static final int px_132 = 2131165649;

    public static final int px_132_w750 = 2131165650;

    public static final int px_133 = 2131165651;

    public static final int px_133_w750 = 2131165652;

    public static final int px_134 = 2131165653;

    public static final int px_134_w750 = 2131165654;

    public static final int px_135 = 2131165655;

    public static final int px_135_w750 = 2131165656;

    public static final int px_136 = 2131165657;

    public static final int px_136_w750 = 2131165658;

    public static final int px_137 = 2131165659;

    public static final int px_137_w750 = 2131165660;

    public static final int px_138 = 2131165661;

    public static final int px_138_w750 = 2131165662;

    public static final int px_139 = 2131165663;

    public static final int px_139_w750 = 2131165664;

    public static final int px_13_w750 = 2131165665;

    public static final int px_14 = 2131165666;

    public static final int px_140 = 2131165667;

    public static final int px_140_w750 = 2131165668;

    public static final int px_141 = 2131165669;

    public static final int px_141_w750 = 2131165670;

    public static final int px_142 = 2131165671;

    public static final int px_142_w750 = 2131165672;

    public static final int px_143 = 2131165673;

    public static final int px_143_w750 = 2131165674;

    public static final int px_144 = 2131165675;

    public static final int px_144_w750 = 2131165676;

    public static final int px_145 = 2131165677;

    public static final int px_145_w750 = 2131165678;

    public static final int px_146 = 2131165679;

    public static final int px_146_w750 = 2131165680;

    public static final int px_147 = 2131165681;

    public static final int px_147_w750 = 2131165682;

    public static final int px_148 = 2131165683;

    public static final int px_148_w750 = 2131165684;

    public static final int px_149 = 2131165685;

    public static final int px_149_w750 = 2131165686;

    public static final int px_14_w750 = 2131165687;

    public static final int px_15 = 2131165688;

    public static final int px_150 = 2131165689;

    public static final int px_150_w750 = 2131165690;

    public static final int px_151 = 2131165691;

    public static final int px_151_w750 = 2131165692;

    public static final int px_152 = 2131165693;

    public static final int px_152_w750 = 2131165694;

    public static final int px_153 = 2131165695;

    public static final int px_153_w750 = 2131165696;

    public static final int px_154 = 2131165697;

    public static final int px_154_w750 = 2131165698;

    public static final int px_155 = 2131165699;

    public static final int px_155_w750 = 2131165700;

    public static final int px_156 = 2131165701;

    public static final int px_156_w750 = 2131165702;

    public static final int px_157 = 2131165703;

    public static final int px_157_w750 = 2131165704;

    public static final int px_158 = 2131165705;

    public static final int px_158_w750 = 2131165706;

    public static final int px_159 = 2131165707;

    public static final int px_159_w750 = 2131165708;

    public static final int px_15_w750 = 2131165709;

    public static final int px_16 = 2131165710;

    public static final int px_160 = 2131165711;

    public static final int px_160_w750 = 2131165712;

    public static final int px_161 = 2131165713;

    public static final int px_161_w750 = 2131165714;

    public static final int px_162 = 2131165715;

    public static final int px_162_w750 = 2131165716;

    public static final int px_163 = 2131165717;

    public static final int px_163_w750 = 2131165718;

    public static final int px_164 = 2131165719;

    public static final int px_164_w750 = 2131165720;

    public static final int px_165 = 2131165721;

    public static final int px_165_w750 = 2131165722;

    public static final int px_166 = 2131165723;

    public static final int px_166_w750 = 2131165724;

    public static final int px_167 = 2131165725;

    public static final int px_167_w750 = 2131165726;

    public static final int px_168 = 2131165727;

    public static final int px_168_w750 = 2131165728;

    public static final int px_169 = 2131165729;

    public static final int px_169_w750 = 2131165730;

    public static final int px_16_w750 = 2131165731;

    public static final int px_17 = 2131165732;

    public static final int px_170 = 2131165733;

    public static final int px_170_w750 = 2131165734;

    public static final int px_171 = 2131165735;

    public static final int px_171_w750 = 2131165736;

    public static final int px_172 = 2131165737;

    public static final int px_172_w750 = 2131165738;

    public static final int px_173 = 2131165739;

    public static final int px_173_w750 = 2131165740;

    public static final int px_174 = 2131165741;

    public static final int px_174_w750 = 2131165742;

    public static final int px_175 = 2131165743;

    public static final int px_175_w750 = 2131165744;

    public static final int px_176 = 2131165745;

    public static final int px_176_w750 = 2131165746;

    public static final int px_177 = 2131165747;

    public static final int px_177_w750 = 2131165748;

    public static final int px_178 = 2131165749;

    public static final int px_178_w750 = 2131165750;

    public static final int px_179 = 2131165751;

    public static final int px_179_w750 = 2131165752;

    public static final int px_17_w750 = 2131165753;

    public static final int px_18 = 2131165754;

    public static final int px_180 = 2131165755;

    public static final int px_180_w750 = 2131165756;

    public static final int px_181 = 2131165757;

    public static final int px_181_w750 = 2131165758;

    public static final int px_182 = 2131165759;

    public static final int px_182_w750 = 2131165760;

    public static final int px_183 = 2131165761;

    public static final int px_183_w750 = 2131165762;

    public static final int px_184 = 2131165763;

    public static final int px_184_w750 = 2131165764;

    public static final int px_185 = 2131165765;

    public static final int px_185_w750 = 2131165766;

    public static final int px_186 = 2131165767;

    public static final int px_186_w750 = 2131165768;

    public static final int px_187 = 2131165769;

    public static final int px_187_w750 = 2131165770;

    public static final int px_188 = 2131165771;

    public static final int px_188_w750 = 2131165772;

    public static final int px_189 = 2131165773;

    public static final int px_189_w750 = 2131165774;

    public static final int px_18_w750 = 2131165775;

    public static final int px_19 = 2131165776;

    public static final int px_190 = 2131165777;

    public static final int px_190_w750 = 2131165778;

    public static final int px_191 = 2131165779;

    public static final int px_191_w750 = 2131165780;

    public static final int px_192 = 2131165781;

    public static final int px_192_w750 = 2131165782;

    public static final int px_193 = 2131165783;

    public static final int px_193_w750 = 2131165784;

    public static final int px_194 = 2131165785;

    public static final int px_194_w750 = 2131165786;

    public static final int px_195 = 2131165787;

    public static final int px_195_w750 = 2131165788;

    public static final int px_196 = 2131165789;

    public static final int px_196_w750 = 2131165790;

    public static final int px_197 = 2131165791;

    public static final int px_197_w750 = 2131165792;

    public static final int px_198 = 2131165793;

    public static final int px_198_w750 = 2131165794;

    public static final int px_199 = 2131165795;

    public static final int px_199_w750 = 2131165796;

    public static final int px_19_w750 = 2131165797;

    /**
     * px_1_w750 at 2131165798 closes the px_1… names. It lies after px_19_w750 (2131165797) and
     * right before px_2 (2131165799).
     */
    public static final int px_1_w750 = 2131165798;

    /**
     * px_2 (2131165799) is larger than px_1999… style names would suggest. With text ordering,
     * every px_1… entry, including px_1024, comes before it.
     */
    public static final int px_2 = 2131165799;

    public static final int px_20 = 2131165800;

    public static final int px_200 = 2131165801;

    public static final int px_200_w750 = 2131165802;

    public static final int px_201 = 2131165803;

    public static final int px_201_w750 = 2131165804;

    public static final int px_202 = 2131165805;

    public static final int px_202_w750 = 2131165806;

    public static final int px_203 = 2131165807;

    public static final int px_203_w750 = 2131165808;

    public static final int px_204 = 2131165809;

    public static final int px_204_w750 = 2131165810;

    public static final int px_205 = 2131165811;

    public static final int px_205_w750 = 2131165812;

    public static final int px_206 = 2131165813;

    public static final int px_206_w750 = 2131165814;

    public static final int px_207 = 2131165815;

    public static final int px_207_w750 = 2131165816;

    public static final int px_208 = 2131165817;

    public static final int px_208_w750 = 2131165818;

    public static final int px_209 = 2131165819;

    public static final int px_209_w750 = 2131165820;

    public static final int px_20_w750 = 2131165821;

    public static final int px_21 = 2131165822;

    public static final int px_210 = 2131165823;

    public static final int px_210_w750 = 2131165824;

    public static final int px_211 = 2131165825;

    public static final int px_211_w750 = 2131165826;

    public static final int px_212 = 2131165827;

    public static final int px_212_w750 = 2131165828;

    public static final int px_213 = 2131165829;

    public static final int px_213_w750 = 2131165830;

    public static final int px_214 = 2131165831;

    public static final int px_214_w750 = 2131165832;

    public static final int px_215 = 2131165833;

    public static final int px_215_w750 = 2131165834;

    public static final int px_216 = 2131165835;

    public static final int px_216_w750 = 2131165836;

    public static final int px_217 = 2131165837;

    public static final int px_217_w750 = 2131165838;

    public static final int px_218 = 2131165839;

    public static final int px_218_w750 = 2131165840;

    public static final int px_219 = 2131165841;

    public static final int px_219_w750 = 2131165842;

    public static final int px_21_w750 = 2131165843;

    public static final int px_22 = 2131165844;

    public static final int px_220 = 2131165845;

    public static final int px_220_w750 = 2131165846;

    public static final int px_221 = 2131165847;

    public static final int px_221_w750 = 2131165848;

    public static final int px_222 = 2131165849;

    public static final int px_222_w750 = 2131165850;

    public static final int px_223 = 2131165851;

    public static final int px_223_w750 = 2131165852;

    public static final int px_224 = 2131165853;

    public static final int px_224_w750 = 2131165854;

    public static final int px_225 = 2131165855;

    public static final int px_225_w750 = 2131165856;

    public static final int px_226 = 2131165857;

    public static final int px_226_w750 = 2131165858;

    public static final int px_227 = 2131165859;

    public static final int px_227_w750 = 2131165860;

    public static final int px_228 = 2131165861;

    public static final int px_228_w750 = 2131165862;

    public static final int px_229 = 2131165863;

    public static final int px_229_w750 = 2131165864;

    public static final int px_22_w750 = 2131165865;

    public static final int px_23 = 2131165866;

    public static final int px_230 = 2131165867;

    public static final int px_230_w750 = 2131165868;

    public static final int px_231 = 2131165869;

    public static final int px_231_w750 = 2131165870;

    public static final int px_232 = 2131165871;

    public static final int px_232_w750 = 2131165872;

    public static final int px_233 = 2131165873;

    public static final int px_233_w750 = 2131165874;

    public static final int px_234 = 2131165875;

    public static final int px_234_w750 = 2131165876;

    public static final int px_235 = 2131165877;

    public static final int px_235_w750 = 2131165878;

    public static final int px_236 = 2131165879;

    public static final int px_236_w750 = 2131165880;

    public static final int px_237 = 2131165881;

    public static final int px_237_w750 = 2131165882;

    public static final int px_238 = 2131165883;

    public static final int px_238_w750 = 2131165884;

    public static final int px_239 = 2131165885;

    public static final int px_239_w750 = 2131165886;

    public static final int px_23_w750 = 2131165887;

    public static final int px_24 = 2131165888;

    public static final int px_240 = 2131165889;

    public static final int px_240_w750 = 2131165890;

    public static final int px_241 = 2131165891;

    public static final int px_241_w750 = 2131165892;

    public static final int px_242 = 2131165893;

    public static final int px_242_w750 = 2131165894;

    public static final int px_243 = 2131165895;

    public static final int px_243_w750 = 2131165896;

    public static final int px_244 = 2131165897;

    public static final int px_244_w750 = 2131165898;

    public static final int px_245 = 2131165899;

    public static final int px_245_w750 = 2131165900;

    public static final int px_246 = 2131165901;

    public static final int px_246_w750 = 2131165902;

    public static final int px_247 = 2131165903;

    public static final int px_247_w750 = 2131165904;

    public static final int px_248 = 2131165905;

    public static final int px_248_w750 = 2131165906;

    public static final int px_249 = 2131165907;

    public static final int px_249_w750 = 2131165908;

    public static final int px_24_w750 = 2131165909;

    public static final int px_25 = 2131165910;

    public static final int px_250 = 2131165911;

    public static final int px_250_w750 = 2131165912;

    public static final int px_251 = 2131165913;

    public static final int px_251_w750 = 2131165914;

    public static final int px_252 = 2131165915;

    public static final int px_252_w750 = 2131165916;

    public static final int px_253 = 2131165917;

    public static final int px_253_w750 = 2131165918;

    public static final int px_254 = 2131165919;

    public static final int px_254_w750 = 2131165920;

    public static final int px_255 = 2131165921;

    public static final int px_255_w750 = 2131165922;

    public static final int px_256 = 2131165923;

    public static final int px_256_w750 = 2131165924;

    public static final int px_257 = 2131165925;

    public static final int px_257_w750 = 2131165926;

    public static final int px_258 = 2131165927;

    public static final int px_258_w750 = 2131165928;

    public static final int px_259 = 2131165929;

    public static final int px_259_w750 = 2131165930;

    public static final int px_25_w750 = 2131165931;

    public static final int px_26 = 2131165932;

    public static final int px_260 = 2131165933;

    public static final int px_260_w750 = 2131165934;

    public static final int px_261 = 2131165935;

    public static final int px_261_w750 = 2131165936;

    public static final int px_262 = 2131165937;

    public static final int px_262_w750 = 2131165938;

    public static final int px_263 = 2131165939;

    public static final int px_263_w750 = 2131165940;

    public static final int px_264 = 2131165941;

    public static final int px_264_w750 = 2131165942;

    public static final int px_265 = 2131165943;

    public static final int px_265_w750 = 2131165944;

    public static final int px_266 = 2131165945;

    public static final int px_266_w750 = 2131165946;

    public static final int px_267 = 2131165947;

    public static final int px_267_w750 = 2131165948;

    public static final int px_268 = 2131165949;

    public static final int px_268_w750 = 2131165950;

    public static final int px_269 = 2131165951;

    public static final int px_269_w750 = 2131165952;

    public static final int px_26_w750 = 2131165953;

    public static final int px_27 = 2131165954;

    public static final int px_270 = 2131165955;

    public static final int px_270_w750 = 2131165956;

    public static final int px_271 = 2131165957;

    public static final int px_271_w750 = 2131165958;

    public static final int px_272 = 2131165959;

    public static final int px_272_w750 = 2131165960;

    public static final int px_273 = 2131165961;

    public static final int px_273_w750 = 2131165962;

    public static final int px_274 = 2131165963;

    public static final int px_274_w750 = 2131165964;

    public static final int px_275 = 2131165965;

    public static final int px_275_w750 = 2131165966;

    public static final int px_276 = 2131165967;

    public static final int px_276_w750 = 2131165968;

    public static final int px_277 = 2131165969;

    public static final int px_277_w750 = 2131165970;

    public static final int px_278 = 2131165971;

    public static final int px_278_w750 = 2131165972;

    public static final int px_279 = 2131165973;

    public static final int px_279_w750 = 2131165974;

    public static final int px_27_w750 = 2131165975;

    public static final int px_28 = 2131165976;

    public static final int px_280 = 2131165977;

    public static final int px_280_w750 = 2131165978;

    public static final int px_281 = 2131165979;

    public static final int px_281_w750 = 2131165980;

    public static final int px_282 = 2131165981;

    public static final int px_282_w750 = 2131165982;

    public static final int px_283 = 2131165983;

    public static final int px_283_w750 = 2131165984;

    public static final int px_284 = 2131165985;

    public static final int px_284_w750 = 2131165986;

    public static final int px_285 = 2131165987;

    public static final int px_285_w750 = 2131165988;

    public static final int px_286 = 2131165989;

    public static final int px_286_w750 = 2131165990;

    public static final int px_287 = 2131165991;

    public static final int px_287_w750 = 2131165992;

    public static final int px_288 = 2131165993;

    public static final int px_288_w750 = 2131165994;

    public static final int px_289 = 2131165995;

    public static final int px_289_w750 = 2131165996;

    public static final int px_28_w750 = 2131165997;

    public static final int px_29 = 2131165998;

    public static final int px_290 = 2131165999;

    public static final int px_290_w750 = 2131166000;

    public static final int px_291 = 2131166001;

    public static final int px_291_w750 = 2131166002;

    public static final int px_292 = 2131166003;

    public static final int px_292_w750 = 2131166004;

    public static final int px_293 = 2131166005;

    public static final int px_293_w750 = 2131166006;

    public static final int px_294 = 2131166007;

    public static final int px_294_w750 = 2131166008;

    public static final int px_295 = 2131166009;

    public static final int px_295_w750 = 2131166010;

    public static final int px_296 = 2131166011;

    public static final int px_296_w750 = 2131166012;

    public static final int px_297 = 2131166013;

    public static final int px_297_w750 = 2131166014;

    public static final int px_298 = 2131166015;

    public static final int px_298_w750 = 2131166016;

    public static final int px_299 = 2131166017;

    public static final int px_299_w750 = 2131166018;

    public static final int px_29_w750 = 2131166019;

    /**
     * px_2_w750 (2131166020) follows px_29_w750 (2131166019) and precedes px_3 (2131166021), the
     * same pattern as px_1_w750.
     */
    public static final int px_2_w750 = 2131166020;

    public static final int px_3 = 2131166021;

    public static final int px_30 = 2131166022;

    public static final int px_300 = 2131166023;

    public static final int px_300_w750 = 2131166024;

    public static final int px_301 = 2131166025;

    public static final int px_301_w750 = 2131166026;

    public static final int px_302 = 2131166027;

    public static final int px_302_w750 = 2131166028;

    public static final int px_303 = 2131166029;

    public static final int px_303_w750 = 2131166030;

    public static final int px_304 = 2131166031;

    public static final int px_304_w750 = 2131166032;

    public static final int px_305 = 2131166033;

    public static final int px_305_w750 = 2131166034;

    public static final int px_306 = 2131166035;

    public static final int px_306_w750 = 2131166036;

    public static final int px_307 = 2131166037;

    public static final int px_307_w750 = 2131166038;

    public static final int px_308 = 2131166039;

    public static final int px_308_w750 = 2131166040;

    public static final int px_309 = 2131166041;

    public static final int px_309_w750 = 2131166042;

    public static final int px_30_w750 = 2131166043;

    public static final int px_31 = 2131166044;

    public static final int px_310 = 2131166045;

    public static final int px_310_w750 = 2131166046;

    public static final int px_311 = 2131166047;

    public static final int px_311_w750 = 2131166048;

    public static final int px_312 = 2131166049;

    public static final int px_312_w750 = 2131166050;

    public static final int px_313 = 2131166051;

    public static final int px_313_w750 = 2131166052;

    public static final int px_314 = 2131166053;

    public static final int px_314_w750 = 2131166054;

    public static final int px_315 = 2131166055;

    public static final int px_315_w750 = 2131166056;

    public static final int px_316 = 2131166057;

    public static final int px_316_w750 = 2131166058;

    public static final int px_317 = 2131166059;

    public static final int px_317_w750 = 2131166060;

    public static final int px_318 = 2131166061;

    public static final int px_318_w750 = 2131166062;

    public static final int px_319 = 2131166063;

    public static final int px_319_w750 = 2131166064;

    public static final int px_31_w750 = 2131166065;

    public static final int px_32 = 2131166066;

    public static final int px_320 = 2131166067;

    public static final int px_320_w750 = 2131166068;

    public static final int px_321 = 2131166069;

    public static final int px_321_w750 = 2131166070;

    public static final int px_322 = 2131166071;

    public static final int px_322_w750 = 2131166072;

    public static final int px_323 = 2131166073;

    public static final int px_323_w750 = 2131166074;

    public static final int px_324 = 2131166075;

    public static final int px_324_w750 = 2131166076;

    public static final int px_325 = 2131166077;

    public static final int px_325_w750 = 2131166078;

    public static final int px_326 = 2131166079;

    public static final int px_326_w750 = 2131166080;

    public static final int px_327 = 2131166081;

    public static final int px_327_w750 = 2131166082;

    public static final int px_328 = 2131166083;

    public static final int px_328_w750 = 2131166084;

    public static final int px_329 = 2131166085;

    public static final int px_329_w750 = 2131166086;

    public static final int px_32_w750 = 2131166087;

    public static final int px_33 = 2131166088;

    public static final int px_330 = 2131166089;

    public static final int px_330_w750 = 2131166090;

    public static final int px_331 = 2131166091;

    public static final int px_331_w750 = 2131166092;

    public static final int px_332 = 2131166093;

    public static final int px_332_w750 = 2131166094;

    public static final int px_333 = 2131166095;

    public static final int px_333_w750 = 2131166096;

    public static final int px_334 = 2131166097;

    public static final int px_334_w750 = 2131166098;

    public static final int px_335 = 2131166099;

    public static final int px_335_w750 = 2131166100;

    public static final int px_336 = 2131166101;

    public static final int px_336_w750 = 2131166102;

    public static final int px_337 = 2131166103;

    public static final int px_337_w750 = 2131166104;

    public static final int px_338 = 2131166105;

    public static final int px_338_w750 = 2131166106;

    public static final int px_339 = 2131166107;

    public static final int px_339_w750 = 2131166108;

    public static final int px_33_w750 = 2131166109;

    public static final int px_34 = 2131166110;

    public static final int px_340 = 2131166111;

    public static final int px_340_w750 = 2131166112;

    public static final int px_341 = 2131166113;

    public static final int px_341_w750 = 2131166114;

    public static final int px_342 = 2131166115;

    public static final int px_342_w750 = 2131166116;

    public static final int px_343 = 2131166117;

    public static final int px_343_w750 = 2131166118;

    public static final int px_344 = 2131166119;

    public static final int px_344_w750 = 2131166120;

    public static final int px_345 = 2131166121;

    public static final int px_345_w750 = 2131166122;

    public static final int px_346 = 2131166123;

    public static final int px_346_w750 = 2131166124;

    public static final int px_347 = 2131166125;

    public static final int px_347_w750 = 2131166126;

    public static final int px_348 = 2131166127;

    public static final int px_348_w750 = 2131166128;

    public static final int px_349 = 2131166129;

    public static final int px_349_w750 = 2131166130;

    public static final int px_34_w750 = 2131166131;

    public static final int px_35 = 2131166132;

    public static final int px_350 = 2131166133;

    public static final int px_350_w750 = 2131166134;

    public static final int px_351 = 2131166135;

    public static final int px_351_w750 = 2131166136;

    public static final int px_352 = 2131166137;

    public static final int px_352_w750 = 2131166138;

    public static final int px_353 = 2131166139;

    public static final int px_353_w750 = 2131166140;

    public static final int px_354 = 2131166141;

    public static final int px_354_w750 = 2131166142;

    public static final int px_355 = 2131166143;

    public static final int px_355_w750 = 2131166144;

    public static final int px_356 = 2131166145;

    public static final int px_356_w750 = 2131166146;

    public static final int px_357 = 2131166147;

    public static final int px_357_w750 = 2131166148;

    public static final int px_358 = 2131166149;

    public static final int px_358_w750 = 2131166150;

    public static final int px_359 = 2131166151;

    public static final int px_359_w750 = 2131166152;

    public static final int px_35_w750 = 2131166153;

    public static final int px_36 = 2131166154;

    public static final int px_360 = 2131166155;

    public static final int px_360_w750 = 2131166156;

    public static final int px_361 = 2131166157;

    public static final int px_361_w750 = 2131166158;

    public static final int px_362 = 2131166159;

    public static final int px_362_w750 = 2131166160;

    public static final int px_363 = 2131166161;

    public static final int px_363_w750 = 2131166162;

    public static final int px_364 = 2131166163;

    public static final int px_364_w750 = 2131166164;

    public static final int px_365 = 2131166165;

    public static final int px_365_w750 = 2131166166;

    public static final int px_366 = 2131166167;

    public static final int px_366_w750 = 2131166168;

    public static final int px_367 = 2131166169;

    public static final int px_367_w750 = 2131166170;

    public static final int px_368 = 2131166171;

    public static final int px_368_w750 = 2131166172;

    public static final int px_369 = 2131166173;

    public static final int px_369_w750 = 2131166174;

    public static final int px_36_w750 = 2131166175;

    public static final int px_37 = 2131166176;

    public static final int px_370 = 2131166177;

    public static final int px_370_w750 = 2131166178;

    public static final int px_371 = 2131166179;

    public static final int px_371_w750 = 2131166180;

    public static final int px_372 = 2131166181;

    public static final int px_372_w750 = 2131166182;

    public static final int px_373 = 2131166183;

    public static final int px_373_w750 = 2131166184;

    public static final int px_374 = 2131166185;

    public static final int px_374_w750 = 2131166186;

    public static final int px_375 = 2131166187;

    public static final int px_375_w750 = 2131166188;

    public static final int px_376 = 2131166189;

    public static final int px_376_w750 = 2131166190;

    public static final int px_377 = 2131166191;

    public static final int px_377_w750 = 2131166192;

    public static final int px_378 = 2131166193;

    public static final int px_378_w750 = 2131166194;

    public static final int px_379 = 2131166195;

    public static final int px_379_w750 = 2131166196;

    public static final int px_37_w750 = 2131166197;

    public static final int px_38 = 2131166198;

    public static final int px_380 = 2131166199;

    public static final int px_380_w750 = 2131166200;

    public static final int px_381 = 2131166201;

    public static final int px_381_w750 = 2131166202;

    public static final int px_382 = 2131166203;

    public static final int px_382_w750 = 2131166204;

    public static final int px_383 = 2131166205;

    public static final int px_383_w750 = 2131166206;

    public static final int px_384 = 2131166207;

    public static final int px_384_w750 = 2131166208;

    public static final int px_385 = 2131166209;

    public static final int px_385_w750 = 2131166210;

    public static final int px_386 = 2131166211;

    public static final int px_386_w750 = 2131166212;

    public static final int px_387 = 2131166213;

    public static final int px_387_w750 = 2131166214;

    public static final int px_388 = 2131166215;

    public static final int px_388_w750 = 2131166216;

    public static final int px_389 = 2131166217;

    public static final int px_389_w750 = 2131166218;

    public static final int px_38_w750 = 2131166219;

    public static final int px_39 = 2131166220;

    public static final int px_390 = 2131166221;

    public static final int px_390_w750 = 2131166222;

    public static final int px_391 = 2131166223;

    public static final int px_391_w750 = 2131166224;

    public static final int px_392 = 2131166225;

    public static final int px_392_w750 = 2131166226;

    public static final int px_393 = 2131166227;

    public static final int px_393_w750 = 2131166228;

    public static final int px_394 = 2131166229;

    public static final int px_394_w750 = 2131166230;

    public static final int px_395 = 2131166231;

    public static final int px_395_w750 = 2131166232;

    public static final int px_396 = 2131166233;

    public static final int px_396_w750 = 2131166234;

    public static final int px_397 = 2131166235;

    public static final int px_397_w750 = 2131166236;

    public static final int px_398 = 2131166237;

    public static final int px_398_w750 = 2131166238;

    public static final int px_399 = 2131166239;

    public static final int px_399_w750 = 2131166240;

    public static final int px_39_w750 = 2131166241;

    /**
     * px_3_w750 at 2131166242 ends the px_3… group. px_4 follows at 2131166243.
     */
    public static final int px_3_w750 = 2131166242;

    public static final int px_4 = 2131166243;

    public static final int px_40 = 2131166244;

    public static final int px_400 = 2131166245;

    public static final int px_400_w750 = 2131166246;

    public static final int px_401 = 2131166247;

    public static final int px_401_w750 = 2131166248;

    public static final int px_402 = 2131166249;

    public static final int px_402_w750 = 2131166250;

    public static final int px_403 = 2131166251;

    public static final int px_403_w750 = 2131166252;

    public static final int px_404 = 2131166253;

    public static final int px_404_w750 = 2131166254;

    public static final int px_405 = 2131166255;

    public static final int px_405_w750 = 2131166256;

    public static final int px_406 = 2131166257;

    public static final int px_406_w750 = 2131166258;

    public static final int px_407 = 2131166259;

    public static final int px_407_w750 = 2131166260;

    public static final int px_408 = 2131166261;

    public static final int px_408_w750 = 2131166262;

    public static final int px_409 = 2131166263;

    public static final int px_409_w750 = 2131166264;

    public static final int px_40_w750 = 2131166265;

    public static final int px_41 = 2131166266;

    public static final int px_410 = 2131166267;

    public static final int px_410_w750 = 2131166268;

    public static final int px_411 = 2131166269;

    public static final int px_411_w750 = 2131166270;

    public static final int px_412 = 2131166271;

    public static final int px_412_w750 = 2131166272;

    public static final int px_413 = 2131166273;

    public static final int px_413_w750 = 2131166274;

    public static final int px_414 = 2131166275;

    public static final int px_414_w750 = 2131166276;

    public static final int px_415 = 2131166277;

    public static final int px_415_w750 = 2131166278;

    public static final int px_416 = 2131166279;

    public static final int px_416_w750 = 2131166280;

    public static final int px_417 = 2131166281;

    public static final int px_417_w750 = 2131166282;

    public static final int px_418 = 2131166283;

    public static final int px_418_w750 = 2131166284;

    public static final int px_419 = 2131166285;

    public static final int px_419_w750 = 2131166286;

    public static final int px_41_w750 = 2131166287;

    public static final int px_42 = 2131166288;

    public static final int px_420 = 2131166289;

    public static final int px_420_w750 = 2131166290;

    public static final int px_421 = 2131166291;

    public static final int px_421_w750 = 2131166292;

    public static final int px_422 = 2131166293;

    public static final int px_422_w750 = 2131166294;

    public static final int px_423 = 2131166295;

    public static final int px_423_w750 = 2131166296;

    public static final int px_424 = 2131166297;

    public static final int px_424_w750 = 2131166298;

    public static final int px_425 = 2131166299;

    public static final int px_425_w750 = 2131166300;

    public static final int px_426 = 2131166301;

    public static final int px_426_w750 = 2131166302;

    public static final int px_427 = 2131166303;

    public static final int px_427_w750 = 2131166304;

    public static final int px_428 = 2131166305;

    public static final int px_428_w750 = 2131166306;

    public static final int px_429 = 2131166307;

    public static final int px_429_w750 = 2131166308;

    public static final int px_42_w750 = 2131166309;

    public static final int px_43 = 2131166310;

    public static final int px_430 = 2131166311;

    public static final int px_430_w750 = 2131166312;

    public static final int px_431 = 2131166313;

    public static final int px_431_w750 = 2131166314;

    public static final int px_432 = 2131166315;

    public static final int px_432_w750 = 2131166316;

    public static final int px_433 = 2131166317;

    public static final int px_433_w750 = 2131166318;

    public static final int px_434 = 2131166319;

    public static final int px_434_w750 = 2131166320;

    public static final int px_435 = 2131166321;

    public static final int px_435_w750 = 2131166322;

    public static final int px_436 = 2131166323;

    public static final int px_436_w750 = 2131166324;

    public static final int px_437 = 2131166325;

    public static final int px_437_w750 = 2131166326;

    public static final int px_438 = 2131166327;

    public static final int px_438_w750 = 2131166328;

    public static final int px_439 = 2131166329;

    public static final int px_439_w750 = 2131166330;

    public static final int px_43_w750 = 2131166331;

    public static final int px_44 = 2131166332;

    public static final int px_440 = 2131166333;

    public static final int px_440_w750 = 2131166334;

    public static final int px_441 = 2131166335;

    public static final int px_441_w750 = 2131166336;

    public static final int px_442 = 2131166337;

    public static final int px_442_w750 = 2131166338;

    public static final int px_443 = 2131166339;

    public static final int px_443_w750 = 2131166340;

    public static final int px_444 = 2131166341;

    public static final int px_444_w750 = 2131166342;

    public static final int px_445 = 2131166343;

    public static final int px_445_w750 = 2131166344;

    public static final int px_446 = 2131166345;

    public static final int px_446_w750 = 2131166346;

    public static final int px_447 = 2131166347;

    public static final int px_447_w750 = 2131166348;

    public static final int px_448 = 2131166349;

    public static final int px_448_w750 = 2131166350;

    public static final int px_449 = 2131166351;

    public static final int px_449_w750 = 2131166352;

    public static final int px_44_w750 = 2131166353;

    public static final int px_45 = 2131166354;

    public static final int px_450 = 2131166355;

    public static final int px_450_w750 = 2131166356;

    public static final int px_451 = 2131166357;

    public static final int px_451_w750 = 2131166358;

    public static final int px_452 = 2131166359;

    public static final int px_452_w750 = 2131166360;

    public static final int px_453 = 2131166361;

    public static final int px_453_w750 = 2131166362;

    public static final int px_454 = 2131166363;

    public static final int px_454_w750 = 2131166364;

    public static final int px_455 = 2131166365;

    public static final int px_455_w750 = 2131166366;

    public static final int px_456 = 2131166367;

    public static final int px_456_w750 = 2131166368;

    public static final int px_457 = 2131166369;

    public static final int px_457_w750 = 2131166370;

    public static final int px_458 = 2131166371;

    public static final int px_458_w750 = 2131166372;

    public static final int px_459 = 2131166373;

    public static final int px_459_w750 = 2131166374;

    public static final int px_45_w750 = 2131166375;

    public static final int px_46 = 2131166376;

    public static final int px_460 = 2131166377;

    public static final int px_460_w750 = 2131166378;

    public static final int px_461 = 2131166379;

    public static final int px_461_w750 = 2131166380;

    public static final int px_462 = 2131166381;

    public static final int px_462_w750 = 2131166382;

    public static final int px_463 = 2131166383;

    public static final int px_463_w750 = 2131166384;

    public static final int px_464 = 2131166385;

    public static final int px_464_w750 = 2131166386;

    public static final int px_465 = 2131166387;

    public static final int px_465_w750 = 2131166388;

    public static final int px_466 = 2131166389;

    public static final int px_466_w750 = 2131166390;

    public static final int px_467 = 2131166391;

    public static final int px_467_w750 = 2131166392;

    public static final int px_468 = 2131166393;

    public static final int px_468_w750 = 2131166394;

    public static final int px_469 = 2131166395;

    public static final int px_469_w750 = 2131166396;

    public static final int px_46_w750 = 2131166397;

    public static final int px_47 = 2131166398;

    public static final int px_470 = 2131166399;

    public static final int px_470_w750 = 2131166400;

    public static final int px_471 = 2131166401;

    public static final int px_471_w750 = 2131166402;

    public static final int px_472 = 2131166403;

    public static final int px_472_w750 = 2131166404;

    public static final int px_473 = 2131166405;

    public static final int px_473_w750 = 2131166406;

    public static final int px_474 = 2131166407;

    public static final int px_474_w750 = 2131166408;

    public static final int px_475 = 2131166409;

    public static final int px_475_w750 = 2131166410;

    public static final int px_476 = 2131166411;

    public static final int px_476_w750 = 2131166412;

    public static final int px_477 = 2131166413;

    public static final int px_477_w750 = 2131166414;

    public static final int px_478 = 2131166415;

    public static final int px_478_w750 = 2131166416;

    public static final int px_479 = 2131166417;

    public static final int px_479_w750 = 2131166418;

    public static final int px_47_w750 = 2131166419;

    public static final int px_48 = 2131166420;

    public static final int px_480 = 2131166421;

    public static final int px_480_w750 = 2131166422;

    public static final int px_481 = 2131166423;

    public static final int px_481_w750 = 2131166424;

    public static final int px_482 = 2131166425;

    public static final int px_482_w750 = 2131166426;

    public static final int px_483 = 2131166427;

    public static final int px_483_w750 = 2131166428;

    public static final int px_484 = 2131166429;

    public static final int px_484_w750 = 2131166430;

    public static final int px_485 = 2131166431;

    public static final int px_485_w750 = 2131166432;

    public static final int px_486 = 2131166433;

    public static final int px_486_w750 = 2131166434;

    public static final int px_487 = 2131166435;

    public static final int px_487_w750 = 2131166436;

    public static final int px_488 = 2131166437;

    public static final int px_488_w750 = 2131166438;

    public static final int px_489 = 2131166439;

    public static final int px_489_w750 = 2131166440;

    public static final int px_48_w750 = 2131166441;

    public static final int px_49 = 2131166442;

    public static final int px_490 = 2131166443;

    public static final int px_490_w750 = 2131166444;

    public static final int px_491 = 2131166445;

    public static final int px_491_w750 = 2131166446;

    public static final int px_492 = 2131166447;

    public static final int px_492_w750 = 2131166448;

    public static final int px_493 = 2131166449;

    public static final int px_493_w750 = 2131166450;

    public static final int px_494 = 2131166451;

    public static final int px_494_w750 = 2131166452;

    public static final int px_495 = 2131166453;

    public static final int px_495_w750 = 2131166454;

    public static final int px_496 = 2131166455;

    public static final int px_496_w750 = 2131166456;

    public static final int px_497 = 2131166457;

    public static final int px_497_w750 = 2131166458;

    public static final int px_498 = 2131166459;

    public static final int px_498_w750 = 2131166460;

    public static final int px_499 = 2131166461;

    public static final int px_499_w750 = 2131166462;

    public static final int px_49_w750 = 2131166463;

    /**
     * px_4_w750 (2131166464) follows px_49_w750 (2131166463).
     */
    public static final int px_4_w750 = 2131166464;

    public static final int px_5 = 2131166465;

    public static final int px_50 = 2131166466;

    public static final int px_500 = 2131166467;

    public static final int px_500_w750 = 2131166468;

    public static final int px_501 = 2131166469;

    public static final int px_501_w750 = 2131166470;

    public static final int px_502 = 2131166471;

    public static final int px_502_w750 = 2131166472;

    public static final int px_503 = 2131166473;

    public static final int px_503_w750 = 2131166474;

    public static final int px_504 = 2131166475;

    public static final int px_504_w750 = 2131166476;

    public static final int px_505 = 2131166477;

    public static final int px_505_w750 = 2131166478;

    public static final int px_506 = 2131166479;

    public static final int px_506_w750 = 2131166480;

    public static final int px_507 = 2131166481;

    public static final int px_507_w750 = 2131166482;

    public static final int px_508 = 2131166483;

    public static final int px_508_w750 = 2131166484;

    public static final int px_509 = 2131166485;

    public static final int px_509_w750 = 2131166486;

    public static final int px_50_w750 = 2131166487;

    public static final int px_51 = 2131166488;

    public static final int px_510 = 2131166489;

    public static final int px_510_w750 = 2131166490;

    public static final int px_511 = 2131166491;

    public static final int px_511_w750 = 2131166492;

    public static final int px_512 = 2131166493;

    public static final int px_512_w750 = 2131166494;

    public static final int px_513 = 2131166495;

    public static final int px_513_w750 = 2131166496;

    public static final int px_514 = 2131166497;

    public static final int px_514_w750 = 2131166498;

    public static final int px_515 = 2131166499;

    public static final int px_515_w750 = 2131166500;

    public static final int px_516 = 2131166501;

    public static final int px_516_w750 = 2131166502;

    public static final int px_517 = 2131166503;

    public static final int px_517_w750 = 2131166504;

    public static final int px_518 = 2131166505;

    public static final int px_518_w750 = 2131166506;

    public static final int px_519 = 2131166507;

    public static final int px_519_w750 = 2131166508;

    public static final int px_51_w750 = 2131166509;

    public static final int px_52 = 2131166510;

    public static final int px_520 = 2131166511;

    public static final int px_520_w750 = 2131166512;

    public static final int px_521 = 2131166513;

    public static final int px_521_w750 = 2131166514;

    public static final int px_522 = 2131166515;

    public static final int px_522_w750 = 2131166516;

    public static final int px_523 = 2131166517;

    public static final int px_523_w750 = 2131166518;

    public static final int px_524 = 2131166519;

    public static final int px_524_w750 = 2131166520;

    public static final int px_525 = 2131166521;

    public static final int px_525_w750 = 2131166522;

    public static final int px_526 = 2131166523;

    public static final int px_526_w750 = 2131166524;

    public static final int px_527 = 2131166525;

    public static final int px_527_w750 = 2131166526;

    public static final int px_528 = 2131166527;

    public static final int px_528_w750 = 2131166528;

    public static final int px_529 = 2131166529;

    public static final int px_529_w750 = 2131166530;

    public static final int px_52_w750 = 2131166531;

    public static final int px_53 = 2131166532;

    public static final int px_530 = 2131166533;

    public static final int px_530_w750 = 2131166534;

    public static final int px_531 = 2131166535;

    public static final int px_531_w750 = 2131166536;

    public static final int px_532 = 2131166537;

    public static final int px_532_w750 = 2131166538;

    public static final int px_533 = 2131166539;

    public static final int px_533_w750 = 2131166540;

    public static final int px_534 = 2131166541;

    public static final int px_534_w750 = 2131166542;

    public static final int px_535 = 2131166543;

    public static final int px_535_w750 = 2131166544;

    public static final int px_536 = 2131166545;

    public static final int px_536_w750 = 2131166546;

    public static final int px_537 = 2131166547;

    public static final int px_537_w750 = 2131166548;

    public static final int px_538 = 2131166549;

    public static final int px_538_w750 = 2131166550;

    public static final int px_539 = 2131166551;

    public static final int px_539_w750 = 2131166552;

    public static final int px_53_w750 = 2131166553;

    public static final int px_54 = 2131166554;

    public static final int px_540 = 2131166555;

    public static final int px_540_w750 = 2131166556;

    public static final int px_541 = 2131166557;

    public static final int px_541_w750 = 2131166558;

    public static final int px_542 = 2131166559;

    public static final int px_542_w750 = 2131166560;

    public static final int px_543 = 2131166561;

    public static final int px_543_w750 = 2131166562;

    public static final int px_544 = 2131166563;

    public static final int px_544_w750 = 2131166564;

    public static final int px_545 = 2131166565;

    public static final int px_545_w750 = 2131166566;

    public static final int px_546 = 2131166567;

    public static final int px_546_w750 = 2131166568;

    public static final int px_547 = 2131166569;

    public static final int px_547_w750 = 2131166570;

    public static final int px_548 = 2131166571;

    public static final int px_548_w750 = 2131166572;

    public static final int px_549 = 2131166573;

    public static final int px_549_w750 = 2131166574;

    public static final int px_54_w750 = 2131166575;

    public static final int px_55 = 2131166576;

    public static final int px_550 = 2131166577;

    public static final int px_550_w750 = 2131166578;

    public static final int px_551 = 2131166579;

    public static final int px_551_w750 = 2131166580;

    public static final int px_552 = 2131166581;

    public static final int px_552_w750 = 2131166582;

    public static final int px_553 = 2131166583;

    public static final int px_553_w750 = 2131166584;

    public static final int px_554 = 2131166585;

    public static final int px_554_w750 = 2131166586;

    public static final int px_555 = 2131166587;

    public static final int px_555_w750 = 2131166588;

    public static final int px_556 = 2131166589;

    public static final int px_556_w750 = 2131166590;

    public static final int px_557 = 2131166591;

    public static final int px_557_w750 = 2131166592;

    public static final int px_558 = 2131166593;

    public static final int px_558_w750 = 2131166594;

    public static final int px_559 = 2131166595;

    public static final int px_559_w750 = 2131166596;

    public static final int px_55_w750 = 2131166597;

    public static final int px_56 = 2131166598;

    public static final int px_560 = 2131166599;

    public static final int px_560_w750 = 2131166600;

    public static final int px_561 = 2131166601;

    public static final int px_561_w750 = 2131166602;

    public static final int px_562 = 2131166603;

    public static final int px_562_w750 = 2131166604;

    public static final int px_563 = 2131166605;

    public static final int px_563_w750 = 2131166606;

    public static final int px_564 = 2131166607;

    public static final int px_564_w750 = 2131166608;

    public static final int px_565 = 2131166609;

    public static final int px_565_w750 = 2131166610;

    public static final int px_566 = 2131166611;

    public static final int px_566_w750 = 2131166612;

    public static final int px_567 = 2131166613;

    public static final int px_567_w750 = 2131166614;

    public static final int px_568 = 2131166615;

    public static final int px_568_w750 = 2131166616;

    public static final int px_569 = 2131166617;

    public static final int px_569_w750 = 2131166618;

    public static final int px_56_w750 = 2131166619;

    public static final int px_57 = 2131166620;

    public static final int px_570 = 2131166621;

    public static final int px_570_w750 = 2131166622;

    public static final int px_571 = 2131166623;

    public static final int px_571_w750 = 2131166624;

    public static final int px_572 = 2131166625;

    public static final int px_572_w750 = 2131166626;

    public static final int px_573 = 2131166627;

    public static final int px_573_w750 = 2131166628;

    public static final int px_574 = 2131166629;

    public static final int px_574_w750 = 2131166630;

    public static final int px_575 = 2131166631;

    public static final int px_575_w750 = 2131166632;

    public static final int px_576 = 2131166633;

    public static final int px_576_w750 = 2131166634;

    public static final int px_577 = 2131166635;

    public static final int px_577_w750 = 2131166636;

    public static final int px_578 = 2131166637;

    public static final int px_578_w750 = 2131166638;

    public static final int px_579 = 2131166639;

    public static final int px_579_w750 = 2131166640;

    public static final int px_57_w750 = 2131166641;

    public static final int px_58 = 2131166642;

    public static final int px_580 = 2131166643;

    public static final int px_580_w750 = 2131166644;

    public static final int px_581 = 2131166645;

    public static final int px_581_w750 = 2131166646;

    public static final int px_582 = 2131166647;

    public static final int px_582_w750 = 2131166648;

    public static final int px_583 = 2131166649;

    public static final int px_583_w750 = 2131166650;

    public static final int px_584 = 2131166651;

    public static final int px_584_w750 = 2131166652;

    public static final int px_585 = 2131166653;

    public static final int px_585_w750 = 2131166654;

    public static final int px_586 = 2131166655;

    public static final int px_586_w750 = 2131166656;

    public static final int px_587 = 2131166657;

    public static final int px_587_w750 = 2131166658;

    public static final int px_588 = 2131166659;

    public static final int px_588_w750 = 2131166660;

    public static final int px_589 = 2131166661;

    public static final int px_589_w750 = 2131166662;

    public static final int px_58_w750 = 2131166663;

    public static final int px_59 = 2131166664;

    public static final int px_590 = 2131166665;

    public static final int px_590_w750 = 2131166666;

    public static final int px_591 = 2131166667;

    public static final int px_591_w750 = 2131166668;

    public static final int px_592 = 2131166669;

    public static final int px_592_w750 = 2131166670;

    public static final int px_593 = 2131166671;

    public static final int px_593_w750 = 2131166672;

    public static final int px_594 = 2131166673;

    public static final int px_594_w750 = 2131166674;

    public static final int px_595 = 2131166675;

    public static final int px_595_w750 = 2131166676;

    public static final int px_596 = 2131166677;

    public static final int px_596_w750 = 2131166678;

    public static final int px_597 = 2131166679;

    public static final int px_597_w750 = 2131166680;

    public static final int px_598 = 2131166681;

    public static final int px_598_w750 = 2131166682;

    public static final int px_599 = 2131166683;

    public static final int px_599_w750 = 2131166684;

    public static final int px_59_w750 = 2131166685;

    /**
     * px_5_w750 (2131166686) follows px_59_w750 (2131166685) and precedes px_6 (2131166687).
     */
    public static final int px_5_w750 = 2131166686;

    public static final int px_6 = 2131166687;

    public static final int px_60 = 2131166688;

    public static final int px_600 = 2131166689;

    public static final int px_600_w750 = 2131166690;

    public static final int px_601 = 2131166691;

    public static final int px_601_w750 = 2131166692;

    public static final int px_602 = 2131166693;

    public static final int px_602_w750 = 2131166694;

    public static final int px_603 = 2131166695;

    public static final int px_603_w750 = 2131166696;

    public static final int px_604 = 2131166697;

    public static final int px_604_w750 = 2131166698;

    public static final int px_605 = 2131166699;

    public static final int px_605_w750 = 2131166700;

    public static final int px_606 = 2131166701;

    public static final int px_606_w750 = 2131166702;

    public static final int px_607 = 2131166703;

    public static final int px_607_w750 = 2131166704;

    public static final int px_608 = 2131166705;

    public static final int px_608_w750 = 2131166706;

    public static final int px_609 = 2131166707;

    public static final int px_609_w750 = 2131166708;

    public static final int px_60_w750 = 2131166709;

    public static final int px_61 = 2131166710;

    public static final int px_610 = 2131166711;

    public static final int px_610_w750 = 2131166712;

    public static final int px_611 = 2131166713;

    public static final int px_611_w750 = 2131166714;

    public static final int px_612 = 2131166715;

    public static final int px_612_w750 = 2131166716;

    public static final int px_613 = 2131166717;

    public static final int px_613_w750 = 2131166718;

    public static final int px_614 = 2131166719;

    public static final int px_614_w750 = 2131166720;

    public static final int px_615 = 2131166721;

    public static final int px_615_w750 = 2131166722;

    public static final int px_616 = 2131166723;

    public static final int px_616_w750 = 2131166724;

    public static final int px_617 = 2131166725;

    public static final int px_617_w750 = 2131166726;

    public static final int px_618 = 2131166727;

    public static final int px_618_w750 = 2131166728;

    public static final int px_619 = 2131166729;

    public static final int px_619_w750 = 2131166730;

    public static final int px_61_w750 = 2131166731;

    public static final int px_62 = 2131166732;

    public static final int px_620 = 2131166733;

    public static final int px_620_w750 = 2131166734;

    public static final int px_621 = 2131166735;

    public static final int px_621_w750 = 2131166736;

    public static final int px_622 = 2131166737;

    public static final int px_622_w750 = 2131166738;

    public static final int px_623 = 2131166739;

    public static final int px_623_w750 = 2131166740;

    public static final int px_624 = 2131166741;

    public static final int px_624_w750 = 2131166742;

    public static final int px_625 = 2131166743;

    public static final int px_625_w750 = 2131166744;

    public static final int px_626 = 2131166745;

    public static final int px_626_w750 = 2131166746;

    public static final int px_627 = 2131166747;

    public static final int px_627_w750 = 2131166748;

    public static final int px_628 = 2131166749;

    public static final int px_628_w750 = 2131166750;

    public static final int px_629 = 2131166751;

    public static final int px_629_w750 = 2131166752;

    public static final int px_62_w750 = 2131166753;

    public static final int px_63 = 2131166754;

    public static final int px_630 = 2131166755;

    public static final int px_630_w750 = 2131166756;

    public static final int px_631 = 2131166757;

    public static final int px_631_w750 = 2131166758;

    public static final int px_632 = 2131166759;

    public static final int px_632_w750 = 2131166760;

    public static final int px_633 = 2131166761;

    public static final int px_633_w750 = 2131166762;

    public static final int px_634 = 2131166763;

    public static final int px_634_w750 = 2131166764;

    public static final int px_635 = 2131166765;

    public static final int px_635_w750 = 2131166766;

    public static final int px_636 = 2131166767;

    public static final int px_636_w750 = 2131166768;

    public static final int px_637 = 2131166769;

    public static final int px_637_w750 = 2131166770;

    public static final int px_638 = 2131166771;

    public static final int px_638_w750 = 2131166772;

    public static final int px_639 = 2131166773;

    public static final int px_639_w750 = 2131166774;

    public static final int px_63_w750 = 2131166775;

    public static final int px_64 = 2131166776;

    public static final int px_640 = 2131166777;

    public static final int px_640_w750 = 2131166778;

    public static final int px_641 = 2131166779;

    public static final int px_641_w750 = 2131166780;

    public static final int px_642 = 2131166781;

    public static final int px_642_w750 = 2131166782;

    public static final int px_643 = 2131166783;

    public static final int px_643_w750 = 2131166784;

    public static final int px_644 = 2131166785;

    public static final int px_644_w750 = 2131166786;

    public static final int px_645 = 2131166787;

    public static final int px_645_w750 = 2131166788;

    public static final int px_646 = 2131166789;

    public static final int px_646_w750 = 2131166790;

    public static final int px_647 = 2131166791;

    public static final int px_647_w750 = 2131166792;

    public static final int px_648 = 2131166793;

    public static final int px_648_w750 = 2131166794;

    public static final int px_649 = 2131166795;

    public static final int px_649_w750 = 2131166796;

    public static final int px_64_w750 = 2131166797;

    public static final int px_65 = 2131166798;

    public static final int px_650 = 2131166799;

    public static final int px_650_w750 = 2131166800;

    public static final int px_651 = 2131166801;

    public static final int px_651_w750 = 2131166802;

    public static final int px_652 = 2131166803;

    public static final int px_652_w750 = 2131166804;

    public static final int px_653 = 2131166805;

    public static final int px_653_w750 = 2131166806;

    public static final int px_654 = 2131166807;

    public static final int px_654_w750 = 2131166808;

    public static final int px_655 = 2131166809;

    public static final int px_655_w750 = 2131166810;

    public static final int px_656 = 2131166811;

    public static final int px_656_w750 = 2131166812;

    public static final int px_657 = 2131166813;

    public static final int px_657_w750 = 2131166814;

    public static final int px_658 = 2131166815;

    public static final int px_658_w750 = 2131166816;

    public static final int px_659 = 2131166817;

    public static final int px_659_w750 = 2131166818;

    public static final int px_65_w750 = 2131166819;

    public static final int px_66 = 2131166820;

    public static final int px_660 = 2131166821;

    public static final int px_660_w750 = 2131166822;

    public static final int px_661 = 2131166823;

    public static final int px_661_w750 = 2131166824;

    public static final int px_662 = 2131166825;

    public static final int px_662_w750 = 2131166826;

    public static final int px_663 = 2131166827;

    public static final int px_663_w750 = 2131166828;

    public static final int px_664 = 2131166829;

    public static final int px_664_w750 = 2131166830;

    public static final int px_665 = 2131166831;

    public static final int px_665_w750 = 2131166832;

    public static final int px_666 = 2131166833;

    public static final int px_666_w750 = 2131166834;

    public static final int px_667 = 2131166835;

    public static final int px_667_w750 = 2131166836;

    public static final int px_668 = 2131166837;

    public static final int px_668_w750 = 2131166838;

    public static final int px_669 = 2131166839;

    public static final int px_669_w750 = 2131166840;

    public static final int px_66_w750 = 2131166841;

    public static final int px_67 = 2131166842;

    public static final int px_670 = 2131166843;

    public static final int px_670_w750 = 2131166844;

    public static final int px_671 = 2131166845;

    public static final int px_671_w750 = 2131166846;

    public static final int px_672 = 2131166847;

    public static final int px_672_w750 = 2131166848;

    public static final int px_673 = 2131166849;

    public static final int px_673_w750 = 2131166850;

    public static final int px_674 = 2131166851;

    public static final int px_674_w750 = 2131166852;

    public static final int px_675 = 2131166853;

    public static final int px_675_w750 = 2131166854;

    public static final int px_676 = 2131166855;

    public static final int px_676_w750 = 2131166856;

    public static final int px_677 = 2131166857;

    public static final int px_677_w750 = 2131166858;

    public static final int px_678 = 2131166859;

    public static final int px_678_w750 = 2131166860;

    public static final int px_679 = 2131166861;

    public static final int px_679_w750 = 2131166862;

    public static final int px_67_w750 = 2131166863;

    public static final int px_68 = 2131166864;

    public static final int px_680 = 2131166865;

    public static final int px_680_w750 = 2131166866;

    public static final int px_681 = 2131166867;

    public static final int px_681_w750 = 2131166868;

    public static final int px_682 = 2131166869;

    public static final int px_682_w750 = 2131166870;

    public static final int px_683 = 2131166871;

    public static final int px_683_w750 = 2131166872;

    public static final int px_684 = 2131166873;

    public static final int px_684_w750 = 2131166874;

    public static final int px_685 = 2131166875;

    public static final int px_685_w750 = 2131166876;

    public static final int px_686 = 2131166877;

    public static final int px_686_w750 = 2131166878;

    public static final int px_687 = 2131166879;

    public static final int px_687_w750 = 2131166880;

    public static final int px_688 = 2131166881;

    public static final int px_688_w750 = 2131166882;

    public static final int px_689 = 2131166883;

    public static final int px_689_w750 = 2131166884;

    public static final int px_68_w750 = 2131166885;

    public static final int px_69 = 2131166886;

    public static final int px_690 = 2131166887;

    public static final int px_690_w750 = 2131166888;

    public static final int px_691 = 2131166889;

    public static final int px_691_w750 = 2131166890;

    public static final int px_692 = 2131166891;

    public static final int px_692_w750 = 2131166892;

    public static final int px_693 = 2131166893;

    public static final int px_693_w750 = 2131166894;

    public static final int px_694 = 2131166895;

    public static final int px_694_w750 = 2131166896;

    public static final int px_695 = 2131166897;

    public static final int px_695_w750 = 2131166898;

    public static final int px_696 = 2131166899;

    public static final int px_696_w750 = 2131166900;

    public static final int px_697 = 2131166901;

    public static final int px_697_w750 = 2131166902;

    public static final int px_698 = 2131166903;

    public static final int px_698_w750 = 2131166904;

    public static final int px_699 = 2131166905;

    public static final int px_699_w750 = 2131166906;

    public static final int px_69_w750 = 2131166907;

    /**
     * px_6_w750 at 2131166908 follows px_69_w750 at 2131166907.
     */
    public static final int px_6_w750 = 2131166908;

    public static final int px_7 = 2131166909;

    public static final int px_70 = 2131166910;

    public static final int px_700 = 2131166911;

    public static final int px_700_w750 = 2131166912;

    public static final int px_701 = 2131166913;

    public static final int px_701_w750 = 2131166914;

    public static final int px_702 = 2131166915;

    public static final int px_702_w750 = 2131166916;

    public static final int px_703 = 2131166917;

    public static final int px_703_w750 = 2131166918;

    public static final int px_704 = 2131166919;

    public static final int px_704_w750 = 2131166920;

    public static final int px_705 = 2131166921;

    public static final int px_705_w750 = 2131166922;

    public static final int px_706 = 2131166923;

    public static final int px_706_w750 = 2131166924;

    public static final int px_707 = 2131166925;

    public static final int px_707_w750 = 2131166926;

    public static final int px_708 = 2131166927;

    public static final int px_708_w750 = 2131166928;

    public static final int px_709 = 2131166929;

    public static final int px_709_w750 = 2131166930;

    public static final int px_70_w750 = 2131166931;

    public static final int px_71 = 2131166932;

    public static final int px_710 = 2131166933;

    public static final int px_710_w750 = 2131166934;

    public static final int px_711 = 2131166935;

    public static final int px_711_w750 = 2131166936;

    public static final int px_712 = 2131166937;

    public static final int px_712_w750 = 2131166938;

    public static final int px_713 = 2131166939;

    public static final int px_713_w750 = 2131166940;

    public static final int px_714 = 2131166941;

    public static final int px_714_w750 = 2131166942;

    public static final int px_715 = 2131166943;

    public static final int px_715_w750 = 2131166944;

    public static final int px_716 = 2131166945;

    public static final int px_716_w750 = 2131166946;

    public static final int px_717 = 2131166947;

    public static final int px_717_w750 = 2131166948;

    public static final int px_718 = 2131166949;

    public static final int px_718_w750 = 2131166950;

    public static final int px_719 = 2131166951;

    public static final int px_719_w750 = 2131166952;

    public static final int px_71_w750 = 2131166953;

    public static final int px_72 = 2131166954;

    public static final int px_720 = 2131166955;

    public static final int px_720_w750 = 2131166956;

    public static final int px_721 = 2131166957;

    public static final int px_721_w750 = 2131166958;

    public static final int px_722 = 2131166959;

    public static final int px_722_w750 = 2131166960;

    public static final int px_723 = 2131166961;

    public static final int px_723_w750 = 2131166962;

    public static final int px_724 = 2131166963;

    public static final int px_724_w750 = 2131166964;

    public static final int px_725 = 2131166965;

    public static final int px_725_w750 = 2131166966;

    public static final int px_726 = 2131166967;

    public static final int px_726_w750 = 2131166968;

    public static final int px_727 = 2131166969;

    public static final int px_727_w750 = 2131166970;

    public static final int px_728 = 2131166971;

    public static final int px_728_w750 = 2131166972;

    public static final int px_729 = 2131166973;

    public static final int px_729_w750 = 2131166974;

    public static final int px_72_w750 = 2131166975;

    public static final int px_73 = 2131166976;

    public static final int px_730 = 2131166977;

    public static final int px_730_w750 = 2131166978;

    public static final int px_731 = 2131166979;

    public static final int px_731_w750 = 2131166980;

    public static final int px_732 = 2131166981;

    public static final int px_732_w750 = 2131166982;

    public static final int px_733 = 2131166983;

    public static final int px_733_w750 = 2131166984;

    public static final int px_734 = 2131166985;

    public static final int px_734_w750 = 2131166986;

    public static final int px_735 = 2131166987;

    public static final int px_735_w750 = 2131166988;

    public static final int px_736 = 2131166989;

    public static final int px_736_w750 = 2131166990;

    public static final int px_737 = 2131166991;

    public static final int px_737_w750 = 2131166992;

    public static final int px_738 = 2131166993;

    public static final int px_738_w750 = 2131166994;

    public static final int px_739 = 2131166995;

    public static final int px_739_w750 = 2131166996;

    public static final int px_73_w750 = 2131166997;

    public static final int px_74 = 2131166998;

    public static final int px_740 = 2131166999;

    public static final int px_740_w750 = 2131167000;

    public static final int px_741 = 2131167001;

    public static final int px_741_w750 = 2131167002;

    public static final int px_742 = 2131167003;

    public static final int px_742_w750 = 2131167004;

    public static final int px_743 = 2131167005;

    public static final int px_743_w750 = 2131167006;

    public static final int px_744 = 2131167007;

    public static final int px_744_w750 = 2131167008;

    public static final int px_745 = 2131167009;

    public static final int px_745_w750 = 2131167010;

    public static final int px_746 = 2131167011;

    public static final int px_746_w750 = 2131167012;

    public static final int px_747 = 2131167013;

    public static final int px_747_w750 = 2131167014;

    public static final int px_748 = 2131167015;

    public static final int px_748_w750 = 2131167016;

    public static final int px_749 = 2131167017;

    public static final int px_749_w750 = 2131167018;

    public static final int px_74_w750 = 2131167019;

    public static final int px_75 = 2131167020;

    /**
     * px_750 (2131167021) and px_750_w750 (2131167022) are neighbours. Each px_N name directly
     * followed by its _w750 form is adjacent in value whenever no other name sorts between them.
     */
    public static final int px_750 = 2131167021;

    public static final int px_750_w750 = 2131167022;

    public static final int px_751 = 2131167023;

    public static final int px_751_w750 = 2131167024;

    public static final int px_752 = 2131167025;

    public static final int px_752_w750 = 2131167026;

    public static final int px_753 = 2131167027;

    public static final int px_753_w750 = 2131167028;

    public static final int px_754 = 2131167029;

    public static final int px_754_w750 = 2131167030;

    public static final int px_755 = 2131167031;

    public static final int px_755_w750 = 2131167032;

    public static final int px_756 = 2131167033;

    public static final int px_756_w750 = 2131167034;

    public static final int px_757 = 2131167035;

    public static final int px_757_w750 = 2131167036;

    public static final int px_758 = 2131167037;

    public static final int px_758_w750 = 2131167038;

    public static final int px_759 = 2131167039;

    public static final int px_759_w750 = 2131167040;

    public static final int px_75_w750 = 2131167041;

    public static final int px_76 = 2131167042;

    public static final int px_760 = 2131167043;

    public static final int px_760_w750 = 2131167044;

    public static final int px_761 = 2131167045;

    public static final int px_761_w750 = 2131167046;

    public static final int px_762 = 2131167047;

    public static final int px_762_w750 = 2131167048;

    public static final int px_763 = 2131167049;

    public static final int px_763_w750 = 2131167050;

    public static final int px_764 = 2131167051;

    public static final int px_764_w750 = 2131167052;

    public static final int px_765 = 2131167053;

    public static final int px_765_w750 = 2131167054;

    public static final int px_766 = 2131167055;

    public static final int px_766_w750 = 2131167056;

    public static final int px_767 = 2131167057;

    public static final int px_767_w750 = 2131167058;

    public static final int px_768 = 2131167059;

    public static final int px_768_w750 = 2131167060;

    public static final int px_769 = 2131167061;

    public static final int px_769_w750 = 2131167062;

    public static final int px_76_w750 = 2131167063;

    public static final int px_77 = 2131167064;

    public static final int px_770 = 2131167065;

    public static final int px_770_w750 = 2131167066;

    public static final int px_771 = 2131167067;

    public static final int px_771_w750 = 2131167068;

    public static final int px_772 = 2131167069;

    public static final int px_772_w750 = 2131167070;

    public static final int px_773 = 2131167071;

    public static final int px_773_w750 = 2131167072;

    public static final int px_774 = 2131167073;

    public static final int px_774_w750 = 2131167074;

    public static final int px_775 = 2131167075;

    public static final int px_775_w750 = 2131167076;

    public static final int px_776 = 2131167077;

    public static final int px_776_w750 = 2131167078;

    public static final int px_777 = 2131167079;

    public static final int px_777_w750 = 2131167080;

    public static final int px_778 = 2131167081;

    public static final int px_778_w750 = 2131167082;

    public static final int px_779 = 2131167083;

    public static final int px_779_w750 = 2131167084;

    public static final int px_77_w750 = 2131167085;

    public static final int px_78 = 2131167086;

    public static final int px_780 = 2131167087;

    public static final int px_780_w750 = 2131167088;

    public static final int px_781 = 2131167089;

    public static final int px_781_w750 = 2131167090;

    public static final int px_782 = 2131167091;

    public static final int px_782_w750 = 2131167092;

    public static final int px_783 = 2131167093;

    public static final int px_783_w750 = 2131167094;

    public static final int px_784 = 2131167095;

    public static final int px_784_w750 = 2131167096;

    public static final int px_785 = 2131167097;

    public static final int px_785_w750 = 2131167098;

    public static final int px_786 = 2131167099;

    public static final int px_786_w750 = 2131167100;

    public static final int px_787 = 2131167101;

    public static final int px_787_w750 = 2131167102;

    public static final int px_788 = 2131167103;

    public static final int px_788_w750 = 2131167104;

    public static final int px_789 = 2131167105;

    public static final int px_789_w750 = 2131167106;

    public static final int px_78_w750 = 2131167107;

    public static final int px_79 = 2131167108;

    public static final int px_790 = 2131167109;

    public static final int px_790_w750 = 2131167110;

    public static final int px_791 = 2131167111;

    public static final int px_791_w750 = 2131167112;

    public static final int px_792 = 2131167113;

    public static final int px_792_w750 = 2131167114;

    public static final int px_793 = 2131167115;

    public static final int px_793_w750 = 2131167116;

    public static final int px_794 = 2131167117;

    public static final int px_794_w750 = 2131167118;

    public static final int px_795 = 2131167119;

    public static final int px_795_w750 = 2131167120;

    public static final int px_796 = 2131167121;

    public static final int px_796_w750 = 2131167122;

    public static final int px_797 = 2131167123;

    public static final int px_797_w750 = 2131167124;

    public static final int px_798 = 2131167125;

    public static final int px_798_w750 = 2131167126;

    public static final int px_799 = 2131167127;

    public static final int px_799_w750 = 2131167128;

    public static final int px_79_w750 = 2131167129;

    /**
     * px_7_w750 (2131167130) follows px_79_w750 (2131167129) and precedes px_8 (2131167131).
     */
    public static final int px_7_w750 = 2131167130;

    public static final int px_8 = 2131167131;

    public static final int px_80 = 2131167132;

    public static final int px_800 = 2131167133;

    public static final int px_800_w750 = 2131167134;

    public static final int px_801 = 2131167135;

    public static final int px_801_w750 = 2131167136;

    public static final int px_802 = 2131167137;

    public static final int px_802_w750 = 2131167138;

    public static final int px_803 = 2131167139;

    public static final int px_803_w750 = 2131167140;

    public static final int px_804 = 2131167141;

    public static final int px_804_w750 = 2131167142;

    public static final int px_805 = 2131167143;

    public static final int px_805_w750 = 2131167144;

    public static final int px_806 = 2131167145;

    public static final int px_806_w750 = 2131167146;

    public static final int px_807 = 2131167147;

    public static final int px_807_w750 = 2131167148;

    public static final int px_808 = 2131167149;

    public static final int px_808_w750 = 2131167150;

    public static final int px_809 = 2131167151;

    public static final int px_809_w750 = 2131167152;

    public static final int px_80_w750 = 2131167153;

    public static final int px_81 = 2131167154;

    public static final int px_810 = 2131167155;

    public static final int px_810_w750 = 2131167156;

    public static final int px_811 = 2131167157;

    public static final int px_811_w750 = 2131167158;

    public static final int px_812 = 2131167159;

    public static final int px_812_w750 = 2131167160;

    public static final int px_813 = 2131167161;

    public static final int px_813_w750 = 2131167162;

    public static final int px_814 = 2131167163;

    public static final int px_814_w750 = 2131167164;

    public static final int px_815 = 2131167165;

    public static final int px_815_w750 = 2131167166;

    public static final int px_816 = 2131167167;

    public static final int px_816_w750 = 2131167168;

    public static final int px_817 = 2131167169;

    public static final int px_817_w750 = 2131167170;

    public static final int px_818 = 2131167171;

    public static final int px_818_w750 = 2131167172;

    public static final int px_819 = 2131167173;

    public static final int px_819_w750 = 2131167174;

    public static final int px_81_w750 = 2131167175;

    public static final int px_82 = 2131167176;

    public static final int px_820 = 2131167177;

    public static final int px_820_w750 = 2131167178;

    public static final int px_821 = 2131167179;

    public static final int px_821_w750 = 2131167180;

    public static final int px_822 = 2131167181;

    public static final int px_822_w750 = 2131167182;

    public static final int px_823 = 2131167183;

    public static final int px_823_w750 = 2131167184;

    public static final int px_824 = 2131167185;

    public static final int px_824_w750 = 2131167186;

    public static final int px_825 = 2131167187;

    public static final int px_825_w750 = 2131167188;

    public static final int px_826 = 2131167189;

    public static final int px_826_w750 = 2131167190;

    public static final int px_827 = 2131167191;

    public static final int px_827_w750 = 2131167192;

    public static final int px_828 = 2131167193;

    public static final int px_828_w750 = 2131167194;

    public static final int px_829 = 2131167195;

    public static final int px_829_w750 = 2131167196;

    public static final int px_82_w750 = 2131167197;

    public static final int px_83 = 2131167198;

    public static final int px_830 = 2131167199;

    public static final int px_830_w750 = 2131167200;

    public static final int px_831 = 2131167201;

    public static final int px_831_w750 = 2131167202;

    public static final int px_832 = 2131167203;

    public static final int px_832_w750 = 2131167204;

    public static final int px_833 = 2131167205;

    public static final int px_833_w750 = 2131167206;

    public static final int px_834 = 2131167207;

    public static final int px_834_w750 = 2131167208;

    public static final int px_835 = 2131167209;

    public static final int px_835_w750 = 2131167210;

    public static final int px_836 = 2131167211;

    public static final int px_836_w750 = 2131167212;

    public static final int px_837 = 2131167213;

    public static final int px_837_w750 = 2131167214;

    public static final int px_838 = 2131167215;

    public static final int px_838_w750 = 2131167216;

    public static final int px_839 = 2131167217;

    public static final int px_839_w750 = 2131167218;

    public static final int px_83_w750 = 2131167219;

    public static final int px_84 = 2131167220;

    public static final int px_840 = 2131167221;

    public static final int px_840_w750 = 2131167222;

    public static final int px_841 = 2131167223;

    public static final int px_841_w750 = 2131167224;

    public static final int px_842 = 2131167225;

    public static final int px_842_w750 = 2131167226;

    public static final int px_843 = 2131167227;

    public static final int px_843_w750 = 2131167228;

    public static final int px_844 = 2131167229;

    public static final int px_844_w750 = 2131167230;

    public static final int px_845 = 2131167231;

    public static final int px_845_w750 = 2131167232;

    public static final int px_846 = 2131167233;

    public static final int px_846_w750 = 2131167234;

    public static final int px_847 = 2131167235;

    public static final int px_847_w750 = 2131167236;

    public static final int px_848 = 2131167237;

    public static final int px_848_w750 = 2131167238;

    public static final int px_849 = 2131167239;

    public static final int px_849_w750 = 2131167240;

    public static final int px_84_w750 = 2131167241;

    public static final int px_85 = 2131167242;

    public static final int px_850 = 2131167243;

    public static final int px_850_w750 = 2131167244;

    public static final int px_851 = 2131167245;

    public static final int px_851_w750 = 2131167246;

    public static final int px_852 = 2131167247;

    public static final int px_852_w750 = 2131167248;

    public static final int px_853 = 2131167249;

    public static final int px_853_w750 = 2131167250;

    public static final int px_854 = 2131167251;

    public static final int px_854_w750 = 2131167252;

    public static final int px_855 = 2131167253;

    public static final int px_855_w750 = 2131167254;

    public static final int px_856 = 2131167255;

    public static final int px_856_w750 = 2131167256;

    public static final int px_857 = 2131167257;

    public static final int px_857_w750 = 2131167258;

    public static final int px_858 = 2131167259;

    public static final int px_858_w750 = 2131167260;

    public static final int px_859 = 2131167261;

    public static final int px_859_w750 = 2131167262;

    public static final int px_85_w750 = 2131167263;

    public static final int px_86 = 2131167264;

    public static final int px_860 = 2131167265;

    public static final int px_860_w750 = 2131167266;

    public static final int px_861 = 2131167267;

    public static final int px_861_w750 = 2131167268;

    public static final int px_862 = 2131167269;

    public static final int px_862_w750 = 2131167270;

    public static final int px_863 = 2131167271;

    public static final int px_863_w750 = 2131167272;

    public static final int px_864 = 2131167273;

    public static final int px_864_w750 = 2131167274;

    public static final int px_865 = 2131167275;

    public static final int px_865_w750 = 2131167276;

    public static final int px_866 = 2131167277;

    public static final int px_866_w750 = 2131167278;

    public static final int px_867 = 2131167279;

    public static final int px_867_w750 = 2131167280;

    public static final int px_868 = 2131167281;

    public static final int px_868_w750 = 2131167282;

    public static final int px_869 = 2131167283;

    public static final int px_869_w750 = 2131167284;

    public static final int px_86_w750 = 2131167285;

    public static final int px_87 = 2131167286;

    public static final int px_870 = 2131167287;

    public static final int px_870_w750 = 2131167288;

    public static final int px_871 = 2131167289;

    public static final int px_871_w750 = 2131167290;

    public static final int px_872 = 2131167291;

    public static final int px_872_w750 = 2131167292;

    public static final int px_873 = 2131167293;

    public static final int px_873_w750 = 2131167294;

    public static final int px_874 = 2131167295;

    public static final int px_874_w750 = 2131167296;

    public static final int px_875 = 2131167297;

    public static final int px_875_w750 = 2131167298;

    public static final int px_876 = 2131167299;

    public static final int px_876_w750 = 2131167300;

    public static final int px_877 = 2131167301;

    public static final int px_877_w750 = 2131167302;

    public static final int px_878 = 2131167303;

    public static final int px_878_w750 = 2131167304;

    public static final int px_879 = 2131167305;

    public static final int px_879_w750 = 2131167306;

    public static final int px_87_w750 = 2131167307;

    public static final int px_88 = 2131167308;

    public static final int px_880 = 2131167309;

    public static final int px_880_w750 = 2131167310;

    public static final int px_881 = 2131167311;

    public static final int px_881_w750 = 2131167312;

    public static final int px_882 = 2131167313;

    public static final int px_882_w750 = 2131167314;

    public static final int px_883 = 2131167315;

    public static final int px_883_w750 = 2131167316;

    public static final int px_884 = 2131167317;

    public static final int px_884_w750 = 2131167318;

    public static final int px_885 = 2131167319;

    public static final int px_885_w750 = 2131167320;

    public static final int px_886 = 2131167321;

    public static final int px_886_w750 = 2131167322;

    public static final int px_887 = 2131167323;

    public static final int px_887_w750 = 2131167324;

    public static final int px_888 = 2131167325;

    public static final int px_888_w750 = 2131167326;

    public static final int px_889 = 2131167327;

    public static final int px_889_w750 = 2131167328;

    public static final int px_88_w750 = 2131167329;

    public static final int px_89 = 2131167330;

    public static final int px_890 = 2131167331;

    public static final int px_890_w750 = 2131167332;

    public static final int px_891 = 2131167333;

    public static final int px_891_w750 = 2131167334;

    public static final int px_892 = 2131167335;

    public static final int px_892_w750 = 2131167336;

    public static final int px_893 = 2131167337;

    public static final int px_893_w750 = 2131167338;

    public static final int px_894 = 2131167339;

    public static final int px_894_w750 = 2131167340;

    public static final int px_895 = 2131167341;

    public static final int px_895_w750 = 2131167342;

    public static final int px_896 = 2131167343;

    public static final int px_896_w750 = 2131167344;

    public static final int px_897 = 2131167345;

    public static final int px_897_w750 = 2131167346;

    public static final int px_898 = 2131167347;

    public static final int px_898_w750 = 2131167348;

    public static final int px_899 = 2131167349;

    public static final int px_899_w750 = 2131167350;

    public static final int px_89_w750 = 2131167351;

    /**
     * px_8_w750 at 2131167352 ends the px_8… group, just before px_9 at 2131167353.
     */
    public static final int px_8_w750 = 2131167352;

    public static final int px_9 = 2131167353;

    public static final int px_90 = 2131167354;

    public static final int px_900 = 2131167355;

    public static final int px_900_w750 = 2131167356;

    public static final int px_901 = 2131167357;

    public static final int px_901_w750 = 2131167358;

    public static final int px_902 = 2131167359;

    public static final int px_902_w750 = 2131167360;

    public static final int px_903 = 2131167361;

    public static final int px_903_w750 = 2131167362;

    public static final int px_904 = 2131167363;

    public static final int px_904_w750 = 2131167364;

    public static final int px_905 = 2131167365;

    public static final int px_905_w750 = 2131167366;

    public static final int px_906 = 2131167367;

    public static final int px_906_w750 = 2131167368;

    public static final int px_907 = 2131167369;

    public static final int px_907_w750 = 2131167370;

    public static final int px_908 = 2131167371;

    public static final int px_908_w750 = 2131167372;

    public static final int px_909 = 2131167373;

    public static final int px_909_w750 = 2131167374;

    public static final int px_90_w750 = 2131167375;

    public static final int px_91 = 2131167376;

    public static final int px_910 = 2131167377;

    public static final int px_910_w750 = 2131167378;

    public static final int px_911 = 2131167379;

    public static final int px_911_w750 = 2131167380;

    public static final int px_912 = 2131167381;

    public static final int px_912_w750 = 2131167382;

    public static final int px_913 = 2131167383;

    public static final int px_913_w750 = 2131167384;

    public static final int px_914 = 2131167385;

    public static final int px_914_w750 = 2131167386;

    public static final int px_915 = 2131167387;

    public static final int px_915_w750 = 2131167388;

    public static final int px_916 = 2131167389;

    public static final int px_916_w750 = 2131167390;

    public static final int px_917 = 2131167391;

    public static final int px_917_w750 = 2131167392;

    public static final int px_918 = 2131167393;

    public static final int px_918_w750 = 2131167394;

    public static final int px_919 = 2131167395;

    public static final int px_919_w750 = 2131167396;

    public static final int px_91_w750 = 2131167397;

    public static final int px_92 = 2131167398;

    public static final int px_920 = 2131167399;

    public static final int px_920_w750 = 2131167400;

    public static final int px_921 = 2131167401;

    public static final int px_921_w750 = 2131167402;

    public static final int px_922 = 2131167403;

    public static final int px_922_w750 = 2131167404;

    public static final int px_923 = 2131167405;

    public static final int px_923_w750 = 2131167406;

    public static final int px_924 = 2131167407;

    public static final int px_924_w750 = 2131167408;

    public static final int px_925 = 2131167409;

    public static final int px_925_w750 = 2131167410;

    public static final int px_926 = 2131167411;

    public static final int px_926_w750 = 2131167412;

    public static final int px_927 = 2131167413;

    public static final int px_927_w750 = 2131167414;

    public static final int px_928 = 2131167415;

    public static final int px_928_w750 = 2131167416;

    public static final int px_929 = 2131167417;

    public static final int px_929_w750 = 2131167418;

    public static final int px_92_w750 = 2131167419;

    public static final int px_93 = 2131167420;

    public static final int px_930 = 2131167421;

    public static final int px_930_w750 = 2131167422;

    public static final int px_931 = 2131167423;

    public static final int px_931_w750 = 2131167424;

    public static final int px_932 = 2131167425;

    public static final int px_932_w750 = 2131167426;

    public static final int px_933 = 2131167427;

    public static final int px_933_w750 = 2131167428;

    public static final int px_934 = 2131167429;

    public static final int px_934_w750 = 2131167430;

    public static final int px_935 = 2131167431;

    public static final int px_935_w750 = 2131167432;

    public static final int px_936 = 2131167433;

    public static final int px_936_w750 = 2131167434;

    public static final int px_937 = 2131167435;

    public static final int px_937_w750 = 2131167436;

    public static final int px_938 = 2131167437;

    public static final int px_938_w750 = 2131167438;

    public static final int px_939 = 2131167439;

    public static final int px_939_w750 = 2131167440;

    public static final int px_93_w750 = 2131167441;

    public static final int px_94 = 2131167442;

    public static final int px_940 = 2131167443;

    public static final int px_940_w750 = 2131167444;

    public static final int px_941 = 2131167445;

    public static final int px_941_w750 = 2131167446;

    public static final int px_942 = 2131167447;

    public static final int px_942_w750 = 2131167448;

    public static final int px_943 = 2131167449;

    public static final int px_943_w750 = 2131167450;

    public static final int px_944 = 2131167451;

    public static final int px_944_w750 = 2131167452;

    public static final int px_945 = 2131167453;

    public static final int px_945_w750 = 2131167454;

    public static final int px_946 = 2131167455;

    public static final int px_946_w750 = 2131167456;

    public static final int px_947 = 2131167457;

    public static final int px_947_w750 = 2131167458;

    public static final int px_948 = 2131167459;

    public static final int px_948_w750 = 2131167460;

    public static final int px_949 = 2131167461;

    public static final int px_949_w750 = 2131167462;

    public static final int px_94_w750 = 2131167463;

    public static final int px_95 = 2131167464;

    public static final int px_950 = 2131167465;

    public static final int px_950_w750 = 2131167466;

    public static final int px_951 = 2131167467;

    public static final int px_951_w750 = 2131167468;

    public static final int px_952 = 2131167469;

    public static final int px_952_w750 = 2131167470;

    public static final int px_953 = 2131167471;

    public static final int px_953_w750 = 2131167472;

    public static final int px_954 = 2131167473;

    public static final int px_954_w750 = 2131167474;

    public static final int px_955 = 2131167475;

    public static final int px_955_w750 = 2131167476;

    public static final int px_956 = 2131167477;

    public static final int px_956_w750 = 2131167478;

    public static final int px_957 = 2131167479;

    public static final int px_957_w750 = 2131167480;

    public static final int px_958 = 2131167481;

    public static final int px_958_w750 = 2131167482;

    public static final int px_959 = 2131167483;

    public static final int px_959_w750 = 2131167484;

    public static final int px_95_w750 = 2131167485;

    public static final int px_96 = 2131167486;

    public static final int px_960 = 2131167487;

    public static final int px_960_w750 = 2131167488;

    public static final int px_961 = 2131167489;

    public static final int px_961_w750 = 2131167490;

    public static final int px_962 = 2131167491;

    public static final int px_962_w750 = 2131167492;

    public static final int px_963 = 2131167493;

    public static final int px_963_w750 = 2131167494;

    public static final int px_964 = 2131167495;

    public static final int px_964_w750 = 2131167496;

    public static final int px_965 = 2131167497;

    public static final int px_965_w750 = 2131167498;

    public static final int px_966 = 2131167499;

    public static final int px_966_w750 = 2131167500;

    public static final int px_967 = 2131167501;

    public static final int px_967_w750 = 2131167502;

    public static final int px_968 = 2131167503;

    public static final int px_968_w750 = 2131167504;

    public static final int px_969 = 2131167505;

    public static final int px_969_w750 = 2131167506;

    public static final int px_96_w750 = 2131167507;

    public static final int px_97 = 2131167508;

    public static final int px_970 = 2131167509;

    public static final int px_970_w750 = 2131167510;

    public static final int px_971 = 2131167511;

    public static final int px_971_w750 = 2131167512;

    public static final int px_972 = 2131167513;

    public static final int px_972_w750 = 2131167514;

    public static final int px_973 = 2131167515;

    public static final int px_973_w750 = 2131167516;

    public static final int px_974 = 2131167517;

    public static final int px_974_w750 = 2131167518;

    public static final int px_975 = 2131167519;

    public static final int px_975_w750 = 2131167520;

    public static final int px_976 = 2131167521;

    public static final int px_976_w750 = 2131167522;

    public static final int px_977 = 2131167523;

    public static final int px_977_w750 = 2131167524;

    public static final int px_978 = 2131167525;

    public static final int px_978_w750 = 2131167526;

    public static final int px_979 = 2131167527;

    public static final int px_979_w750 = 2131167528;

    public static final int px_97_w750 = 2131167529;

    public static final int px_98 = 2131167530;

    public static final int px_980 = 2131167531;

    public static final int px_980_w750 = 2131167532;

    public static final int px_981 = 2131167533;

    public static final int px_981_w750 = 2131167534;

    public static final int px_982 = 2131167535;

    public static final int px_982_w750 = 2131167536;

    public static final int px_983 = 2131167537;

    public static final int px_983_w750 = 2131167538;

    public static final int px_984 = 2131167539;

    public static final int px_984_w750 = 2131167540;

    public static final int px_985 = 2131167541;

    public static final int px_985_w750 = 2131167542;

    public static final int px_986 = 2131167543;

    public static final int px_986_w750 = 2131167544;

    public static final int px_987 = 2131167545;

    public static final int px_987_w750 = 2131167546;

    public static final int px_988 = 2131167547;

    public static final int px_988_w750 = 2131167548;

    public static final int px_989 = 2131167549;

    public static final int px_989_w750 = 2131167550;

    public static final int px_98_w750 = 2131167551;

    public static final int px_99 = 2131167552;

    public static final int px_990 = 2131167553;

    public static final int px_990_w750 = 2131167554;

    public static final int px_991 = 2131167555;

    public static final int px_991_w750 = 2131167556;

    public static final int px_992 = 2131167557;

    public static final int px_992_w750 = 2131167558;

    public static final int px_993 = 2131167559;

    public static final int px_993_w750 = 2131167560;

    public static final int px_994 = 2131167561;

    public static final int px_994_w750 = 2131167562;

    public static final int px_995 = 2131167563;

    public static final int px_995_w750 = 2131167564;

    public static final int px_996 = 2131167565;

    public static final int px_996_w750 = 2131167566;

    public static final int px_997 = 2131167567;

    public static final int px_997_w750 = 2131167568;

    public static final int px_998 = 2131167569;

    public static final int px_998_w750 = 2131167570;

    public static final int px_999 = 2131167571;

    public static final int px_999_w750 = 2131167572;

    public static final int px_99_w750 = 2131167573;

    /**
     * px_9_w750 at 2131167574 is the last px_ name that is followed by a digit. 't' (0x74) is
     * above every digit, so all px_text_ names come after it.
     */
    public static final int px_9_w750 = 2131167574;

    /**
     * px_text_0 (2131167575) is a different ID from px_0 (2131165525). The two sit 2050 apart.
     */
    public static final int px_text_0 = 2131167575;

    public static final int px_text_0_w750 = 2131167576;

    public static final int px_text_1 = 2131167577;

    /**
     * px_text_10 (2131167578) comes before px_text_2 (2131167599), following the same text
     * ordering as the px_ numeric names.
     */
    public static final int px_text_10 = 2131167578;

    public static final int px_text_10_w750 = 2131167579;

    public static final int px_text_11 = 2131167580;

    public static final int px_text_11_w750 = 2131167581;

    public static final int px_text_12 = 2131167582;

    public static final int px_text_12_w750 = 2131167583;

    public static final int px_text_13 = 2131167584;

    public static final int px_text_13_w750 = 2131167585;

    public static final int px_text_14 = 2131167586;

    public static final int px_text_14_w750 = 2131167587;

    public static final int px_text_15 = 2131167588;

    public static final int px_text_15_w750 = 2131167589;

    public static final int px_text_16 = 2131167590;

    public static final int px_text_16_w750 = 2131167591;

    public static final int px_text_17 = 2131167592;

    public static final int px_text_17_w750 = 2131167593;

    public static final int px_text_18 = 2131167594;

    public static final int px_text_18_w750 = 2131167595;

    public static final int px_text_19 = 2131167596;

    public static final int px_text_19_w750 = 2131167597;

    /**
     * px_text_1_w750 at 2131167598 follows px_text_19_w750 at 2131167597, because '_' sorts above
     * digits.
     */
    public static final int px_text_1_w750 = 2131167598;

    public static final int px_text_2 = 2131167599;

    public static final int px_text_20 = 2131167600;

    public static final int px_text_20_w750 = 2131167601;

    public static final int px_text_21 = 2131167602;

    public static final int px_text_21_w750 = 2131167603;

    public static final int px_text_22 = 2131167604;

    public static final int px_text_22_w750 = 2131167605;

    public static final int px_text_23 = 2131167606;

    public static final int px_text_23_w750 = 2131167607;

    public static final int px_text_24 = 2131167608;

    public static final int px_text_24_w750 = 2131167609;

    public static final int px_text_25 = 2131167610;

    public static final int px_text_25_w750 = 2131167611;

    public static final int px_text_26 = 2131167612;

    public static final int px_text_26_w750 = 2131167613;

    public static final int px_text_27 = 2131167614;

    public static final int px_text_27_w750 = 2131167615;

    public static final int px_text_28 = 2131167616;

    public static final int px_text_28_w750 = 2131167617;

    public static final int px_text_29 = 2131167618;

    public static final int px_text_29_w750 = 2131167619;

    public static final int px_text_2_w750 = 2131167620;

    public static final int px_text_3 = 2131167621;

    public static final int px_text_30 = 2131167622;

    public static final int px_text_30_w750 = 2131167623;

    public static final int px_text_31 = 2131167624;

    public static final int px_text_31_w750 = 2131167625;

    public static final int px_text_32 = 2131167626;

    public static final int px_text_32_w750 = 2131167627;

    public static final int px_text_33 = 2131167628;

    public static final int px_text_33_w750 = 2131167629;

    public static final int px_text_34 = 2131167630;

    public static final int px_text_34_w750 = 2131167631;

    public static final int px_text_35 = 2131167632;

    public static final int px_text_35_w750 = 2131167633;

    public static final int px_text_36 = 2131167634;

    public static final int px_text_36_w750 = 2131167635;

    public static final int px_text_37 = 2131167636;

    public static final int px_text_37_w750 = 2131167637;

    public static final int px_text_38 = 2131167638;

    public static final int px_text_38_w750 = 2131167639;

    public static final int px_text_39 = 2131167640;

    public static final int px_text_39_w750 = 2131167641;

    public static final int px_text_3_w750 = 2131167642;

    public static final int px_text_4 = 2131167643;

    public static final int px_text_40 = 2131167644;

    public static final int px_text_40_w750 = 2131167645;

    public static final int px_text_41 = 2131167646;

    public static final int px_text_41_w750 = 2131167647;

    public static final int px_text_42 = 2131167648;

    public static final int px_text_42_w750 = 2131167649;

    public static final int px_text_43 = 2131167650;

    public static final int px_text_43_w750 = 2131167651;

    public static final int px_text_44 = 2131167652;

    public static final int px_text_44_w750 = 2131167653;

    public static final int px_text_45 = 2131167654;

    public static final int px_text_45_w750 = 2131167655;

    public static final int px_text_46 = 2131167656;

    public static final int px_text_46_w750 = 2131167657;

    public static final int px_text_47 = 2131167658;

    public static final int px_text_47_w750 = 2131167659;

    public static final int px_text_48 = 2131167660;

    public static final int px_text_48_w750 = 2131167661;

    public static final int px_text_49 = 2131167662;

    public static final int px_text_49_w750 = 2131167663;

    public static final int px_text_4_w750 = 2131167664;

    public static final int px_text_5 = 2131167665;

    public static final int px_text_50 = 2131167666;

    public static final int px_text_50_w750 = 2131167667;

    public static final int px_text_51 = 2131167668;

    public static final int px_text_51_w750 = 2131167669;

    public static final int px_text_52 = 2131167670;

    public static final int px_text_52_w750 = 2131167671;

    public static final int px_text_53 = 2131167672;

    public static final int px_text_53_w750 = 2131167673;

    public static final int px_text_54 = 2131167674;

    public static final int px_text_54_w750 = 2131167675;

    public static final int px_text_55 = 2131167676;

    public static final int px_text_55_w750 = 2131167677;

    public static final int px_text_56 = 2131167678;

    public static final int px_text_56_w750 = 2131167679;

    public static final int px_text_57 = 2131167680;

    public static final int px_text_57_w750 = 2131167681;

    public static final int px_text_58 = 2131167682;

    public static final int px_text_58_w750 = 2131167683;

    public static final int px_text_59 = 2131167684;

    public static final int px_text_59_w750 = 2131167685;

    public static final int px_text_5_w750 = 2131167686;

    public static final int px_text_6 = 2131167687;

    /**
     * px_text_60 (2131167688) is followed by px_text_60_w750 (2131167689), and px_text_6_w750
     * comes after both at 2131167690.
     */
    public static final int px_text_60 = 2131167688;

    public static final int px_text_60_w750 = 2131167689;

    public static final int px_text_6_w750 = 2131167690;

    public static final int px_text_7 = 2131167691;

    public static final int px_text_7_w750 = 2131167692;

    public static final int px_text_8 = 2131167693;

    public static final int px_text_8_w750 = 2131167694;

    public static final int px_text_9 = 2131167695;

    /**
     * px_text_9_w750 at 2131167696 is the last px_ name. scenic_actionbar_margin follows at
     * 2131167698, a step of two.
     */
    public static final int px_text_9_w750 = 2131167696;

    public static final int scenic_actionbar_margin = 2131167698;

    public static final int scenic_actionbar_padding = 2131167699;

    public static final int scenic_begin_img_margin = 2131167700;

    public static final int scenic_disc_margin = 2131167701;

    public static final int scenic_disc_text_size = 2131167702;

    public static final int scenic_title_margin = 2131167703;

    public static final int scenic_title_text_size = 2131167704;

    public static final int scenic_toolbar_margin = 2131167705;

    public static final int scenic_toolbar_text = 2131167706;

    /**
     * search_high (2131167707) sorts after every scenic_ name because 'e' is above 'c' at the
     * second character.
     */
    public static final int search_high = 2131167707;

    /**
     * senic_item_padding at 2131167709 follows search_high at 2131167707, a step of two. "senic"
     * sorts after "search" because 'n' is above 'a' at the third character.
     */
    public static final int senic_item_padding = 2131167709;

    public static final int senic_list_spacing = 2131167710;

    public static final int senic_text_image_margin = 2131167711;

    /**
     * sp_05 at 2131167712 follows senic_text_image_margin at 2131167711; "sp" sorts after "se".
     * sp_05 is a different ID from dp_05 (2131165341).
     */
    public static final int sp_05 = 2131167712;

    public static final int sp_1 = 2131167713;

    public static final int sp_10 = 2131167714;

    /**
     * sp_100 (2131167715) is smaller than sp_11 (2131167716), for the same prefix ordering as the
     * dp_ names.
     */
    public static final int sp_100 = 2131167715;

    public static final int sp_11 = 2131167716;

    public static final int sp_110 = 2131167717;

    public static final int sp_114 = 2131167718;

    public static final int sp_115 = 2131167719;

    public static final int sp_12 = 2131167720;

    public static final int sp_120 = 2131167721;

    public static final int sp_125 = 2131167722;

    public static final int sp_127 = 2131167723;

    public static final int sp_13 = 2131167724;

    public static final int sp_130 = 2131167725;

    public static final int sp_14 = 2131167726;

    public static final int sp_15 = 2131167727;

    public static final int sp_150 = 2131167728;

    public static final int sp_16 = 2131167729;

    public static final int sp_166 = 2131167730;

    public static final int sp_168 = 2131167731;

    public static final int sp_17 = 2131167732;

    public static final int sp_18 = 2131167733;

    public static final int sp_180 = 2131167734;

    public static final int sp_182 = 2131167735;

    public static final int sp_19 = 2131167736;

    public static final int sp_190 = 2131167737;

    public static final int sp_195 = 2131167738;

    /**
     * sp_2 at 2131167739 follows sp_195 at 2131167738.
     */
    public static final int sp_2 = 2131167739;

    public static final int sp_20 = 2131167740;

    public static final int sp_200 = 2131167741;

    public static final int sp_21 = 2131167742;

    public static final int sp_213 = 2131167743;

    public static final int sp_215 = 2131167744;

    public static final int sp_22 = 2131167745;

    public static final int sp_23 = 2131167746;

    public static final int sp_231 = 2131167747;

    public static final int sp_24 = 2131167748;

    public static final int sp_240 = 2131167749;

    public static final int sp_25 = 2131167750;

    public static final int sp_26 = 2131167751;

    public static final int sp_27 = 2131167752;

    public static final int sp_28 = 2131167753;

    public static final int sp_29 = 2131167754;

    public static final int sp_3 = 2131167755;

    public static final int sp_30 = 2131167756;

    public static final int sp_31 = 2131167757;

    public static final int sp_315 = 2131167758;

    public static final int sp_32 = 2131167759;

    public static final int sp_320 = 2131167760;

    public static final int sp_33 = 2131167761;

    public static final int sp_34 = 2131167762;

    public static final int sp_35 = 2131167763;

    public static final int sp_36 = 2131167764;

    public static final int sp_37 = 2131167765;

    public static final int sp_38 = 2131167766;

    public static final int sp_39 = 2131167767;

    public static final int sp_4 = 2131167768;

    public static final int sp_40 = 2131167769;

    public static final int sp_41 = 2131167770;

    public static final int sp_42 = 2131167771;

    public static final int sp_43 = 2131167772;

    public static final int sp_44 = 2131167773;

    public static final int sp_45 = 2131167774;

    public static final int sp_46 = 2131167775;

    public static final int sp_47 = 2131167776;

    public static final int sp_48 = 2131167777;

    public static final int sp_49 = 2131167778;

    public static final int sp_5 = 2131167779;

    public static final int sp_50 = 2131167780;

    public static final int sp_51 = 2131167781;

    public static final int sp_52 = 2131167782;

    public static final int sp_53 = 2131167783;

    public static final int sp_54 = 2131167784;

    public static final int sp_55 = 2131167785;

    public static final int sp_56 = 2131167786;

    public static final int sp_57 = 2131167787;

    public static final int sp_58 = 2131167788;

    public static final int sp_59 = 2131167789;

    public static final int sp_6 = 2131167790;

    public static final int sp_60 = 2131167791;

    public static final int sp_61 = 2131167792;

    public static final int sp_62 = 2131167793;

    public static final int sp_63 = 2131167794;

    public static final int sp_64 = 2131167795;

    public static final int sp_65 = 2131167796;

    public static final int sp_66 = 2131167797;

    public static final int sp_67 = 2131167798;

    public static final int sp_68 = 2131167799;

    public static final int sp_69 = 2131167800;

    public static final int sp_7 = 2131167801;

    public static final int sp_70 = 2131167802;

    public static final int sp_71 = 2131167803;

    public static final int sp_72 = 2131167804;

    public static final int sp_73 = 2131167805;

    public static final int sp_74 = 2131167806;

    public static final int sp_75 = 2131167807;

    public static final int sp_76 = 2131167808;

    public static final int sp_77 = 2131167809;

    public static final int sp_78 = 2131167810;

    public static final int sp_79 = 2131167811;

    public static final int sp_8 = 2131167812;

    public static final int sp_80 = 2131167813;

    public static final int sp_81 = 2131167814;

    public static final int sp_82 = 2131167815;

    public static final int sp_83 = 2131167816;

    public static final int sp_84 = 2131167817;

    public static final int sp_85 = 2131167818;

    public static final int sp_86 = 2131167819;

    public static final int sp_87 = 2131167820;

    public static final int sp_88 = 2131167821;

    public static final int sp_89 = 2131167822;

    public static final int sp_9 = 2131167823;

    public static final int sp_90 = 2131167824;

    public static final int sp_91 = 2131167825;

    public static final int sp_92 = 2131167826;

    public static final int sp_93 = 2131167827;

    public static final int sp_94 = 2131167828;

    public static final int sp_95 = 2131167829;

    public static final int sp_96 = 2131167830;

    public static final int sp_97 = 2131167831;

    public static final int sp_98 = 2131167832;

    /**
     * sp_99 at 2131167833 is the last sp_ name. speed_tab_height follows at 2131167834 because '_'
     * (0x5F) is below 'e' (0x65), so every sp_ name sorts before "speed".
     */
    public static final int sp_99 = 2131167833;

    public static final int speed_tab_height = 2131167834;

    public static final int speed_text_size = 2131167835;

    /**
     * tab_high (2131167836) starts the t names after speed_text_size (2131167835).
     */
    public static final int tab_high = 2131167836;

    public static final int textandiconmargin = 2131167837;

    /**
     * The tooltip_ run, from 2131167838 to 2131167845, sorts after textandiconmargin because 'o'
     * is above 'e'.
     */
    public static final int tooltip_corner_radius = 2131167838;

    public static final int tooltip_horizontal_padding = 2131167839;

    public static final int tooltip_margin = 2131167840;

    public static final int tooltip_precise_anchor_extra_offset = 2131167841;

    public static final int tooltip_precise_anchor_threshold = 2131167842;

    public static final int tooltip_vertical_padding = 2131167843;

    public static final int tooltip_y_offset_non_touch = 2131167844;

    public static final int tooltip_y_offset_touch = 2131167845;

    public static final int umeng_socialize_pad_window_height = 2131167846;

    /**
     * This field's 2131167847 (0x7f070a67) is 2663 above the first field's 0x7f070000, so every
     * literal in the file lies within that span.
     */
    public static final int umeng_socialize_pad_window_width = 2131167847;



    /**
     * The only constructor is private, and the class is final. No instance or subclass can
     * therefore be created outside this class, and the fields are read through the class name.
     */
    private R$dimen() {}
}
