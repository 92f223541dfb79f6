/*
 * Gives each mipmap image resource of the package a fixed integer id as a compile-time constant,
 * so code can name an image such as ic_launcher wherever a resource id is expected. The class has
 * no state and no behaviour. It is final and its only constructor is private, so the constants are
 * read only through the class name. Every value has the same top two bytes, 0x7f0d, and differs
 * only in the low 16 bits. Fields are declared in character order of their names, and their values
 * rise strictly down the list, so each id differs from every other.
 */
package com.open.cropb;

/**
 * Each field is a static final int with a constant initializer, so javac copies its value into
 * every class that reads it rather than reading it here at run time. Changing a number in this
 * class therefore does not reach callers that were compiled earlier until they are rebuilt as
 * well.
 */
public final class R$mipmap {
    /**
     * Ids follow Android's package-type-entry layout, 0xPPTTEEEE. The top byte 0x7f is the app's
     * own package, and 0x0d is the one type byte shared by every field here. The low 16 bits are
     * the entry index, so album_background is entry 0x0005. Because the top byte is below 0x80,
     * each id stays a positive Java int.
     */
    public static final int album_background = 0x7f0d0005;
    public static final int album_country = 0x7f0d0006;
    public static final int album_more = 0x7f0d0007;
    public static final int album_time = 0x7f0d0008;
    /**
     * Entry indices skip values between neighbours. album_time is 0x0008 and arrow_down is 0x000c,
     * so no field of this class holds 0x0009 to 0x000b. Adding one to an id therefore gives
     * another field's id only inside a series whose values are shown to run without gaps.
     */
    public static final int arrow_down = 0x7f0d000c;
    public static final int arrow_right = 0x7f0d000f;
    public static final int arrow_up = 0x7f0d0010;
    public static final int ask_go = 0x7f0d0013;
    public static final int ask_go_bg = 0x7f0d0014;
    public static final int ask_read = 0x7f0d0015;
    public static final int ask_read_bg = 0x7f0d0016;
    public static final int audiobg = 0x7f0d001d;
    public static final int auto_navigate_closed = 0x7f0d001e;
    public static final int auto_navigate_open = 0x7f0d001f;
    public static final int back_green = 0x7f0d0020;
    public static final int bg_copy_text = 0x7f0d0022;
    public static final int bg_listener = 0x7f0d0026;
    public static final int bg_load_failed_rectangle = 0x7f0d0027;
    public static final int bg_load_square = 0x7f0d0028;
    public static final int bg_loading_rectangle = 0x7f0d0029;
    public static final int bg_loading_square = 0x7f0d002a;
    public static final int bg_mask = 0x7f0d002b;
    public static final int bg_red_packet = 0x7f0d0030;
    public static final int bg_stategy_item = 0x7f0d0033;
    public static final int bg_transparent = 0x7f0d0034;
    public static final int bg_up_down = 0x7f0d0035;
    public static final int bg_white = 0x7f0d0036;
    public static final int bind_phone_close = 0x7f0d0037;
    /**
     * canceldianan01 through canceldianan13 run unbroken from 0x0039 to 0x0045: thirteen ids,
     * since 0x0045 minus 0x0039 is 12. The two-digit zero-padded suffix makes character order
     * equal numeric order. Frame n is therefore canceldianan01 plus n minus 1; for example
     * canceldianan05 is 0x0039 plus 4, which is 0x003d.
     */
    public static final int canceldianan01 = 0x7f0d0039;
    public static final int canceldianan02 = 0x7f0d003a;
    public static final int canceldianan03 = 0x7f0d003b;
    public static final int canceldianan04 = 0x7f0d003c;
    public static final int canceldianan05 = 0x7f0d003d;
    public static final int canceldianan06 = 0x7f0d003e;
    public static final int canceldianan07 = 0x7f0d003f;
    public static final int canceldianan08 = 0x7f0d0040;
    public static final int canceldianan09 = 0x7f0d0041;
    public static final int canceldianan10 = 0x7f0d0042;
    public static final int canceldianan11 = 0x7f0d0043;
    public static final int canceldianan12 = 0x7f0d0044;
    public static final int canceldianan13 = 0x7f0d0045;
    /**
     * The canceldianan series ends at 0x0045, and cesuo takes the very next index, 0x0046. Any
     * arithmetic that walks past canceldianan13 lands on an unrelated field rather than failing.
     */
    public static final int cesuo = 0x7f0d0046;
    public static final int circle = 0x7f0d0047;
    public static final int collect = 0x7f0d0049;
    public static final int collect_white = 0x7f0d004a;
    public static final int collected = 0x7f0d004b;
    public static final int confirm_gray = 0x7f0d004c;
    public static final int confirm_green = 0x7f0d004d;
    public static final int confirm_red = 0x7f0d004e;
    public static final int consume_gray = 0x7f0d004f;
    public static final int consume_green = 0x7f0d0050;
    public static final int coupon = 0x7f0d0051;
    public static final int coupon_no_select = 0x7f0d0052;
    public static final int coupon_not_select = 0x7f0d0053;
    public static final int coupon_selected = 0x7f0d0054;
    public static final int cursor_green = 0x7f0d0058;
    /**
     * dianzan01 through dianzan22 fill 0x005a to 0x006f without a gap, 22 ids in all. The
     * zero-padded suffix keeps them in numeric order, so dianzan10 is 0x005a plus 9, which is
     * 0x0063. dianzan22 at 0x006f is followed directly by discription_btn at 0x0070.
     */
    public static final int dianzan01 = 0x7f0d005a;
    public static final int dianzan02 = 0x7f0d005b;
    public static final int dianzan03 = 0x7f0d005c;
    public static final int dianzan04 = 0x7f0d005d;
    public static final int dianzan05 = 0x7f0d005e;
    public static final int dianzan06 = 0x7f0d005f;
    public static final int dianzan07 = 0x7f0d0060;
    public static final int dianzan08 = 0x7f0d0061;
    public static final int dianzan09 = 0x7f0d0062;
    public static final int dianzan10 = 0x7f0d0063;
    public static final int dianzan11 = 0x7f0d0064;
    public static final int dianzan12 = 0x7f0d0065;
    public static final int dianzan13 = 0x7f0d0066;
    public static final int dianzan14 = 0x7f0d0067;
    public static final int dianzan15 = 0x7f0d0068;
    public static final int dianzan16 = 0x7f0d0069;
    public static final int dianzan17 = 0x7f0d006a;
    public static final int dianzan18 = 0x7f0d006b;
    public static final int dianzan19 = 0x7f0d006c;
    public static final int dianzan20 = 0x7f0d006d;
    public static final int dianzan21 = 0x7f0d006e;
    public static final int dianzan22 = 0x7f0d006f;
    public static final int discription_btn = 0x7f0d0070;
    public static final int discription_guide = 0x7f0d0071;
    public static final int down_more = 0x7f0d0072;
    public static final int download = 0x7f0d0073;
    public static final int download_btn = 0x7f0d0074;
    public static final int download_cloud = 0x7f0d0075;
    public static final int downloadprogress_ing = 0x7f0d0076;
    public static final int downloadprogress_ok = 0x7f0d0077;
    public static final int edittext_bg = 0x7f0d0079;
    public static final int edittext_bg_none = 0x7f0d007a;
    public static final int exchange_button = 0x7f0d007b;
    public static final int exchange_coupon_right = 0x7f0d007c;
    public static final int find_banner = 0x7f0d007d;
    public static final int find_bg_green = 0x7f0d007e;
    /**
     * The flag_ fields run unbroken from 0x007f for flag_aomen to 0x008f for flag_vietnam. Their
     * order is purely by name, not by any grouping the ids encode.
     */
    public static final int flag_aomen = 0x7f0d007f;
    public static final int flag_brazil = 0x7f0d0080;
    public static final int flag_china = 0x7f0d0081;
    public static final int flag_cuba = 0x7f0d0082;
    public static final int flag_eur = 0x7f0d0083;
    public static final int flag_france = 0x7f0d0084;
    public static final int flag_hk = 0x7f0d0085;
    public static final int flag_indonsia = 0x7f0d0086;
    public static final int flag_japan = 0x7f0d0087;
    public static final int flag_korea = 0x7f0d0088;
    public static final int flag_russia = 0x7f0d0089;
    public static final int flag_sgp = 0x7f0d008a;
    public static final int flag_taiwan = 0x7f0d008b;
    public static final int flag_thai = 0x7f0d008c;
    public static final int flag_us = 0x7f0d008d;
    /**
     * flag_us and flag_usa are separate fields with ids 0x008d and 0x008e, not aliases of one
     * another. flag_us sorts first because it is a prefix of flag_usa, and choosing one name or
     * the other yields a different id.
     */
    public static final int flag_usa = 0x7f0d008e;
    public static final int flag_vietnam = 0x7f0d008f;
    public static final int fragment_path = 0x7f0d0091;
    public static final int fragment_path_2 = 0x7f0d0092;
    public static final int fuzzy = 0x7f0d0093;
    public static final int get_auth_code = 0x7f0d0094;
    public static final int get_auth_code_normal = 0x7f0d0095;
    public static final int gps_tips = 0x7f0d0096;
    public static final int gray_bg = 0x7f0d0097;
    public static final int green_bg = 0x7f0d0099;
    public static final int green_border = 0x7f0d009a;
    public static final int guidebutton = 0x7f0d00a0;
    public static final int head_fail = 0x7f0d00a1;
    public static final int head_fail_circle = 0x7f0d00a2;
    public static final int hear = 0x7f0d00a3;
    public static final int i_want_free1 = 0x7f0d00a7;
    public static final int i_want_free2 = 0x7f0d00a8;
    /**
     * Names are compared character by character, with underscore (0x5f) below every lowercase
     * letter. That is why ic_launcher (0x00a9) and ic_launcher_round (0x00aa) come before
     * icon_actionbar_camera (0x00ab). The rising-value pattern holds only while names keep this
     * order.
     */
    public static final int ic_launcher = 0x7f0d00a9;
    public static final int ic_launcher_round = 0x7f0d00aa;
    public static final int icon_actionbar_camera = 0x7f0d00ab;
    public static final int icon_actionbar_list = 0x7f0d00ac;
    public static final int icon_actionbar_map = 0x7f0d00ad;
    public static final int icon_actionbar_more_green = 0x7f0d00ae;
    public static final int icon_activate = 0x7f0d00af;
    public static final int icon_activity = 0x7f0d00b3;
    public static final int icon_activity_new = 0x7f0d00b5;
    public static final int icon_ai_round = 0x7f0d00b8;
    public static final int icon_all_spot = 0x7f0d00bb;
    public static final int icon_ask = 0x7f0d00c4;
    public static final int icon_back = 0x7f0d00c6;
    public static final int icon_back_white = 0x7f0d00ca;
    public static final int icon_bofang = 0x7f0d00d0;
    public static final int icon_business_time = 0x7f0d00d3;
    public static final int icon_card = 0x7f0d00d5;
    /**
     * A digit sorts below an underscore, since '2' is 0x32. That places icon_cart2 (0x00d7)
     * between icon_cart (0x00d6) and icon_cart_white (0x00d8). The same rule orders icon_location,
     * icon_location2, icon_location3 and icon_location_plane further down.
     */
    public static final int icon_cart = 0x7f0d00d6;
    public static final int icon_cart2 = 0x7f0d00d7;
    public static final int icon_cart_white = 0x7f0d00d8;
    /**
     * icon_check_box_normal and icon_check_box_selected are two distinct ids, 0x00da and 0x00db.
     * Nothing in this class maps one to the other, so code that swaps the image between two states
     * must hold both constants itself.
     */
    public static final int icon_check_box_normal = 0x7f0d00da;
    public static final int icon_check_box_selected = 0x7f0d00db;
    public static final int icon_checked = 0x7f0d00dc;
    public static final int icon_close = 0x7f0d00de;
    public static final int icon_close_info_window = 0x7f0d00e0;
    public static final int icon_close_red_packet = 0x7f0d00e1;
    public static final int icon_collect = 0x7f0d00e5;
    public static final int icon_collect_green = 0x7f0d00e7;
    public static final int icon_collected = 0x7f0d00e9;
    public static final int icon_comment = 0x7f0d00eb;
    public static final int icon_comment_green = 0x7f0d00ec;
    public static final int icon_copy_link = 0x7f0d00ee;
    public static final int icon_default_pic = 0x7f0d00f6;
    public static final int icon_default_pic_gray = 0x7f0d00f7;
    public static final int icon_delete = 0x7f0d00f8;
    public static final int icon_down = 0x7f0d0102;
    public static final int icon_download = 0x7f0d0105;
    public static final int icon_driver_checked = 0x7f0d010d;
    public static final int icon_driver_normal = 0x7f0d010e;
    public static final int icon_empty_star = 0x7f0d0116;
    public static final int icon_enter = 0x7f0d0117;
    public static final int icon_exchange = 0x7f0d0119;
    public static final int icon_exit = 0x7f0d011a;
    public static final int icon_fanhui_bai = 0x7f0d011d;
    public static final int icon_faver = 0x7f0d0121;
    public static final int icon_favered = 0x7f0d0122;
    public static final int icon_feedback = 0x7f0d0123;
    public static final int icon_fire = 0x7f0d0128;
    public static final int icon_flag = 0x7f0d0129;
    public static final int icon_flod = 0x7f0d012a;
    public static final int icon_fm_share = 0x7f0d012e;
    public static final int icon_food = 0x7f0d0131;
    public static final int icon_food_checked = 0x7f0d0132;
    public static final int icon_food_circle = 0x7f0d0133;
    public static final int icon_food_normal = 0x7f0d0134;
    public static final int icon_full_star = 0x7f0d0135;
    /**
     * icon_go_to (0x0139) and icon_goto (0x013b) are different fields with different ids, and
     * icon_good_people sits between them. Picking one by spelling selects a different resource id.
     */
    public static final int icon_go_to = 0x7f0d0139;
    public static final int icon_good_people = 0x7f0d013a;
    public static final int icon_goto = 0x7f0d013b;
    public static final int icon_guanbi_hui = 0x7f0d0144;
    public static final int icon_have_city = 0x7f0d014a;
    public static final int icon_headimg_bg = 0x7f0d014d;
    public static final int icon_hot_city = 0x7f0d0151;
    public static final int icon_hot_scenic = 0x7f0d0152;
    public static final int icon_invite = 0x7f0d015a;
    public static final int icon_join = 0x7f0d0163;
    public static final int icon_kefu = 0x7f0d0164;
    public static final int icon_listener = 0x7f0d0170;
    public static final int icon_location = 0x7f0d0173;
    public static final int icon_location2 = 0x7f0d0174;
    public static final int icon_location3 = 0x7f0d0175;
    public static final int icon_location_plane = 0x7f0d0176;
    public static final int icon_main = 0x7f0d017b;
    public static final int icon_map = 0x7f0d017d;
    public static final int icon_map_close = 0x7f0d017e;
    public static final int icon_map_go_to = 0x7f0d017f;
    public static final int icon_map_into_room = 0x7f0d0182;
    public static final int icon_map_into_room_google = 0x7f0d0183;
    public static final int icon_map_location = 0x7f0d0185;
    public static final int icon_marker = 0x7f0d0186;
    public static final int icon_marker_dismiss = 0x7f0d0187;
    public static final int icon_marker_played = 0x7f0d0188;
    public static final int icon_marker_show = 0x7f0d0189;
    public static final int icon_month_hot = 0x7f0d018e;
    public static final int icon_more = 0x7f0d018f;
    public static final int icon_more_down = 0x7f0d0191;
    public static final int icon_more_floor = 0x7f0d0192;
    public static final int icon_more_up = 0x7f0d0193;
    public static final int icon_my_head = 0x7f0d0196;
    public static final int icon_my_location = 0x7f0d0197;
    public static final int icon_my_location_head = 0x7f0d0198;
    public static final int icon_new_scenic = 0x7f0d019a;
    /**
     * icon_next15s (0x019c) and icon_pre15s (0x01fd) are not neighbours. The play-related icons
     * and the gap up to 0x01fd lie between them, so neither id can be derived from the other by an
     * offset.
     */
    public static final int icon_next15s = 0x7f0d019c;
    public static final int icon_notshowpw = 0x7f0d019e;
    public static final int icon_open = 0x7f0d01a2;
    public static final int icon_password_visible = 0x7f0d01a8;
    public static final int icon_path = 0x7f0d01a9;
    public static final int icon_pay_spec = 0x7f0d01ad;
    public static final int icon_paytype_alipay = 0x7f0d01af;
    public static final int icon_paytype_select1 = 0x7f0d01b0;
    public static final int icon_paytype_select2 = 0x7f0d01b1;
    public static final int icon_paytype_wallet = 0x7f0d01b2;
    public static final int icon_paytype_wechat = 0x7f0d01b3;
    public static final int icon_phone_number = 0x7f0d01b4;
    public static final int icon_pic = 0x7f0d01b5;
    public static final int icon_play_checked = 0x7f0d01bf;
    public static final int icon_play_circle = 0x7f0d01c0;
    public static final int icon_play_green = 0x7f0d01c3;
    public static final int icon_play_home = 0x7f0d01c4;
    public static final int icon_play_home2 = 0x7f0d01c5;
    public static final int icon_play_home_big = 0x7f0d01c6;
    public static final int icon_play_normal = 0x7f0d01c8;
    public static final int icon_pre15s = 0x7f0d01fd;
    public static final int icon_push_down = 0x7f0d01ff;
    public static final int icon_push_up = 0x7f0d0200;
    public static final int icon_qq = 0x7f0d0202;
    public static final int icon_question_gray = 0x7f0d0208;
    public static final int icon_recommend_play_time = 0x7f0d020a;
    public static final int icon_recreation = 0x7f0d020b;
    /**
     * icon_referesh (0x020d) and icon_refresh (0x020e) are separate constants rather than one
     * value under two names. Code that refers to either gets that field's own id.
     */
    public static final int icon_referesh = 0x7f0d020d;
    public static final int icon_refresh = 0x7f0d020e;
    public static final int icon_report_error = 0x7f0d020f;
    public static final int icon_request_location = 0x7f0d0211;
    public static final int icon_request_traffic_info = 0x7f0d0212;
    public static final int icon_reset = 0x7f0d0213;
    public static final int icon_return_1 = 0x7f0d0214;
    public static final int icon_return_2 = 0x7f0d0215;
    public static final int icon_right_arrow = 0x7f0d0216;
    public static final int icon_scenic_checked = 0x7f0d021f;
    public static final int icon_scenic_circle = 0x7f0d0220;
    public static final int icon_scenic_normal = 0x7f0d0222;
    public static final int icon_scenic_spot = 0x7f0d0223;
    public static final int icon_search = 0x7f0d0224;
    public static final int icon_search_around = 0x7f0d0225;
    public static final int icon_search_map_big = 0x7f0d0226;
    public static final int icon_searched = 0x7f0d0228;
    public static final int icon_seekbar_thumb = 0x7f0d0229;
    public static final int icon_select1 = 0x7f0d022a;
    public static final int icon_select2 = 0x7f0d022b;
    public static final int icon_selected = 0x7f0d022c;
    public static final int icon_serach_map = 0x7f0d022d;
    public static final int icon_service = 0x7f0d0231;
    public static final int icon_setting = 0x7f0d0232;
    public static final int icon_share = 0x7f0d0238;
    public static final int icon_share2 = 0x7f0d0239;
    public static final int icon_share_app = 0x7f0d023a;
    public static final int icon_share_circle_of_friend = 0x7f0d023e;
    public static final int icon_share_friend = 0x7f0d023f;
    public static final int icon_share_gray = 0x7f0d0240;
    public static final int icon_share_qq = 0x7f0d0241;
    public static final int icon_share_weixin = 0x7f0d0247;
    public static final int icon_shopping = 0x7f0d0249;
    public static final int icon_shopping_checked = 0x7f0d024a;
    public static final int icon_shopping_circle = 0x7f0d024b;
    public static final int icon_shopping_normal = 0x7f0d024c;
    public static final int icon_showpw = 0x7f0d0252;
    public static final int icon_spot_list = 0x7f0d0257;
    public static final int icon_sraevh_b = 0x7f0d0259;
    public static final int icon_star = 0x7f0d025a;
    public static final int icon_suggest = 0x7f0d025e;
    /**
     * Each tab name has a _select field and an _un_select field with consecutive ids, for example
     * icon_tab_me_select 0x0266 and icon_tab_me_un_select 0x0267. The three pairs are not
     * contiguous with one another: 0x0263 to 0x0266 skips two indices. Pairing by adding one works
     * only within a single pair.
     */
    public static final int icon_tab_discover_select = 0x7f0d0262;
    public static final int icon_tab_discover_un_select = 0x7f0d0263;
    public static final int icon_tab_me_select = 0x7f0d0266;
    public static final int icon_tab_me_un_select = 0x7f0d0267;
    public static final int icon_tab_navigate_select = 0x7f0d0268;
    public static final int icon_tab_navigate_un_select = 0x7f0d0269;
    public static final int icon_tecket_info = 0x7f0d026d;
    public static final int icon_tell_us = 0x7f0d026e;
    public static final int icon_tip_indicator = 0x7f0d026f;
    public static final int icon_tip_indicator_up = 0x7f0d0270;
    public static final int icon_tips = 0x7f0d0271;
    public static final int icon_toilet = 0x7f0d0272;
    public static final int icon_totop = 0x7f0d0274;
    public static final int icon_traffic_info = 0x7f0d0275;
    public static final int icon_translate_delate = 0x7f0d0277;
    public static final int icon_translate_fullscreen = 0x7f0d0278;
    public static final int icon_uncheckable = 0x7f0d027b;
    public static final int icon_unchecked = 0x7f0d027c;
    public static final int icon_up = 0x7f0d027f;
    public static final int icon_url = 0x7f0d0281;
    public static final int icon_use_help = 0x7f0d0282;
    public static final int icon_video_help = 0x7f0d0284;
    public static final int icon_voice = 0x7f0d028d;
    public static final int icon_wechat = 0x7f0d029f;
    public static final int icon_weibo = 0x7f0d02a0;
    public static final int icon_work_checked = 0x7f0d02a5;
    public static final int icon_work_normal = 0x7f0d02a6;
    public static final int icon_xiala = 0x7f0d02a8;
    public static final int icon_zhanting_bai = 0x7f0d02c0;
    public static final int image_empty = 0x7f0d02c3;
    public static final int image_nothing = 0x7f0d02c4;
    public static final int img_arrow_down_yellow = 0x7f0d02c5;
    public static final int img_loadingfail = 0x7f0d02de;
    public static final int img_nochance = 0x7f0d02df;
    public static final int item_audio_playing = 0x7f0d02e9;
    public static final int iv_download_white = 0x7f0d02ea;
    public static final int jihuokuang = 0x7f0d02f4;
    public static final int korea = 0x7f0d02f5;
    /**
     * All values in this class are distinct, each strictly above the one declared before it. Since
     * they are constant expressions, any selection of them can serve as case labels of one switch
     * over a resource id without a duplicate-label error.
     */
    public static final int loading = 0x7f0d02f6;
    public static final int location = 0x7f0d02f7;
    public static final int location_white = 0x7f0d02f8;
    public static final int logo = 0x7f0d02f9;
    public static final int logo_white_bg = 0x7f0d02fa;
    public static final int map_bar_bg = 0x7f0d02fd;
    public static final int map_head_img = 0x7f0d02fe;
    public static final int map_head_img_bg = 0x7f0d02ff;
    public static final int map_marker = 0x7f0d0302;
    /**
     * marker_0 through marker_4 occupy 0x0303 to 0x0307 with no gaps, and single-digit suffixes
     * keep character order equal to numeric order. marker_n is therefore marker_0 plus n; for
     * example marker_3 is 0x0303 plus 3, which is 0x0306.
     */
    public static final int marker_0 = 0x7f0d0303;
    public static final int marker_1 = 0x7f0d0304;
    public static final int marker_2 = 0x7f0d0305;
    public static final int marker_3 = 0x7f0d0306;
    public static final int marker_4 = 0x7f0d0307;
    public static final int mask_gray = 0x7f0d0308;
    public static final int mine_activatecode = 0x7f0d0309;
    public static final int mine_allorder = 0x7f0d030a;
    public static final int mine_buycar2 = 0x7f0d030b;
    public static final int mine_charge_description = 0x7f0d030c;
    public static final int mine_close = 0x7f0d030d;
    public static final int mine_collect = 0x7f0d030e;
    public static final int mine_coupon = 0x7f0d030f;
    public static final int mine_download = 0x7f0d0310;
    public static final int mine_hadpay = 0x7f0d0311;
    public static final int mine_invite = 0x7f0d0312;
    public static final int mine_isuseful = 0x7f0d0313;
    public static final int mine_nopay = 0x7f0d0315;
    public static final int mine_redpacket = 0x7f0d0316;
    public static final int mine_set = 0x7f0d0317;
    public static final int mine_share = 0x7f0d0318;
    public static final int mine_share2 = 0x7f0d0319;
    public static final int mine_use_help = 0x7f0d031a;
    public static final int mine_videohelp = 0x7f0d031b;
    public static final int mine_wallet = 0x7f0d031c;
    public static final int money = 0x7f0d031d;
    public static final int more_btn = 0x7f0d031e;
    public static final int more_right = 0x7f0d031f;
    public static final int my_activatecode = 0x7f0d0321;
    public static final int navigate_bg = 0x7f0d0323;
    public static final int nothing = 0x7f0d0324;
    public static final int order_allorder = 0x7f0d0325;
    public static final int order_default_pic = 0x7f0d0326;
    public static final int order_hadpay = 0x7f0d0327;
    public static final int order_name_right_icon = 0x7f0d0328;
    public static final int order_nopay = 0x7f0d0329;
    public static final int orderdetail_location = 0x7f0d032a;
    public static final int paly_navigate_btn = 0x7f0d0349;
    public static final int pause = 0x7f0d034a;
    public static final int pause_2 = 0x7f0d034b;
    public static final int pause_btn = 0x7f0d034c;
    public static final int pause_gray = 0x7f0d034d;
    public static final int picloading = 0x7f0d034e;
    public static final int placeholder = 0x7f0d0350;
    public static final int play_bar_bg = 0x7f0d0351;
    public static final int play_bg = 0x7f0d0352;
    public static final int play_current_audio = 0x7f0d0353;
    public static final int play_current_audio_stop = 0x7f0d0354;
    public static final int play_nav_guide = 0x7f0d0355;
    public static final int play_next_audio = 0x7f0d0356;
    public static final int play_nonext_audio = 0x7f0d0357;
    public static final int play_nopre_audio = 0x7f0d0358;
    public static final int play_pre_audio = 0x7f0d0359;
    /**
     * playbutton_mb is 0x035a and playing is 0x035c, so no field here holds 0x035b. playing and
     * playing_2 are adjacent at 0x035c and 0x035d.
     */
    public static final int playbutton_mb = 0x7f0d035a;
    public static final int playing = 0x7f0d035c;
    public static final int playing_2 = 0x7f0d035d;
    public static final int point_selected = 0x7f0d035f;
    public static final int point_unselected = 0x7f0d0360;
    public static final int pull_to_refresh = 0x7f0d0365;
    public static final int qq = 0x7f0d0366;
    public static final int rectangle_loading = 0x7f0d036c;
    public static final int rectangle_loading_failed = 0x7f0d036d;
    /**
     * refreshing_1 to refreshing_20 fill 0x036e to 0x0381 with no gaps, but their suffixes are not
     * zero-padded. Character order therefore puts refreshing_10 through refreshing_19 straight
     * after refreshing_1, and refreshing_1 plus 1 is refreshing_10 (0x036f), not refreshing_2.
     * Code that plays these in numeric order must name each field or build an ordered array.
     */
    public static final int refreshing_1 = 0x7f0d036e;
    public static final int refreshing_10 = 0x7f0d036f;
    public static final int refreshing_11 = 0x7f0d0370;
    public static final int refreshing_12 = 0x7f0d0371;
    public static final int refreshing_13 = 0x7f0d0372;
    public static final int refreshing_14 = 0x7f0d0373;
    public static final int refreshing_15 = 0x7f0d0374;
    public static final int refreshing_16 = 0x7f0d0375;
    public static final int refreshing_17 = 0x7f0d0376;
    public static final int refreshing_18 = 0x7f0d0377;
    public static final int refreshing_19 = 0x7f0d0378;
    /**
     * refreshing_2 lands at 0x0379, after refreshing_19 at 0x0378 and before refreshing_20 at
     * 0x037a. Then refreshing_3 to refreshing_9 take 0x037b to 0x0381.
     */
    public static final int refreshing_2 = 0x7f0d0379;
    public static final int refreshing_20 = 0x7f0d037a;
    public static final int refreshing_3 = 0x7f0d037b;
    public static final int refreshing_4 = 0x7f0d037c;
    public static final int refreshing_5 = 0x7f0d037d;
    public static final int refreshing_6 = 0x7f0d037e;
    public static final int refreshing_7 = 0x7f0d037f;
    public static final int refreshing_8 = 0x7f0d0380;
    public static final int refreshing_9 = 0x7f0d0381;
    public static final int right2 = 0x7f0d0384;
    public static final int scenic_details_guide_2 = 0x7f0d0388;
    public static final int scenic_details_guide_3 = 0x7f0d0389;
    public static final int scenic_list_lock = 0x7f0d038a;
    public static final int search_bg = 0x7f0d038b;
    public static final int search_green = 0x7f0d038c;
    public static final int search_green_left = 0x7f0d038d;
    public static final int select_down = 0x7f0d038e;
    public static final int sexselected = 0x7f0d038f;
    public static final int sina = 0x7f0d0393;
    public static final int sliding_drawer_handle_bottom = 0x7f0d0394;
    public static final int smslide = 0x7f0d0395;
    public static final int spot_lock = 0x7f0d0397;
    public static final int spot_lock2 = 0x7f0d0398;
    public static final int spot_play_lock = 0x7f0d0399;
    public static final int square_loading = 0x7f0d039a;
    public static final int square_loading_failed = 0x7f0d039b;
    public static final int start_btn = 0x7f0d039d;
    public static final int suggest_bg = 0x7f0d039e;
    public static final int take_pake_in_bg = 0x7f0d039f;
    public static final int text_four_bg = 0x7f0d03a3;
    public static final int text_three_bg = 0x7f0d03a4;
    public static final int text_two = 0x7f0d03a5;
    public static final int tip_circle = 0x7f0d03a6;
    public static final int translat_voice_button = 0x7f0d03a8;
    public static final int translate = 0x7f0d03a9;
    public static final int verticalseekbarcircle = 0x7f0d03aa;
    public static final int voice_open_tip = 0x7f0d03ac;
    /**
     * w1 to w28 cover 0x03ad to 0x03c8 without gaps, in the same character order: w1, then w10 to
     * w19, w2, w20 to w28, and finally w3 to w9. For example, w10 is 0x03ae, while w3 is 0x03c2.
     */
    public static final int w1 = 0x7f0d03ad;
    public static final int w10 = 0x7f0d03ae;
    public static final int w11 = 0x7f0d03af;
    public static final int w12 = 0x7f0d03b0;
    public static final int w13 = 0x7f0d03b1;
    public static final int w14 = 0x7f0d03b2;
    public static final int w15 = 0x7f0d03b3;
    public static final int w16 = 0x7f0d03b4;
    public static final int w17 = 0x7f0d03b5;
    public static final int w18 = 0x7f0d03b6;
    public static final int w19 = 0x7f0d03b7;
    /**
     * w2 sits at 0x03b8, directly after w19 (0x03b7), and is followed by w20 to w28 at 0x03b9 to
     * 0x03c1.
     */
    public static final int w2 = 0x7f0d03b8;
    public static final int w20 = 0x7f0d03b9;
    public static final int w21 = 0x7f0d03ba;
    public static final int w22 = 0x7f0d03bb;
    public static final int w23 = 0x7f0d03bc;
    public static final int w24 = 0x7f0d03bd;
    public static final int w25 = 0x7f0d03be;
    public static final int w26 = 0x7f0d03bf;
    public static final int w27 = 0x7f0d03c0;
    public static final int w28 = 0x7f0d03c1;
    /**
     * w3 starts the last run at 0x03c2, after w28, and w9 ends the series at 0x03c8. weather takes
     * the next index, 0x03c9.
     */
    public static final int w3 = 0x7f0d03c2;
    public static final int w4 = 0x7f0d03c3;
    public static final int w5 = 0x7f0d03c4;
    public static final int w6 = 0x7f0d03c5;
    public static final int w7 = 0x7f0d03c6;
    public static final int w8 = 0x7f0d03c7;
    public static final int w9 = 0x7f0d03c8;
    public static final int weather = 0x7f0d03c9;
    public static final int weishibie = 0x7f0d03cc;
    public static final int weixin = 0x7f0d03cd;
    public static final int weixin_pay_2 = 0x7f0d03ce;
    public static final int welcome = 0x7f0d03cf;
    /**
     * yigoumai holds the highest id in the class, 0x03d4. Any range check over these ids would run
     * from album_background (0x0005 entry) up to this value, with the gaps noted above.
     */
    public static final int yigoumai = 0x7f0d03d4;

    /**
     * This private, empty constructor is the class's only one, so new R$mipmap() compiles nowhere
     * outside the class. Together with final, it leaves the class purely as a holder of constants
     * reached as R$mipmap.name.
     */
    private R$mipmap() {}
}
