/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, with no
 * methods and no state that changes at run time. Other code reads a field by name and passes the
 * number on; nothing here looks a value up or checks it. Each field is a constant variable set
 * from a literal, so Java copies its value into every class that references it when that class is
 * compiled, and editing a number here reaches only callers compiled afterwards. Names run in
 * alphabetical order and the values rise strictly with them, so no two fields share a value.
 */
package com.open.cropb;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so fields are read
 * as R$drawable.ai_bg without any instance. Because each field is a compile-time constant, it may
 * also serve as a case label in a switch over an int.
 */
public final class R$drawable {
    /**
     * The first run spans 2131230726 through 2131230808 with a step of exactly one per field: 83
     * names with no gap, so the last value equals the first plus 82. Inside an unbroken run like
     * this, a value's offset from the start matches its position in the list.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    public static final int ai_bg = 2131230809;
    public static final int ai_cutphoto = 2131230810;
    public static final int ai_tip = 2131230811;
    /**
     * The value jumps here from 2131230811 on ai_tip to 2131230818, a gap of seven, and the step
     * from 2131230819 to audio_play_anim_white at 2131230823 is four. From this point on, neither
     * a field's position in the list nor a count of fields predicts its value, so the numbers only
     * make sense when reached through their names.
     */
    public static final int animation_canceldianzan = 2131230818;
    public static final int animation_dianzan = 2131230819;
    public static final int audio_play_anim_white = 2131230823;
    public static final int avd_hide_password = 2131230832;
    public static final int avd_show_password = 2131230833;
    public static final int bg_ai_result = 2131230834;
    /**
     * The bg_ names are spaced irregularly; bg_ai_result holds 2131230834 and bg_edittext_big
     * 2131230846, a step of twelve. Sorting goes by character code, which is why bg_white_oval2
     * comes before bg_white_oval_ai: the digit 2 sorts before the underscore.
     */
    public static final int bg_edittext_big = 2131230846;
    public static final int bg_gray_round = 2131230852;
    public static final int bg_gray_white = 2131230858;
    public static final int bg_green_oval_selected = 2131230860;
    public static final int bg_more = 2131230876;
    public static final int bg_oval = 2131230884;
    public static final int bg_rect_translate_label = 2131230899;
    public static final int bg_text_d1d1d1 = 2131230915;
    public static final int bg_text_green = 2131230918;
    public static final int bg_text_green2 = 2131230919;
    public static final int bg_text_green3 = 2131230920;
    public static final int bg_white_oval2 = 2131230928;
    public static final int bg_white_oval_ai = 2131230930;
    public static final int bg_white_oval_city = 2131230931;
    public static final int bg_white_oval_search = 2131230932;
    public static final int bg_white_white = 2131230940;
    /**
     * The four banner point names form an unbroken run from 2131230947 to 2131230950, while
     * blue_bg_drawable just after skips to 2131230952, leaving one unused value between them.
     */
    public static final int bga_banner_point_disabled = 2131230947;
    public static final int bga_banner_point_enabled = 2131230948;
    public static final int bga_banner_selector_point_hollow = 2131230949;
    public static final int bga_banner_selector_point_solid = 2131230950;
    public static final int blue_bg_drawable = 2131230952;
    public static final int bottom_corner_bg = 2131230954;
    public static final int bottom_corner_bg_left_bottom = 2131230955;
    public static final int bottom_corner_bg_right_bottom = 2131230956;
    public static final int brvah_sample_footer_loading = 2131230958;
    public static final int brvah_sample_footer_loading_progress = 2131230959;
    public static final int button_background_gray = 2131230962;
    public static final int button_background_green = 2131230963;
    /**
     * A shorter name sorts before any longer name it prefixes, so button_gray_white at 2131230965
     * sits just before button_gray_white_oval at 2131230966. The same rule orders
     * button_green_white and button_green_white_oval, which hold 2131230971 and 2131230972 after a
     * step of three from button_green_oval.
     */
    public static final int button_gray_white = 2131230965;
    public static final int button_gray_white_oval = 2131230966;
    public static final int button_green_green = 2131230967;
    public static final int button_green_oval = 2131230968;
    public static final int button_green_white = 2131230971;
    public static final int button_green_white_oval = 2131230972;
    public static final int button_white_oval = 2131230975;
    /**
     * The thirteen canceldianan fields, numbered 01 to 13, hold the consecutive values 2131230992
     * to 2131231004, so canceldianan01 plus 12 equals canceldianan13. Any arithmetic across this
     * series holds only while all thirteen values stay consecutive.
     */
    public static final int canceldianan01 = 2131230992;
    public static final int canceldianan02 = 2131230993;
    public static final int canceldianan03 = 2131230994;
    public static final int canceldianan04 = 2131230995;
    public static final int canceldianan05 = 2131230996;
    public static final int canceldianan06 = 2131230997;
    public static final int canceldianan07 = 2131230998;
    public static final int canceldianan08 = 2131230999;
    public static final int canceldianan09 = 2131231000;
    public static final int canceldianan10 = 2131231001;
    public static final int canceldianan11 = 2131231002;
    public static final int canceldianan12 = 2131231003;
    public static final int canceldianan13 = 2131231004;
    /**
     * check_box_selector, checkable_selector and checkable_selector2 hold 2131231008 through
     * 2131231010, a difference of four from canceldianan13 at 2131231004. Here too the name with a
     * trailing digit follows the bare name, because the shorter string sorts first.
     */
    public static final int check_box_selector = 2131231008;
    public static final int checkable_selector = 2131231009;
    public static final int checkable_selector2 = 2131231010;
    public static final int collapse_open_selector = 2131231011;
    public static final int corner_green_green = 2131231014;
    public static final int corner_white_trans = 2131231015;
    public static final int corner_white_white = 2131231016;
    /**
     * The three default_ fields hold 2131231017 to 2131231019 and run straight into demo_logo at
     * 2131231020 and the design_ fields, giving an unbroken stretch of eleven values that ends
     * with dialog_bottom_bg_drawable at 2131231027.
     */
    public static final int default_anim_rotate_laoding = 2131231017;
    public static final int default_ptr_flip = 2131231018;
    public static final int default_ptr_rotate = 2131231019;
    public static final int demo_logo = 2131231020;
    public static final int design_bottom_navigation_item_background = 2131231021;
    public static final int design_fab_background = 2131231022;
    public static final int design_ic_visibility = 2131231023;
    public static final int design_ic_visibility_off = 2131231024;
    public static final int design_password_eye = 2131231025;
    public static final int design_snackbar_background = 2131231026;
    public static final int dialog_bottom_bg_drawable = 2131231027;
    public static final int dialog_top_background = 2131231031;
    public static final int dialog_white_bg = 2131231032;
    public static final int dim_bg = 2131231033;
    public static final int divier_line_vertical = 2131231034;
    public static final int downloadprogress = 2131231035;
    /**
     * A run of 28 fields sharing one prefix spans 2131231039 to 2131231066 with a step of one. Its
     * controls, icon and notification subgroups stay adjacent because their names sort together
     * under the common prefix.
     */
    public static final int exo_controls_fastforward = 2131231039;
    public static final int exo_controls_fullscreen_enter = 2131231040;
    public static final int exo_controls_fullscreen_exit = 2131231041;
    public static final int exo_controls_next = 2131231042;
    public static final int exo_controls_pause = 2131231043;
    public static final int exo_controls_play = 2131231044;
    public static final int exo_controls_previous = 2131231045;
    public static final int exo_controls_repeat_all = 2131231046;
    public static final int exo_controls_repeat_off = 2131231047;
    public static final int exo_controls_repeat_one = 2131231048;
    public static final int exo_controls_rewind = 2131231049;
    public static final int exo_controls_shuffle = 2131231050;
    public static final int exo_edit_mode_logo = 2131231051;
    public static final int exo_icon_fastforward = 2131231052;
    public static final int exo_icon_next = 2131231053;
    public static final int exo_icon_pause = 2131231054;
    public static final int exo_icon_play = 2131231055;
    public static final int exo_icon_previous = 2131231056;
    public static final int exo_icon_rewind = 2131231057;
    public static final int exo_icon_stop = 2131231058;
    public static final int exo_notification_fastforward = 2131231059;
    public static final int exo_notification_next = 2131231060;
    public static final int exo_notification_pause = 2131231061;
    public static final int exo_notification_play = 2131231062;
    public static final int exo_notification_previous = 2131231063;
    public static final int exo_notification_rewind = 2131231064;
    public static final int exo_notification_small_icon = 2131231065;
    public static final int exo_notification_stop = 2131231066;
    /**
     * footer_loading at 2131231070 and footer_loading_style at 2131231071 are adjacent values; the
     * step of four from exo_notification_stop at 2131231066 again shows the holes left between
     * runs.
     */
    public static final int footer_loading = 2131231070;
    public static final int footer_loading_style = 2131231071;
    public static final int gradient_black_round = 2131231073;
    public static final int gradient_gray = 2131231074;
    public static final int gray_bg = 2131231083;
    public static final int gray_bg_cornor_drawable = 2131231084;
    public static final int gray_round = 2131231085;
    public static final int gray_stroke_bg_drawable = 2131231086;
    public static final int gray_stroke_bg_drawable_two = 2131231087;
    /**
     * gredient_black comes after every gray_ name, at 2131231089, because its third letter e sorts
     * after a. The spelling as written is the key other code compiles against, so renaming the
     * field breaks every reference to it at compile time.
     */
    public static final int gredient_black = 2131231089;
    public static final int green_bg = 2131231092;
    public static final int green_bg_cornor_drawable = 2131231093;
    public static final int green_bg_drawable = 2131231094;
    public static final int green_bg_small = 2131231095;
    public static final int green_stroke_white_bg_drawable = 2131231098;
    public static final int holder = 2131231100;
    /**
     * The ic_ names come before the icon_ names because the underscore after ic sorts before the
     * letter o. They hold 2131231105 to 2131231112, apart from a hole at 2131231109 between
     * ic_loading_rotate and ic_pulltorefresh_arrow.
     */
    public static final int ic_indicator_round = 2131231105;
    public static final int ic_indicator_round_selected = 2131231106;
    public static final int ic_launcher = 2131231107;
    public static final int ic_loading_rotate = 2131231108;
    public static final int ic_pulltorefresh_arrow = 2131231110;
    public static final int ic_richpush_actionbar_back = 2131231111;
    public static final int ic_richpush_actionbar_divider = 2131231112;
    /**
     * The icon_ fields from icon_close_info_window to icon_marker_red are consecutive, 2131231115
     * to 2131231123. After one skipped value, 2131231124, the fields from icon_play_list through
     * the five tab selectors to image_default run unbroken from 2131231125 to 2131231133.
     */
    public static final int icon_close_info_window = 2131231115;
    public static final int icon_download = 2131231116;
    public static final int icon_download_bg = 2131231117;
    public static final int icon_empty_star = 2131231118;
    public static final int icon_full_star = 2131231119;
    public static final int icon_marker_blue = 2131231120;
    public static final int icon_marker_green = 2131231121;
    public static final int icon_marker_old = 2131231122;
    public static final int icon_marker_red = 2131231123;
    public static final int icon_play_list = 2131231125;
    public static final int icon_seekbar = 2131231126;
    public static final int icon_seekbar_cache = 2131231127;
    public static final int icon_tab_audio_manager_selector = 2131231128;
    public static final int icon_tab_discover_selector = 2131231129;
    public static final int icon_tab_mine_selector = 2131231130;
    public static final int icon_tab_navigate_selector = 2131231131;
    public static final int icon_tab_recommend_selector = 2131231132;
    public static final int image_default = 2131231133;
    public static final int indicator_arrow = 2131231136;
    public static final int indicator_bg_bottom = 2131231137;
    public static final int indicator_bg_top = 2131231138;
    public static final int input_bg = 2131231139;
    public static final int input_bg_97 = 2131231140;
    public static final int jianbian_weixuanzhong = 2131231147;
    public static final int jianbian_xuanzhong = 2131231148;
    /**
     * launcher_1 to launcher_3 hold 2131231198 to 2131231200, directly after jianbian_xuanzhong at
     * 2131231148; that gap of fifty is the largest between any two neighbouring fields in the
     * class.
     */
    public static final int launcher_1 = 2131231198;
    public static final int launcher_2 = 2131231199;
    public static final int launcher_3 = 2131231200;
    public static final int left_bottom_corner_bg = 2131231202;
    public static final int left_top_cornor_bg = 2131231203;
    public static final int lfrecyclerview_error = 2131231204;
    public static final int lfrecyclerview_success = 2131231205;
    public static final int listener_count = 2131231206;
    public static final int loading = 2131231207;
    /**
     * The numbered loading_ fields run from 2131231208 to 2131231219 with no gap, right after the
     * bare loading at 2131231207, so loading_01 plus 11 equals loading_12. The whole stretch from
     * left_bottom_corner_bg at 2131231202 to loading_12 is unbroken.
     */
    public static final int loading_01 = 2131231208;
    public static final int loading_02 = 2131231209;
    public static final int loading_03 = 2131231210;
    public static final int loading_04 = 2131231211;
    public static final int loading_05 = 2131231212;
    public static final int loading_06 = 2131231213;
    public static final int loading_07 = 2131231214;
    public static final int loading_08 = 2131231215;
    public static final int loading_09 = 2131231216;
    public static final int loading_10 = 2131231217;
    public static final int loading_11 = 2131231218;
    public static final int loading_12 = 2131231219;
    /**
     * The six map_ selectors are consecutive, 2131231221 to 2131231226, and marker_anim_drawable
     * and mask_bg carry the run on to 2131231228. A single value, 2131231220, is skipped between
     * loading_12 and map_driver_selector.
     */
    public static final int map_driver_selector = 2131231221;
    public static final int map_food_selector = 2131231222;
    public static final int map_play_selector = 2131231223;
    public static final int map_scenic_selector = 2131231224;
    public static final int map_shopping_selector = 2131231225;
    public static final int map_work_selector = 2131231226;
    public static final int marker_anim_drawable = 2131231227;
    public static final int mask_bg = 2131231228;
    /**
     * From navigation_btn_checked at 2131231231 to okl_logo at 2131231250 the values form one
     * unbroken run of twenty, covering the navigation_, notification_ and notify_ names. The
     * notify_ name sorts after the notification_ names because c comes before y.
     */
    public static final int navigation_btn_checked = 2131231231;
    public static final int navigation_btn_no_checked = 2131231232;
    public static final int navigation_empty_icon = 2131231233;
    public static final int navigation_selector = 2131231234;
    public static final int no_more_anim_drawable = 2131231235;
    public static final int normal_corner_bg = 2131231236;
    public static final int notification_action_background = 2131231237;
    public static final int notification_bg = 2131231238;
    public static final int notification_bg_low = 2131231239;
    public static final int notification_bg_low_normal = 2131231240;
    public static final int notification_bg_low_pressed = 2131231241;
    public static final int notification_bg_normal = 2131231242;
    public static final int notification_bg_normal_pressed = 2131231243;
    public static final int notification_icon_background = 2131231244;
    public static final int notification_template_icon_bg = 2131231245;
    public static final int notification_template_icon_low_bg = 2131231246;
    public static final int notification_tile_bg = 2131231247;
    public static final int notify_panel_notification_icon_bg = 2131231248;
    public static final int okl_btn_bg = 2131231249;
    public static final int okl_logo = 2131231250;
    public static final int order_righttopnum = 2131231252;
    /**
     * progress_layist_drawable sorts before progressbar because the underscore sorts before the
     * letter b. Its value 2131231259 sits two below progressbar at 2131231261, so the order of
     * values still follows the order of names across the hole.
     */
    public static final int progress_layist_drawable = 2131231259;
    public static final int progressbar = 2131231261;
    public static final int progressbar_blue = 2131231262;
    public static final int progressloading = 2131231263;
    public static final int push_down_up_selector = 2131231264;
    public static final int recharge_border = 2131231269;
    public static final int red_bg_cornor_drawable = 2131231270;
    public static final int refresh_anim_drawable = 2131231272;
    public static final int richpush_btn_selector = 2131231274;
    public static final int right_bottom_corner_bg = 2131231275;
    public static final int right_line = 2131231276;
    public static final int room_rating_bar = 2131231278;
    public static final int scenic_item_mask = 2131231280;
    public static final int scenic_mark = 2131231281;
    public static final int scrollbar_thumbnail = 2131231282;
    public static final int seekbar_layer_list = 2131231284;
    public static final int selector_btn_test = 2131231292;
    public static final int selector_indicator_round = 2131231294;
    /**
     * shape_mytoast at 2131231318 follows selector_indicator_round at 2131231294, a gap of 24, the
     * widest apart from the one before launcher_1.
     */
    public static final int shape_mytoast = 2131231318;
    public static final int slip_btn_selector = 2131231327;
    public static final int speed_list_background = 2131231328;
    public static final int stategy_item_bg = 2131231329;
    /**
     * From tb_munion_icon at 2131231333 to textview_border_radius_small at 2131231347 the values
     * form an unbroken run of fifteen. The textview_ names come after every text_ name because the
     * underscore sorts before v.
     */
    public static final int tb_munion_icon = 2131231333;
    public static final int tb_munion_item_selector = 2131231334;
    public static final int text_bg = 2131231335;
    public static final int text_bg_green = 2131231336;
    public static final int text_bg_selector = 2131231337;
    public static final int text_bg_white = 2131231338;
    public static final int text_btn_selector = 2131231339;
    public static final int text_gray_bg = 2131231340;
    public static final int text_gray_bg_95 = 2131231341;
    public static final int text_input_bg = 2131231342;
    public static final int textview_border = 2131231343;
    public static final int textview_border2 = 2131231344;
    public static final int textview_border_95 = 2131231345;
    public static final int textview_border_bg_green = 2131231346;
    public static final int textview_border_radius_small = 2131231347;
    public static final int tooltip_frame_dark = 2131231351;
    public static final int tooltip_frame_light = 2131231352;
    public static final int top_corner_bg = 2131231353;
    public static final int translucence_bg = 2131231354;
    public static final int translucent_background = 2131231355;
    /**
     * A run of 53 consecutive values starts here and reaches update_head at 2131231422. It is the
     * longest apart from the opening run of 83, spanning three prefixed groups and the two update_
     * names that sort right after them.
     */
    public static final int umeng_common_gradient_green = 2131231370;
    public static final int umeng_common_gradient_orange = 2131231371;
    public static final int umeng_common_gradient_red = 2131231372;
    public static final int umeng_socialize_back_icon = 2131231373;
    public static final int umeng_socialize_btn_bg = 2131231374;
    public static final int umeng_socialize_copy = 2131231375;
    public static final int umeng_socialize_copyurl = 2131231376;
    public static final int umeng_socialize_delete = 2131231377;
    public static final int umeng_socialize_edit_bg = 2131231378;
    public static final int umeng_socialize_fav = 2131231379;
    public static final int umeng_socialize_menu_default = 2131231380;
    public static final int umeng_socialize_more = 2131231381;
    public static final int umeng_socialize_qq = 2131231382;
    public static final int umeng_socialize_qzone = 2131231383;
    public static final int umeng_socialize_share_music = 2131231384;
    public static final int umeng_socialize_share_pic = 2131231385;
    public static final int umeng_socialize_share_video = 2131231386;
    public static final int umeng_socialize_share_web = 2131231387;
    public static final int umeng_socialize_shareboard_item_background = 2131231388;
    public static final int umeng_socialize_sina = 2131231389;
    public static final int umeng_socialize_title_back_bt = 2131231390;
    public static final int umeng_socialize_title_back_bt_normal = 2131231391;
    public static final int umeng_socialize_title_back_bt_selected = 2131231392;
    public static final int umeng_socialize_title_right_bt = 2131231393;
    public static final int umeng_socialize_title_right_bt_normal = 2131231394;
    public static final int umeng_socialize_title_right_bt_selected = 2131231395;
    public static final int umeng_socialize_wechat = 2131231396;
    public static final int umeng_socialize_window_shadow_pad = 2131231397;
    public static final int umeng_socialize_wxcircle = 2131231398;
    public static final int umeng_socialize_x_button = 2131231399;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2131231400;
    public static final int umeng_update_btn_check_off_holo_light = 2131231401;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2131231402;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2131231403;
    public static final int umeng_update_btn_check_on_holo_light = 2131231404;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2131231405;
    public static final int umeng_update_button_cancel_bg_focused = 2131231406;
    public static final int umeng_update_button_cancel_bg_normal = 2131231407;
    public static final int umeng_update_button_cancel_bg_selector = 2131231408;
    public static final int umeng_update_button_cancel_bg_tap = 2131231409;
    public static final int umeng_update_button_check_selector = 2131231410;
    public static final int umeng_update_button_close_bg_selector = 2131231411;
    public static final int umeng_update_button_ok_bg_focused = 2131231412;
    public static final int umeng_update_button_ok_bg_normal = 2131231413;
    public static final int umeng_update_button_ok_bg_selector = 2131231414;
    public static final int umeng_update_button_ok_bg_tap = 2131231415;
    public static final int umeng_update_close_bg_normal = 2131231416;
    public static final int umeng_update_close_bg_tap = 2131231417;
    public static final int umeng_update_dialog_bg = 2131231418;
    public static final int umeng_update_title_bg = 2131231419;
    public static final int umeng_update_wifi_disable = 2131231420;
    public static final int update_body = 2131231421;
    public static final int update_head = 2131231422;
    /**
     * After a gap of fifteen from update_head, the last fields span 2131231437 to 2131231445 with
     * holes at 2131231440 and 2131231444. white_cornor_bg comes before white_cornor_bg_drawable
     * because it is the shorter prefix.
     */
    public static final int wheel_bg_white = 2131231437;
    public static final int white_alpha_coner_bg = 2131231438;
    public static final int white_bg_cornor_drawable = 2131231439;
    public static final int white_cornor_bg = 2131231441;
    public static final int white_cornor_bg_drawable = 2131231442;
    public static final int white_cornor_stroke_drawable = 2131231443;
    /**
     * wirte_bg_search holds the highest value in the class and is the last name in sort order,
     * since wir sorts after whi. With 391 fields between 2131230726 and 2131231445, 329 of the 720
     * numbers in that range go unused.
     */
    public static final int wirte_bg_search = 2131231445;

    /**
     * This is the only constructor, and it is private, so no instance can be made outside the
     * class. Nothing inside creates one either; every member is reached through the class name.
     */
    private R$drawable() {
    }
}
