/*
 * Maps each color resource name of the app to its integer resource ID as a flat table of
 * compile-time constants, with no methods, no mutable state and no call order to respect. Callers
 * read a field by name and pass the number to a resource lookup, which returns the color or
 * color-state list chosen for the current configuration. Nothing here computes, caches or checks
 * colors. Because javac copies the value of a constant expression into every class that reads it,
 * a changed number here reaches callers only after they are compiled again.
 */
package com.jalvino.thailandtong;

/**
 * Holds the integer resource IDs for every color resource in the com.jalvino.thailandtong package.
 * Each field is an ID to pass to Resources.getColor, ContextCompat.getColor or a color-state-list
 * lookup, never an ARGB value itself. All values share the 0x7f06 prefix: the high byte 0x7f is
 * the application package, and the next byte 0x06 is the type slot this table gives to colors. The
 * low 16 bits are the entry index, which runs without gaps from 0x0000 to 0x026c, so the class
 * lists 621 entries. Because the fields are static final ints with constant initializers, they can
 * be used as switch case labels.
 */
public final class R$color {
    /**
     * Entry index 0 gives the smallest value, 0x7f060000, which is 2131099648 in decimal (127 ×
     * 16777216 + 6 × 65536). Every other field equals this base plus its index, so white at
     * 0x7f06023e is 2131099648 + 574 = 2131100222. All values are below 0x80000000, so they are
     * positive ints that compare, sort and hash as expected without any sign handling.
     */
    public static final int a2e = 0x7f060000;
    public static final int a5 = 0x7f060001;
    public static final int a6 = 0x7f060002;
    public static final int a7 = 0x7f060003;
    public static final int a8 = 0x7f060004;
    /**
     * A value splits into three parts. For 0x7f060005, (id >>> 24) & 0xff gives 0x7f, (id >>> 16)
     * & 0xff gives 0x06, and id & 0xffff gives 5, the sixth entry. The same masks applied to any
     * field here give 0x7f and 0x06 for the first two parts, and only the entry part varies, from
     * 0 up to 0x26c.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060005;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060006;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060007;
    public static final int abc_btn_colored_text_material = 0x7f060008;
    public static final int abc_color_highlight_material = 0x7f060009;
    public static final int abc_hint_foreground_material_dark = 0x7f06000a;
    public static final int abc_hint_foreground_material_light = 0x7f06000b;
    public static final int abc_input_method_navigation_guard = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;
    public static final int abc_primary_text_material_dark = 0x7f06000f;
    public static final int abc_primary_text_material_light = 0x7f060010;
    /**
     * abc_search_url_text (0x11) comes before abc_search_url_text_normal (0x12) because a name
     * that is a prefix of another sorts first. The _normal, _pressed and _selected entries then
     * follow in plain alphabetical order, so their indices reflect spelling and nothing else.
     */
    public static final int abc_search_url_text = 0x7f060011;
    public static final int abc_search_url_text_normal = 0x7f060012;
    public static final int abc_search_url_text_pressed = 0x7f060013;
    public static final int abc_search_url_text_selected = 0x7f060014;
    public static final int abc_secondary_text_material_dark = 0x7f060015;
    public static final int abc_secondary_text_material_light = 0x7f060016;
    public static final int abc_tint_btn_checkable = 0x7f060017;
    public static final int abc_tint_default = 0x7f060018;
    public static final int abc_tint_edittext = 0x7f060019;
    public static final int abc_tint_seek_thumb = 0x7f06001a;
    public static final int abc_tint_spinner = 0x7f06001b;
    public static final int abc_tint_switch_track = 0x7f06001c;
    /**
     * Names that differ only in a _dark or _light ending get adjacent values, dark first, because
     * 'd' sorts before 'l'. For example, abc_primary_text_material_dark is 0x0f and its light twin
     * is 0x10, and accent_material_dark is 0x1d and light is 0x1e. This adjacency comes from name
     * order alone and says nothing about whether the two resolve to related colors.
     */
    public static final int accent_material_dark = 0x7f06001d;
    public static final int accent_material_light = 0x7f06001e;
    public static final int ad = 0x7f06001f;
    public static final int ad_tr = 0x7f060020;
    public static final int add_product_hint = 0x7f060021;
    public static final int b1 = 0x7f060022;
    public static final int b2 = 0x7f060023;
    public static final int ba = 0x7f060024;
    /**
     * These fields are constant expressions, so they can also appear as annotation element values
     * and as case labels. All 621 values are distinct, and that matters because a switch with two
     * equal case labels fails to compile.
     */
    public static final int background = 0x7f060025;
    public static final int background_floating_material_dark = 0x7f060026;
    public static final int background_floating_material_light = 0x7f060027;
    public static final int background_gray = 0x7f060028;
    public static final int background_material_dark = 0x7f060029;
    public static final int background_material_light = 0x7f06002a;
    public static final int bannerBg = 0x7f06002b;
    public static final int bb = 0x7f06002c;
    public static final int bd = 0x7f06002d;
    public static final int bfe = 0x7f06002e;
    public static final int bg_line = 0x7f06002f;
    public static final int bg_reply = 0x7f060030;
    public static final int black = 0x7f060031;
    public static final int black_06 = 0x7f060032;
    public static final int black_08 = 0x7f060033;
    public static final int black_10 = 0x7f060034;
    public static final int black_15 = 0x7f060035;
    public static final int black_20 = 0x7f060036;
    public static final int black_25 = 0x7f060037;
    public static final int black_27 = 0x7f060038;
    /**
     * The digits after black_ sort as text, not as numbers. black_3 (0x39) falls between black_27
     * (0x38) and black_30 (0x3a), black_5 (0x3e) comes right after black_45, black_8 (0x42) after
     * black_65, and black_9 (0x45) after black_85. Stepping an ID upward by one therefore does not
     * visit these names in the numeric order of their suffixes.
     */
    public static final int black_3 = 0x7f060039;
    public static final int black_30 = 0x7f06003a;
    public static final int black_35 = 0x7f06003b;
    public static final int black_40 = 0x7f06003c;
    public static final int black_45 = 0x7f06003d;
    public static final int black_5 = 0x7f06003e;
    public static final int black_50 = 0x7f06003f;
    public static final int black_60 = 0x7f060040;
    public static final int black_65 = 0x7f060041;
    public static final int black_8 = 0x7f060042;
    public static final int black_80 = 0x7f060043;
    public static final int black_85 = 0x7f060044;
    public static final int black_9 = 0x7f060045;
    public static final int black_90 = 0x7f060046;
    /**
     * black_tran at 0x47 precedes black_tran_05 through black_tran_90 by the prefix rule. Within
     * the suffixes, black_tran_4c (0x4a) follows black_tran_40 because '0' (0x30) sorts before 'c'
     * (0x63). The characters after the last underscore are only part of the identifier, and the
     * color behind any of these names is known only after a resource lookup.
     */
    public static final int black_tran = 0x7f060047;
    public static final int black_tran_05 = 0x7f060048;
    public static final int black_tran_40 = 0x7f060049;
    public static final int black_tran_4c = 0x7f06004a;
    public static final int black_tran_65 = 0x7f06004b;
    public static final int black_tran_66 = 0x7f06004c;
    public static final int black_tran_90 = 0x7f06004d;
    public static final int blue = 0x7f06004e;
    public static final int border_search_color = 0x7f06004f;
    public static final int bright_foreground_disabled_material_dark = 0x7f060050;
    public static final int bright_foreground_disabled_material_light = 0x7f060051;
    public static final int bright_foreground_inverse_material_dark = 0x7f060052;
    public static final int bright_foreground_inverse_material_light = 0x7f060053;
    public static final int bright_foreground_material_dark = 0x7f060054;
    public static final int bright_foreground_material_light = 0x7f060055;
    public static final int btn_painting_select = 0x7f060056;
    public static final int btn_press_color = 0x7f060057;
    public static final int btn_type_press_color = 0x7f060058;
    public static final int button_material_dark = 0x7f060059;
    public static final int button_material_light = 0x7f06005a;
    public static final int c0 = 0x7f06005b;
    public static final int c7 = 0x7f06005c;
    public static final int c8 = 0x7f06005d;
    public static final int c9 = 0x7f06005e;
    public static final int c9c = 0x7f06005f;
    public static final int cardview_dark_background = 0x7f060060;
    public static final int cardview_light_background = 0x7f060061;
    public static final int cardview_shadow_end_color = 0x7f060062;
    public static final int cardview_shadow_start_color = 0x7f060063;
    public static final int category_text = 0x7f060064;
    public static final int cb = 0x7f060065;
    public static final int cc = 0x7f060066;
    public static final int cc_tra = 0x7f060067;
    public static final int cd = 0x7f060068;
    public static final int checked_color = 0x7f060069;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark (0x6a to 0x6c) come before every color_ name
     * because uppercase letters (0x41 to 0x5a) sort below the underscore (0x5f). colorPrimary
     * precedes colorPrimaryDark because it is a prefix of it. The same byte order puts colorbd and
     * colordb (0xd6, 0xd7) after all color_ names, since lowercase letters sort above the
     * underscore.
     */
    public static final int colorAccent = 0x7f06006a;
    public static final int colorPrimary = 0x7f06006b;
    public static final int colorPrimaryDark = 0x7f06006c;
    /**
     * The digits and letters after color_ in the names from here through color_fffafafa belong to
     * the identifier only, and each field still holds a resource ID. Getting the color goes
     * through Resources.getColor or ContextCompat.getColor. If the resources define variants per
     * configuration, the lookup can return different values, so a fetched color is valid only for
     * the configuration it was read in.
     */
    public static final int color_00C39F = 0x7f06006d;
    public static final int color_0AA57A = 0x7f06006e;
    public static final int color_20000000 = 0x7f06006f;
    public static final int color_24 = 0x7f060070;
    public static final int color_262626 = 0x7f060071;
    public static final int color_262626_70 = 0x7f060072;
    public static final int color_26_80 = 0x7f060073;
    public static final int color_2CC5A3 = 0x7f060074;
    public static final int color_2a2a2a = 0x7f060075;
    public static final int color_323232 = 0x7f060076;
    public static final int color_3495E6 = 0x7f060077;
    public static final int color_393939_90 = 0x7f060078;
    public static final int color_40000000 = 0x7f060079;
    public static final int color_4A4F53 = 0x7f06007a;
    public static final int color_4c4c4c = 0x7f06007b;
    public static final int color_55d4b7 = 0x7f06007c;
    public static final int color_564f = 0x7f06007d;
    public static final int color_56d4b8 = 0x7f06007e;
    public static final int color_576b95 = 0x7f06007f;
    public static final int color_5d7099 = 0x7f060080;
    public static final int color_5e = 0x7f060081;
    public static final int color_666666 = 0x7f060082;
    public static final int color_6a6a6a = 0x7f060083;
    public static final int color_6bcb4a = 0x7f060084;
    public static final int color_6c6c6c = 0x7f060085;
    public static final int color_6cb9a2 = 0x7f060086;
    public static final int color_709080 = 0x7f060087;
    public static final int color_757575 = 0x7f060088;
    public static final int color_78E3CB = 0x7f060089;
    public static final int color_7a7f83 = 0x7f06008a;
    public static final int color_80000000 = 0x7f06008b;
    public static final int color_81E6BA = 0x7f06008c;
    public static final int color_88000000 = 0x7f06008d;
    public static final int color_888888 = 0x7f06008e;
    public static final int color_8D9295 = 0x7f06008f;
    public static final int color_8b8b8b = 0x7f060090;
    public static final int color_8e6842 = 0x7f060091;
    public static final int color_925E8B = 0x7f060092;
    public static final int color_935a38 = 0x7f060093;
    public static final int color_949494 = 0x7f060094;
    public static final int color_969696 = 0x7f060095;
    public static final int color_986892 = 0x7f060096;
    public static final int color_99 = 0x7f060097;
    public static final int color_ACACAC = 0x7f060098;
    public static final int color_B88539 = 0x7f060099;
    public static final int color_DEDEDE = 0x7f06009a;
    public static final int color_EC4832 = 0x7f06009b;
    public static final int color_EFEFF4 = 0x7f06009c;
    public static final int color_FEC0D5 = 0x7f06009d;
    public static final int color_FF4F4F4F = 0x7f06009e;
    public static final int color_FF8D8D8D = 0x7f06009f;
    public static final int color_FF959595 = 0x7f0600a0;
    public static final int color_FF9ABC = 0x7f0600a1;
    public static final int color_FFA3C1 = 0x7f0600a2;
    public static final int color_FFF2F2F2 = 0x7f0600a3;
    public static final int color_FFF2F6 = 0x7f0600a4;
    public static final int color_FFFF5428 = 0x7f0600a5;
    public static final int color_FFFF9400 = 0x7f0600a6;
    public static final int color_FFFFCE00 = 0x7f0600a7;
    /**
     * Case decides the order here. color_FFFFCE00 (0xa7) precedes color_ae8866 (0xa8) because
     * uppercase letters sort before lowercase. The color_ run therefore goes digit-led names
     * first, then names with an uppercase letter after color_, then lowercase ones, with worded
     * names such as color_bg_seekbar merged among the lowercase by spelling.
     */
    public static final int color_ae8866 = 0x7f0600a8;
    public static final int color_b1b1b1 = 0x7f0600a9;
    public static final int color_b7 = 0x7f0600aa;
    public static final int color_b8b8b8 = 0x7f0600ab;
    public static final int color_bg_seekbar = 0x7f0600ac;
    public static final int color_blue_marker = 0x7f0600ad;
    public static final int color_blue_text = 0x7f0600ae;
    public static final int color_broke_line = 0x7f0600af;
    public static final int color_cacaca = 0x7f0600b0;
    public static final int color_coin = 0x7f0600b1;
    public static final int color_coin_text = 0x7f0600b2;
    public static final int color_e1 = 0x7f0600b3;
    public static final int color_e2e2e2 = 0x7f0600b4;
    public static final int color_e3 = 0x7f0600b5;
    public static final int color_ea547b = 0x7f0600b6;
    public static final int color_ee = 0x7f0600b7;
    public static final int color_f05382 = 0x7f0600b8;
    /**
     * color_f15b82 (0xb9) and the unprefixed f15b82 (0x126) are separate entries with different
     * values, and so are color_f94972 (0xbe) and f94972 (0x138). Swapping a field for its
     * look-alike changes which resource is loaded. Whether the two resolve to the same color can
     * only be seen in the resource values, not in this table.
     */
    public static final int color_f15b82 = 0x7f0600b9;
    public static final int color_f15b82_65 = 0x7f0600ba;
    public static final int color_f15b82_90 = 0x7f0600bb;
    public static final int color_f15f85 = 0x7f0600bc;
    public static final int color_f5f5f5 = 0x7f0600bd;
    public static final int color_f94972 = 0x7f0600be;
    public static final int color_f9f9f9 = 0x7f0600bf;
    public static final int color_fa0628 = 0x7f0600c0;
    public static final int color_fa4848 = 0x7f0600c1;
    public static final int color_fdfdfe = 0x7f0600c2;
    public static final int color_fenda = 0x7f0600c3;
    public static final int color_ff57ad = 0x7f0600c4;
    public static final int color_ff7da8 = 0x7f0600c5;
    public static final int color_ff7da9 = 0x7f0600c6;
    public static final int color_ff81a5 = 0x7f0600c7;
    public static final int color_ff9600 = 0x7f0600c8;
    public static final int color_ffb423 = 0x7f0600c9;
    public static final int color_ffba00 = 0x7f0600ca;
    public static final int color_ffdee9 = 0x7f0600cb;
    public static final int color_fff6f6f6 = 0x7f0600cc;
    public static final int color_fffaee = 0x7f0600cd;
    public static final int color_fffafafa = 0x7f0600ce;
    public static final int color_gray = 0x7f0600cf;
    public static final int color_gray2 = 0x7f0600d0;
    public static final int color_gray_93 = 0x7f0600d1;
    public static final int color_gray_bg = 0x7f0600d2;
    public static final int color_text_bg = 0x7f0600d3;
    public static final int color_transparent_Primary = 0x7f0600d4;
    public static final int color_white_tran_99 = 0x7f0600d5;
    public static final int colorbd = 0x7f0600d6;
    public static final int colordb = 0x7f0600d7;
    public static final int common_action_bar_splitter = 0x7f0600d8;
    public static final int common_color_text_content = 0x7f0600d9;
    public static final int common_color_text_content_selected = 0x7f0600da;
    public static final int common_color_title_text = 0x7f0600db;
    /**
     * The per-state entries built on dark_text_ and light_text_ (0xdc to 0xe4) come before
     * common_signin_btn_text_dark and common_signin_btn_text_light (0xe5, 0xe6), since "dark" and
     * "light" spell before "text". common_signin_btn_default_background lands at 0xe0, between the
     * dark and light groups, for the same reason.
     */
    public static final int common_signin_btn_dark_text_default = 0x7f0600dc;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0600dd;
    public static final int common_signin_btn_dark_text_focused = 0x7f0600de;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0600df;
    public static final int common_signin_btn_default_background = 0x7f0600e0;
    public static final int common_signin_btn_light_text_default = 0x7f0600e1;
    public static final int common_signin_btn_light_text_disabled = 0x7f0600e2;
    public static final int common_signin_btn_light_text_focused = 0x7f0600e3;
    public static final int common_signin_btn_light_text_pressed = 0x7f0600e4;
    public static final int common_signin_btn_text_dark = 0x7f0600e5;
    public static final int common_signin_btn_text_light = 0x7f0600e6;
    public static final int d2 = 0x7f0600e7;
    public static final int d6 = 0x7f0600e8;
    public static final int d7 = 0x7f0600e9;
    public static final int d9 = 0x7f0600ea;
    public static final int dadada = 0x7f0600eb;
    public static final int dc = 0x7f0600ec;
    public static final int de = 0x7f0600ed;
    public static final int default_circle_indicator_fill_color = 0x7f0600ee;
    public static final int default_circle_indicator_page_color = 0x7f0600ef;
    public static final int default_circle_indicator_stroke_color = 0x7f0600f0;
    public static final int default_line_indicator_selected_color = 0x7f0600f1;
    public static final int default_line_indicator_unselected_color = 0x7f0600f2;
    public static final int default_title_indicator_footer_color = 0x7f0600f3;
    public static final int default_title_indicator_selected_color = 0x7f0600f4;
    public static final int default_title_indicator_text_color = 0x7f0600f5;
    public static final int default_underline_indicator_selected_color = 0x7f0600f6;
    public static final int default_white = 0x7f0600f7;
    public static final int delete_bg = 0x7f0600f8;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600f9;
    public static final int design_error = 0x7f0600fa;
    /**
     * design_fab_shadow_end_color, design_fab_shadow_mid_color and design_fab_shadow_start_color
     * take 0xfb, 0xfc and 0xfd in alphabetical order of end, mid and start. The four stroke
     * entries after them order end before top and inner before outer in the same way. Code that
     * steps through them by index gets this spelling order.
     */
    public static final int design_fab_shadow_end_color = 0x7f0600fb;
    public static final int design_fab_shadow_mid_color = 0x7f0600fc;
    public static final int design_fab_shadow_start_color = 0x7f0600fd;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600fe;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600ff;
    public static final int design_fab_stroke_top_inner_color = 0x7f060100;
    public static final int design_fab_stroke_top_outer_color = 0x7f060101;
    public static final int design_snackbar_background_color = 0x7f060102;
    public static final int design_tint_password_toggle = 0x7f060103;
    public static final int dialog_btn_text_color = 0x7f060104;
    public static final int dialog_content_text_color = 0x7f060105;
    public static final int dialog_scenic_text = 0x7f060106;
    public static final int dialogtransparent = 0x7f060107;
    public static final int diary_calendar_bg = 0x7f060108;
    public static final int diary_calendar_date_bg = 0x7f060109;
    public static final int diary_calendar_selected_date_bg = 0x7f06010a;
    public static final int diary_calendar_selected_month_date_color = 0x7f06010b;
    public static final int diary_calendar_todate_bg = 0x7f06010c;
    public static final int diary_calendar_todate_color = 0x7f06010d;
    public static final int diary_calendar_unselected_month_date_color = 0x7f06010e;
    public static final int dim_foreground_disabled_material_dark = 0x7f06010f;
    public static final int dim_foreground_disabled_material_light = 0x7f060110;
    public static final int dim_foreground_material_dark = 0x7f060111;
    public static final int dim_foreground_material_light = 0x7f060112;
    public static final int divider_border_color = 0x7f060113;
    public static final int divider_special_color = 0x7f060114;
    public static final int e5 = 0x7f060115;
    public static final int e7 = 0x7f060116;
    public static final int e8 = 0x7f060117;
    public static final int e9 = 0x7f060118;
    public static final int ea = 0x7f060119;
    public static final int eb = 0x7f06011a;
    public static final int ede = 0x7f06011b;
    public static final int ee = 0x7f06011c;
    public static final int ee2a76 = 0x7f06011d;
    public static final int ef3 = 0x7f06011e;
    public static final int error_color_material = 0x7f06011f;
    public static final int error_correction = 0x7f060120;
    public static final int error_correction2 = 0x7f060121;
    public static final int exo_edit_mode_background_color = 0x7f060122;
    public static final int exo_error_message_background_color = 0x7f060123;
    public static final int f0 = 0x7f060124;
    public static final int f05c81 = 0x7f060125;
    /**
     * The f15b82 suffixes are _20, _35, _50, _80, _90 and _95, while the f94972 family at 0x138
     * also has _65, so the two families do not mirror each other. Code that picks a field by
     * suffix across them finds no f15b82_65, and naming it is a compile error. color_f15b82_65 at
     * 0xba is a different entry.
     */
    public static final int f15b82 = 0x7f060126;
    public static final int f15b82_20 = 0x7f060127;
    public static final int f15b82_35 = 0x7f060128;
    public static final int f15b82_50 = 0x7f060129;
    public static final int f15b82_80 = 0x7f06012a;
    public static final int f15b82_90 = 0x7f06012b;
    public static final int f15b82_95 = 0x7f06012c;
    public static final int f2 = 0x7f06012d;
    public static final int f2e = 0x7f06012e;
    public static final int f3 = 0x7f06012f;
    public static final int f3_tra = 0x7f060130;
    public static final int f5f5f5 = 0x7f060131;
    public static final int f6 = 0x7f060132;
    public static final int f7 = 0x7f060133;
    public static final int f7_tr = 0x7f060134;
    public static final int f8 = 0x7f060135;
    public static final int f84 = 0x7f060136;
    public static final int f9 = 0x7f060137;
    public static final int f94972 = 0x7f060138;
    public static final int f94972_20 = 0x7f060139;
    public static final int f94972_35 = 0x7f06013a;
    public static final int f94972_50 = 0x7f06013b;
    public static final int f94972_65 = 0x7f06013c;
    public static final int f94972_80 = 0x7f06013d;
    public static final int f94972_90 = 0x7f06013e;
    public static final int f94972_95 = 0x7f06013f;
    public static final int f96 = 0x7f060140;
    public static final int fa = 0x7f060141;
    public static final int fast_login_tips = 0x7f060142;
    public static final int fba = 0x7f060143;
    public static final int fbd = 0x7f060144;
    public static final int fcd = 0x7f060145;
    public static final int fd7 = 0x7f060146;
    public static final int fdb = 0x7f060147;
    public static final int fe7 = 0x7f060148;
    public static final int fe9 = 0x7f060149;
    public static final int fec = 0x7f06014a;
    public static final int fee = 0x7f06014b;
    public static final int fee_tra_bf = 0x7f06014c;
    public static final int ff2 = 0x7f06014d;
    public static final int ff5 = 0x7f06014e;
    public static final int ff6 = 0x7f06014f;
    public static final int ff7 = 0x7f060150;
    public static final int ff7_tr = 0x7f060151;
    public static final int ff7_tr_66 = 0x7f060152;
    public static final int ff7_tr_bf = 0x7f060153;
    public static final int ff8 = 0x7f060154;
    public static final int ff9 = 0x7f060155;
    public static final int ff9933 = 0x7f060156;
    public static final int ffa = 0x7f060157;
    public static final int ffa3 = 0x7f060158;
    public static final int ffa5 = 0x7f060159;
    public static final int ffb = 0x7f06015a;
    public static final int ffbd = 0x7f06015b;
    public static final int ffc = 0x7f06015c;
    public static final int ffc5 = 0x7f06015d;
    public static final int ffcf = 0x7f06015e;
    public static final int ffd = 0x7f06015f;
    public static final int ffd800 = 0x7f060160;
    public static final int ffe = 0x7f060161;
    public static final int ffe4ed = 0x7f060162;
    /**
     * The font-prefixed run spans 0x163 through 0x184, thirty-four consecutive entries. font1 is
     * followed by font10 to font14, font19 and font1e before font2 appears at 0x16b. A field's
     * index must be read from its own initializer rather than worked out from its suffix.
     */
    public static final int font1 = 0x7f060163;
    public static final int font10 = 0x7f060164;
    public static final int font11 = 0x7f060165;
    public static final int font12 = 0x7f060166;
    public static final int font13 = 0x7f060167;
    public static final int font14 = 0x7f060168;
    public static final int font19 = 0x7f060169;
    public static final int font1e = 0x7f06016a;
    public static final int font2 = 0x7f06016b;
    public static final int font2c = 0x7f06016c;
    public static final int font3 = 0x7f06016d;
    public static final int font4 = 0x7f06016e;
    public static final int font5 = 0x7f06016f;
    public static final int font51 = 0x7f060170;
    public static final int font56 = 0x7f060171;
    public static final int font5f = 0x7f060172;
    public static final int font6 = 0x7f060173;
    public static final int font6a = 0x7f060174;
    public static final int font7b = 0x7f060175;
    public static final int font7d = 0x7f060176;
    public static final int font8 = 0x7f060177;
    public static final int font80 = 0x7f060178;
    public static final int font89 = 0x7f060179;
    public static final int font8b = 0x7f06017a;
    public static final int font9 = 0x7f06017b;
    public static final int font99 = 0x7f06017c;
    public static final int fonta5 = 0x7f06017d;
    public static final int fonta6 = 0x7f06017e;
    public static final int fonta7 = 0x7f06017f;
    public static final int fontbd = 0x7f060180;
    public static final int fontcf = 0x7f060181;
    public static final int fontd6 = 0x7f060182;
    public static final int fonteb = 0x7f060183;
    public static final int fontf7 = 0x7f060184;
    public static final int foreground_material_dark = 0x7f060185;
    public static final int foreground_material_light = 0x7f060186;
    public static final int gray = 0x7f060187;
    public static final int gray_dark = 0x7f060188;
    public static final int green = 0x7f060189;
    public static final int green_bg = 0x7f06018a;
    public static final int green_white_selector = 0x7f06018b;
    /**
     * group1 through group8 hold the consecutive values 0x18c through 0x193, so among the shown
     * fields groupN equals group1 + N − 1 for N from 1 to 8. guide_01 through guide_04 continue at
     * 0x194 through 0x197. These relations rest only on the names being adjacent in sort order.
     */
    public static final int group1 = 0x7f06018c;
    public static final int group2 = 0x7f06018d;
    public static final int group3 = 0x7f06018e;
    public static final int group4 = 0x7f06018f;
    public static final int group5 = 0x7f060190;
    public static final int group6 = 0x7f060191;
    public static final int group7 = 0x7f060192;
    public static final int group8 = 0x7f060193;
    public static final int guide_01 = 0x7f060194;
    public static final int guide_02 = 0x7f060195;
    public static final int guide_03 = 0x7f060196;
    public static final int guide_04 = 0x7f060197;
    public static final int half_transparent = 0x7f060198;
    public static final int highlighted_text_material_dark = 0x7f060199;
    public static final int highlighted_text_material_light = 0x7f06019a;
    public static final int holo_red_dark = 0x7f06019b;
    public static final int image_bg = 0x7f06019c;
    public static final int item_product_text = 0x7f06019d;
    public static final int item_product_title = 0x7f06019e;
    /**
     * material_grey_50 (0x1a6) lands between material_grey_300 and material_grey_600 by the same
     * text ordering as the black_ run. The material_blue_grey_ and material_deep_teal_ entries
     * stay in numeric order because all their suffixes have three digits.
     */
    public static final int material_blue_grey_800 = 0x7f06019f;
    public static final int material_blue_grey_900 = 0x7f0601a0;
    public static final int material_blue_grey_950 = 0x7f0601a1;
    public static final int material_deep_teal_200 = 0x7f0601a2;
    public static final int material_deep_teal_500 = 0x7f0601a3;
    public static final int material_grey_100 = 0x7f0601a4;
    public static final int material_grey_300 = 0x7f0601a5;
    public static final int material_grey_50 = 0x7f0601a6;
    public static final int material_grey_600 = 0x7f0601a7;
    public static final int material_grey_800 = 0x7f0601a8;
    public static final int material_grey_850 = 0x7f0601a9;
    public static final int material_grey_900 = 0x7f0601aa;
    public static final int navpage = 0x7f0601ab;
    public static final int notification_action_color_filter = 0x7f0601ac;
    public static final int notification_icon_bg_color = 0x7f0601ad;
    public static final int notification_material_background_media_default_color = 0x7f0601ae;
    public static final int play_title_text_color = 0x7f0601af;
    public static final int pns_action_bar_background = 0x7f0601b0;
    public static final int pop_bg = 0x7f0601b1;
    public static final int possible_result_points = 0x7f0601b2;
    public static final int primary_dark_material_dark = 0x7f0601b3;
    public static final int primary_dark_material_light = 0x7f0601b4;
    public static final int primary_material_dark = 0x7f0601b5;
    public static final int primary_material_light = 0x7f0601b6;
    public static final int primary_text_default_material_dark = 0x7f0601b7;
    public static final int primary_text_default_material_light = 0x7f0601b8;
    public static final int primary_text_disabled_material_dark = 0x7f0601b9;
    public static final int primary_text_disabled_material_light = 0x7f0601ba;
    /**
     * product_detail_bottom_1 through product_detail_bottom_5 take 0x1bb through 0x1bf, and
     * product_detail_bottom_default follows at 0x1c0 because digits sort before letters. Picking
     * one of the five by a number from 1 to 5 can use the fields themselves in a switch or an
     * array, which keeps the caller independent of the numbers.
     */
    public static final int product_detail_bottom_1 = 0x7f0601bb;
    public static final int product_detail_bottom_2 = 0x7f0601bc;
    public static final int product_detail_bottom_3 = 0x7f0601bd;
    public static final int product_detail_bottom_4 = 0x7f0601be;
    public static final int product_detail_bottom_5 = 0x7f0601bf;
    public static final int product_detail_bottom_default = 0x7f0601c0;
    public static final int product_transparent = 0x7f0601c1;
    public static final int red = 0x7f0601c2;
    public static final int result_minor_text = 0x7f0601c3;
    public static final int result_text = 0x7f0601c4;
    public static final int result_view = 0x7f0601c5;
    public static final int ripple_material_dark = 0x7f0601c6;
    public static final int ripple_material_light = 0x7f0601c7;
    public static final int rout_text_color = 0x7f0601c8;
    public static final int sc_transparent_background = 0x7f0601c9;
    public static final int scenic_spots_title = 0x7f0601ca;
    public static final int search_result_prompt = 0x7f0601cb;
    public static final int secondary_text_default_material_dark = 0x7f0601cc;
    public static final int secondary_text_default_material_light = 0x7f0601cd;
    public static final int secondary_text_disabled_material_dark = 0x7f0601ce;
    public static final int secondary_text_disabled_material_light = 0x7f0601cf;
    public static final int seekbar_background = 0x7f0601d0;
    public static final int seekbar_chat_bg = 0x7f0601d1;
    public static final int seekbar_chat_progress = 0x7f0601d2;
    /**
     * Each seekbar entry ending in _solid precedes its matching _stroke entry, for example 0x1d3
     * and 0x1d4, because "so" sorts before "st". The five pairs occupy ten consecutive values,
     * 0x1d3 through 0x1dc.
     */
    public static final int seekbar_light_blue_solid = 0x7f0601d3;
    public static final int seekbar_light_blue_stroke = 0x7f0601d4;
    public static final int seekbar_light_green_solid = 0x7f0601d5;
    public static final int seekbar_light_green_stroke = 0x7f0601d6;
    public static final int seekbar_light_purple_solid = 0x7f0601d7;
    public static final int seekbar_light_purple_stroke = 0x7f0601d8;
    public static final int seekbar_orange_red_solid = 0x7f0601d9;
    public static final int seekbar_orange_red_stroke = 0x7f0601da;
    public static final int seekbar_orange_solid = 0x7f0601db;
    public static final int seekbar_orange_stroke = 0x7f0601dc;
    public static final int setting_text_content = 0x7f0601dd;
    public static final int setting_text_label = 0x7f0601de;
    public static final int skintype_color_text = 0x7f0601df;
    public static final int skintype_color_text_login_selected = 0x7f0601e0;
    public static final int skintype_color_text_selected = 0x7f0601e1;
    public static final int status_text = 0x7f0601e2;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601e3;
    public static final int switch_thumb_disabled_material_light = 0x7f0601e4;
    public static final int switch_thumb_material_dark = 0x7f0601e5;
    public static final int switch_thumb_material_light = 0x7f0601e6;
    public static final int switch_thumb_normal_material_dark = 0x7f0601e7;
    public static final int switch_thumb_normal_material_light = 0x7f0601e8;
    public static final int tab_color_not_selected = 0x7f0601e9;
    public static final int tab_text = 0x7f0601ea;
    public static final int tb_munion_item_force = 0x7f0601eb;
    public static final int text_bg_b6 = 0x7f0601ec;
    public static final int text_bg_fa = 0x7f0601ed;
    public static final int text_bottom_tools_color = 0x7f0601ee;
    public static final int text_color = 0x7f0601ef;
    public static final int text_color_3c = 0x7f0601f0;
    public static final int text_color_4f = 0x7f0601f1;
    public static final int text_color_52 = 0x7f0601f2;
    public static final int text_color_6c = 0x7f0601f3;
    public static final int text_color_95 = 0x7f0601f4;
    public static final int text_color_97 = 0x7f0601f5;
    public static final int text_color_bb = 0x7f0601f6;
    public static final int text_color_c6 = 0x7f0601f7;
    public static final int text_color_d7 = 0x7f0601f8;
    public static final int text_color_red = 0x7f0601f9;
    public static final int text_color_selector = 0x7f0601fa;
    public static final int text_gray_8d = 0x7f0601fb;
    public static final int text_gray_e2 = 0x7f0601fc;
    public static final int text_navigate_color = 0x7f0601fd;
    public static final int text_search_color = 0x7f0601fe;
    public static final int text_tip_color = 0x7f0601ff;
    public static final int text_title_color = 0x7f060200;
    public static final int text_wheel_checked = 0x7f060201;
    public static final int theme_bg_color = 0x7f060202;
    public static final int theme_color = 0x7f060203;
    public static final int title_bar_color = 0x7f060204;
    public static final int title_color = 0x7f060205;
    public static final int title_museum_poi = 0x7f060206;
    public static final int title_scenic_poi = 0x7f060207;
    public static final int title_show_poi = 0x7f060208;
    public static final int title_toilet_poi = 0x7f060209;
    public static final int tooltip_background_dark = 0x7f06020a;
    public static final int tooltip_background_light = 0x7f06020b;
    public static final int tran_a0 = 0x7f06020c;
    public static final int trans_white = 0x7f06020d;
    /**
     * transparent (0x20e) comes first, then transparent1, 2, 4, 5, 8 and 9 (0x20f to 0x214), then
     * transparentWhite (0x215), and only then transparent_20 onward. This follows because digits
     * (0x30 to 0x39) sort below uppercase 'W' (0x57), which sorts below '_' (0x5f). The missing
     * digits 3, 6 and 7 leave no holes in the values: transparent2 is 0x210 and transparent4 is
     * 0x211.
     */
    public static final int transparent = 0x7f06020e;
    public static final int transparent1 = 0x7f06020f;
    public static final int transparent2 = 0x7f060210;
    public static final int transparent4 = 0x7f060211;
    public static final int transparent5 = 0x7f060212;
    public static final int transparent8 = 0x7f060213;
    public static final int transparent9 = 0x7f060214;
    public static final int transparentWhite = 0x7f060215;
    public static final int transparent_20 = 0x7f060216;
    public static final int transparent_30 = 0x7f060217;
    public static final int transparent_50 = 0x7f060218;
    public static final int transparent_70 = 0x7f060219;
    public static final int transparent_Primary = 0x7f06021a;
    public static final int transparent_background = 0x7f06021b;
    public static final int transparent_blue = 0x7f06021c;
    public static final int transparent_half = 0x7f06021d;
    public static final int transparent_white = 0x7f06021e;
    public static final int txt_gray = 0x7f06021f;
    /**
     * The sixteen fields from here through 0x7f06022f fill the entry range 0x220 to 0x22f exactly,
     * a block whose low hex digit runs from 0 through f. The entry part of an ID is a plain 16-bit
     * index with no sub-blocks, so this alignment carries no meaning for a lookup.
     */
    public static final int umeng_socialize_color_group = 0x7f060220;
    public static final int umeng_socialize_comments_bg = 0x7f060221;
    public static final int umeng_socialize_divider = 0x7f060222;
    public static final int umeng_socialize_edit_bg = 0x7f060223;
    public static final int umeng_socialize_grid_divider_line = 0x7f060224;
    public static final int umeng_socialize_list_item_bgcolor = 0x7f060225;
    public static final int umeng_socialize_list_item_textcolor = 0x7f060226;
    public static final int umeng_socialize_shareactivity = 0x7f060227;
    public static final int umeng_socialize_shareactivitydefault = 0x7f060228;
    public static final int umeng_socialize_text_friends_list = 0x7f060229;
    public static final int umeng_socialize_text_share_content = 0x7f06022a;
    public static final int umeng_socialize_text_time = 0x7f06022b;
    public static final int umeng_socialize_text_title = 0x7f06022c;
    public static final int umeng_socialize_text_ucenter = 0x7f06022d;
    public static final int umeng_socialize_ucenter_bg = 0x7f06022e;
    public static final int umeng_socialize_web_bg = 0x7f06022f;
    public static final int user_comment_text = 0x7f060230;
    public static final int user_tabs_text = 0x7f060231;
    public static final int user_tabs_text_selected = 0x7f060232;
    public static final int viewfinder_frame = 0x7f060233;
    public static final int viewfinder_laser = 0x7f060234;
    public static final int viewfinder_mask = 0x7f060235;
    public static final int vpi__background_holo_dark = 0x7f060236;
    public static final int vpi__background_holo_light = 0x7f060237;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060238;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060239;
    public static final int vpi__bright_foreground_holo_dark = 0x7f06023a;
    public static final int vpi__bright_foreground_holo_light = 0x7f06023b;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f06023c;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f06023d;
    /**
     * white is followed by white_10 through white_90, whose suffixes all have two digits. Here
     * text order matches numeric order, unlike the black_ run, where one-digit suffixes interleave
     * with two-digit ones. white_tran then closes the run at 0x24c.
     */
    public static final int white = 0x7f06023e;
    public static final int white_10 = 0x7f06023f;
    public static final int white_15 = 0x7f060240;
    public static final int white_17 = 0x7f060241;
    public static final int white_20 = 0x7f060242;
    public static final int white_28 = 0x7f060243;
    public static final int white_30 = 0x7f060244;
    public static final int white_40 = 0x7f060245;
    public static final int white_50 = 0x7f060246;
    public static final int white_55 = 0x7f060247;
    public static final int white_65 = 0x7f060248;
    public static final int white_80 = 0x7f060249;
    public static final int white_85 = 0x7f06024a;
    public static final int white_90 = 0x7f06024b;
    public static final int white_tran = 0x7f06024c;
    public static final int windowBackground = 0x7f06024d;
    public static final int write_comment_comment_hint = 0x7f06024e;
    public static final int write_comment_i_comment = 0x7f06024f;
    public static final int write_comment_star_msg = 0x7f060250;
    /**
     * x79 (0x25e), x79_t (0x25f) and x7b (0x260) show both ordering rules at once. x79 precedes
     * x79_t as its prefix, and '_' (0x5f) sorts before 'b' (0x62). Names in this run must be
     * matched exactly, because a near-miss such as x7b in place of x79 still compiles and loads a
     * different resource.
     */
    public static final int x007 = 0x7f060251;
    public static final int x04b = 0x7f060252;
    public static final int x12a = 0x7f060253;
    public static final int x29 = 0x7f060254;
    public static final int x2cc = 0x7f060255;
    public static final int x38 = 0x7f060256;
    public static final int x3ba = 0x7f060257;
    public static final int x48 = 0x7f060258;
    public static final int x49 = 0x7f060259;
    public static final int x4cd = 0x7f06025a;
    public static final int x576 = 0x7f06025b;
    public static final int x57b = 0x7f06025c;
    public static final int x74 = 0x7f06025d;
    public static final int x79 = 0x7f06025e;
    public static final int x79_t = 0x7f06025f;
    public static final int x7b = 0x7f060260;
    public static final int x808 = 0x7f060261;
    public static final int x83f = 0x7f060262;
    public static final int x85 = 0x7f060263;
    public static final int x88 = 0x7f060264;
    public static final int x89 = 0x7f060265;
    public static final int x8a = 0x7f060266;
    public static final int x8b = 0x7f060267;
    public static final int x8c = 0x7f060268;
    public static final int x8f = 0x7f060269;
    public static final int x91 = 0x7f06026a;
    public static final int x9f = 0x7f06026b;
    /**
     * yellow holds the top entry 0x026c, which is 2131100268 in decimal. After an edit, the
     * gapless layout can be checked by subtracting the first value from the last and adding one:
     * 0x7f06026c − 0x7f060000 + 1 = 621, which must equal the field count. A value above the top
     * entry, such as 0x7f06026d, names no entry here, and Resources.getColor throws
     * Resources.NotFoundException for an ID that does not exist.
     */
    public static final int yellow = 0x7f06026c;

    /**
     * The private constructor, together with final on the class, means no code outside this class
     * can create an instance or a subclass, and nothing inside it creates one. All access goes
     * through the static fields, for example R$color.white.
     */
    private R$color() {
    }
}
