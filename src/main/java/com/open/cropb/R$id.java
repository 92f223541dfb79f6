/*
 * Holds the integer ids of the com.open.cropb resource namespace as named constants, one public
 * static final int per name, with no logic beyond a constructor that blocks instances. Every value
 * here starts with 0x7f09, while the sibling classes R$integer and R$layout start theirs with
 * 0x7f0a and 0x7f0b. A name that appears in two of these classes therefore stands for two
 * different numbers. Callers read the constants directly through the class name. There is no state
 * to share and no order of calls to keep.
 */
package com.open.cropb;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside. It serves only as a namespace for the static constants, and every access goes
 * through the class name, as in R$id.title.
 */
public final class R$id {
    /**
     * Each field is a static final int with a constant initializer, which makes it a compile-time
     * constant under Java rules. javac copies the number into any class that reads it and accepts
     * it as a switch case label, so a changed value here does not reach callers compiled against
     * the old number until they are rebuilt. The values rise strictly from this first field at
     * 0x7f090016 to the last at 0x7f09097a. No two names share a value, so each id maps back to
     * exactly one name.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090016;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090017;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090018;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090019;
    /**
     * Upper-case CENTER (0x7f09001a) and lower-case center (0x7f0900c1) are separate fields with
     * separate values, because Java names are case-sensitive. The same holds for FILL (0x7f09001f)
     * and fill (0x7f090174). Swapping one for the other compiles without complaint but yields a
     * different id, so use the exact spelling that is meant.
     */
    public static final int CENTER = 0x7f09001a;
    public static final int CENTER_CROP = 0x7f09001b;
    public static final int CENTER_INSIDE = 0x7f09001c;
    /**
     * Values are not contiguous: CENTER_INSIDE is 0x7f09001c and the next field, FILL, is
     * 0x7f09001f, so 0x7f09001d and 0x7f09001e match no name in this class. Never reach a
     * neighboring id by adding an offset to a known one; name the constant that is needed.
     */
    public static final int FILL = 0x7f09001f;
    public static final int FIT_CENTER = 0x7f090020;
    public static final int FIT_END = 0x7f090021;
    public static final int FIT_START = 0x7f090022;
    public static final int FIT_XY = 0x7f090023;
    public static final int ITEM_TAG_OBJECT = 0x7f090025;
    public static final int MATRIX = 0x7f09002c;
    public static final int STROKE = 0x7f090034;
    /**
     * Upper-case names sort ahead of lower-case ones in this list, so the alphabet restarts here.
     * STROKE at 0x7f090034 is followed by accordion at 0x7f09003c, and the values keep rising
     * across the switch.
     */
    public static final int accordion = 0x7f09003c;
    public static final int action0 = 0x7f09003d;
    public static final int action_bar = 0x7f09003e;
    public static final int action_bar_activity_content = 0x7f09003f;
    public static final int action_bar_container = 0x7f090040;
    public static final int action_bar_root = 0x7f090041;
    public static final int action_bar_spinner = 0x7f090042;
    public static final int action_bar_subtitle = 0x7f090043;
    public static final int action_bar_title = 0x7f090044;
    public static final int action_container = 0x7f090045;
    public static final int action_context_bar = 0x7f090046;
    public static final int action_divider = 0x7f090047;
    public static final int action_image = 0x7f090048;
    public static final int action_menu_divider = 0x7f090049;
    public static final int action_menu_presenter = 0x7f09004a;
    public static final int action_mode_bar = 0x7f09004b;
    public static final int action_mode_bar_stub = 0x7f09004c;
    public static final int action_mode_close_button = 0x7f09004d;
    public static final int action_text = 0x7f09004f;
    public static final int actions = 0x7f090052;
    public static final int activity_chooser_view_content = 0x7f090054;
    public static final int add = 0x7f090057;
    public static final int alertTitle = 0x7f090068;
    public static final int alpha = 0x7f09006b;
    public static final int always = 0x7f09006c;
    public static final int async = 0x7f09006e;
    public static final int audioPlayButton = 0x7f090070;
    public static final int auto = 0x7f090088;
    public static final int banner_indicatorId = 0x7f09008c;
    public static final int barrier = 0x7f090091;
    public static final int beginning = 0x7f090095;
    public static final int blocking = 0x7f090099;
    public static final int both = 0x7f09009a;
    public static final int bottom = 0x7f09009b;
    public static final int bottomToTop = 0x7f09009c;
    public static final int btn_close = 0x7f0900a5;
    public static final int buttonPanel = 0x7f0900b1;
    public static final int cancel_action = 0x7f0900b5;
    public static final int center = 0x7f0900c1;
    public static final int chains = 0x7f0900c4;
    public static final int check_more = 0x7f0900c6;
    public static final int checkbox = 0x7f0900c7;
    public static final int chronometer = 0x7f0900cd;
    public static final int collapseActionView = 0x7f0900ef;
    public static final int container = 0x7f0900f4;
    public static final int contentPanel = 0x7f0900f5;
    public static final int coordinator = 0x7f0900f7;
    public static final int cube = 0x7f0900fe;
    public static final int custom = 0x7f090101;
    public static final int customPanel = 0x7f090102;
    public static final int dataBinding = 0x7f090104;
    public static final int decor_content_parent = 0x7f090106;
    public static final int defaultEffect = 0x7f090107;
    public static final int default_activity_button = 0x7f090108;
    public static final int depth = 0x7f09010a;
    public static final int desc = 0x7f09010b;
    public static final int design_bottom_sheet = 0x7f09010c;
    /**
     * This design_menu_item_action_area is 0x7f09010d, while R$layout has a field with the same
     * name at 0x7f0b00de. The two are different kinds of handle, so qualify the reference with the
     * class name and never pass one where the other is expected.
     */
    public static final int design_menu_item_action_area = 0x7f09010d;
    public static final int design_menu_item_action_area_stub = 0x7f09010e;
    public static final int design_menu_item_text = 0x7f09010f;
    public static final int design_navigation_view = 0x7f090110;
    public static final int dimensions = 0x7f090116;
    public static final int direct = 0x7f090117;
    public static final int disableHome = 0x7f090118;
    public static final int edit_query = 0x7f09012b;
    public static final int end = 0x7f09012f;
    public static final int end_padder = 0x7f090130;
    public static final int exhi_desc = 0x7f090157;
    public static final int exhi_from = 0x7f090158;
    public static final int exhi_name = 0x7f090159;
    /**
     * The names from exo_artwork to exo_track_selection_view form one unbroken run, 0x7f09015c
     * through 0x7f090170, which is 21 values in a row. That is the exception in this class, and
     * nothing here guarantees it. Code should not loop over the range or index into it; refer to
     * each field by name.
     */
    public static final int exo_artwork = 0x7f09015c;
    public static final int exo_buffering = 0x7f09015d;
    public static final int exo_content_frame = 0x7f09015e;
    public static final int exo_controller = 0x7f09015f;
    public static final int exo_controller_placeholder = 0x7f090160;
    public static final int exo_duration = 0x7f090161;
    public static final int exo_error_message = 0x7f090162;
    public static final int exo_ffwd = 0x7f090163;
    public static final int exo_next = 0x7f090164;
    public static final int exo_overlay = 0x7f090165;
    public static final int exo_pause = 0x7f090166;
    public static final int exo_play = 0x7f090167;
    public static final int exo_position = 0x7f090168;
    public static final int exo_prev = 0x7f090169;
    public static final int exo_progress = 0x7f09016a;
    public static final int exo_repeat_toggle = 0x7f09016b;
    public static final int exo_rew = 0x7f09016c;
    public static final int exo_shuffle = 0x7f09016d;
    public static final int exo_shutter = 0x7f09016e;
    public static final int exo_subtitles = 0x7f09016f;
    public static final int exo_track_selection_view = 0x7f090170;
    public static final int expand_activities_button = 0x7f090171;
    public static final int expanded_menu = 0x7f090172;
    public static final int fade = 0x7f090173;
    public static final int fill = 0x7f090174;
    public static final int fit = 0x7f090177;
    public static final int fixed = 0x7f090178;
    public static final int fixed_height = 0x7f090179;
    public static final int fixed_width = 0x7f09017a;
    public static final int flip = 0x7f090183;
    public static final int footer_arrow = 0x7f09018e;
    public static final int footer_hint_text = 0x7f09018f;
    public static final int footer_progressbar = 0x7f090190;
    public static final int forever = 0x7f090191;
    public static final int ghost_view = 0x7f090196;
    public static final int gi_photo = 0x7f090197;
    public static final int gif_dling = 0x7f090198;
    public static final int gone = 0x7f09019a;
    public static final int gridview = 0x7f09019c;
    public static final int gv_select_tag = 0x7f0901bd;
    /**
     * Several near-identical names carry different values: head_progressBar is 0x7f0901c6,
     * header_progressbar is 0x7f0901cc, footer_progressbar is 0x7f090190 and
     * listview_header_progressbar is 0x7f09037c. Using one in place of another gives a different
     * number with no compile error, so match the name exactly, including the case of the B.
     */
    public static final int head_arrowImageView = 0x7f0901c3;
    public static final int head_contentLayout = 0x7f0901c4;
    public static final int head_lastUpdatedTextView = 0x7f0901c5;
    public static final int head_progressBar = 0x7f0901c6;
    public static final int head_tipsTextView = 0x7f0901c7;
    public static final int header_arrow = 0x7f0901c8;
    public static final int header_content = 0x7f0901c9;
    public static final int header_hint_text = 0x7f0901ca;
    public static final int header_hint_time = 0x7f0901cb;
    public static final int header_progressbar = 0x7f0901cc;
    public static final int header_refresh_time_container = 0x7f0901cd;
    public static final int header_text_layout = 0x7f0901ce;
    public static final int home = 0x7f0901d4;
    public static final int homeAsUp = 0x7f0901d5;
    public static final int icon = 0x7f0901de;
    public static final int icon_group = 0x7f0901df;
    public static final int ifRoom = 0x7f0901e2;
    public static final int image = 0x7f0901e3;
    public static final int info = 0x7f09020a;
    public static final int invisible = 0x7f09020e;
    public static final int italic = 0x7f09020f;
    public static final int item_touch_helper_previous_elevation = 0x7f090211;
    public static final int iv_anima = 0x7f090227;
    public static final int iv_audio_pic = 0x7f09022c;
    public static final int iv_back = 0x7f09022f;
    public static final int iv_collect = 0x7f09023b;
    /**
     * iv_download (0x7f090250) and tv_download (0x7f0906fc) differ only in their prefix, as do
     * iv_share (0x7f0902c4) and tv_share (0x7f090815) further on. They are unrelated numbers, so
     * the prefix must match the name the caller means.
     */
    public static final int iv_download = 0x7f090250;
    public static final int iv_exhibit = 0x7f090258;
    public static final int iv_exit = 0x7f090259;
    public static final int iv_list_btn = 0x7f09027d;
    public static final int iv_mb = 0x7f09028f;
    public static final int iv_new_add_cart2 = 0x7f090294;
    public static final int iv_new_scenic = 0x7f090298;
    public static final int iv_new_scenic2 = 0x7f090299;
    public static final int iv_nochance = 0x7f09029e;
    public static final int iv_share = 0x7f0902c4;
    public static final int iv_start_btn = 0x7f0902d5;
    public static final int iv_video_thumb = 0x7f0902e6;
    public static final int largeLabel = 0x7f0902f2;
    public static final int last_refresh_time = 0x7f0902f3;
    public static final int layout_name = 0x7f090337;
    public static final int left = 0x7f09035b;
    public static final int leftToRight = 0x7f09035d;
    public static final int line1 = 0x7f09036c;
    public static final int line3 = 0x7f09036d;
    public static final int listMode = 0x7f090374;
    public static final int list_item = 0x7f090375;
    /**
     * R$id.listview is 0x7f090377 while R$layout.listview is 0x7f0b0238. Both are plain ints, so
     * the compiler cannot tell them apart when one is passed in place of the other; the class
     * prefix is the only guard.
     */
    public static final int listview = 0x7f090377;
    public static final int listview_foot_more = 0x7f090378;
    public static final int listview_foot_progress = 0x7f090379;
    public static final int listview_header_arrow = 0x7f09037a;
    public static final int listview_header_content = 0x7f09037b;
    public static final int listview_header_progressbar = 0x7f09037c;
    public static final int listview_header_text = 0x7f09037d;
    public static final int ll_collect = 0x7f0903a0;
    public static final int ll_copy_link = 0x7f0903a4;
    public static final int ll_loading_default = 0x7f0903cc;
    public static final int ll_other = 0x7f0903ec;
    public static final int ll_report_error = 0x7f0903fd;
    /**
     * The share entries are close but not one run. ll_share is 0x7f09040e and
     * ll_share_dialog_cancel is 0x7f09040f, then 0x7f090410 is skipped before ll_share_to_card at
     * 0x7f090411. The five ll_share_to_ names are then contiguous up to 0x7f090415.
     */
    public static final int ll_share = 0x7f09040e;
    public static final int ll_share_dialog_cancel = 0x7f09040f;
    public static final int ll_share_to_card = 0x7f090411;
    public static final int ll_share_to_friend_circle = 0x7f090412;
    public static final int ll_share_to_qq = 0x7f090413;
    public static final int ll_share_to_sina = 0x7f090414;
    public static final int ll_share_to_weixin = 0x7f090415;
    public static final int ll_tag = 0x7f09041d;
    public static final int ll_title = 0x7f090425;
    public static final int ln_main = 0x7f09046f;
    public static final int load_more_load_end_view = 0x7f090471;
    public static final int load_more_load_fail_view = 0x7f090472;
    public static final int load_more_loading_view = 0x7f090473;
    public static final int loadingStateImage = 0x7f090475;
    public static final int loadingStateRetry = 0x7f090476;
    public static final int loadingStateSubtitleText = 0x7f090477;
    public static final int loadingStateText = 0x7f090478;
    public static final int loading_progress = 0x7f09047a;
    public static final int loading_text = 0x7f09047b;
    public static final int loading_view = 0x7f09047c;
    public static final int main_layout = 0x7f09049d;
    public static final int masked = 0x7f0904a7;
    public static final int media_actions = 0x7f0904a9;
    public static final int message = 0x7f0904aa;
    public static final int middle = 0x7f0904ab;
    public static final int mini = 0x7f0904af;
    public static final int multiply = 0x7f0904b0;
    public static final int name = 0x7f0904b2;
    public static final int name_exhibit = 0x7f0904b4;
    public static final int name_museum = 0x7f0904b6;
    public static final int navigate_listview = 0x7f0904b8;
    public static final int navigation_header_container = 0x7f0904b9;
    public static final int never = 0x7f0904ba;
    public static final int noButton = 0x7f0904be;
    public static final int noImage = 0x7f0904bf;
    public static final int noWrap = 0x7f0904c0;
    public static final int none = 0x7f0904c2;
    public static final int normal = 0x7f0904c3;
    public static final int notification_background = 0x7f0904c4;
    public static final int notification_main_column = 0x7f0904c5;
    public static final int notification_main_column_container = 0x7f0904c6;
    /**
     * onAttachStateChangeListener (0x7f0904d0), onDateChanged (0x7f0904d1) and textWatcher
     * (0x7f090612) are ordinary int ids like every other field. This class attaches no behavior to
     * them; they are only numbers.
     */
    public static final int onAttachStateChangeListener = 0x7f0904d0;
    public static final int onDateChanged = 0x7f0904d1;
    public static final int onlyText = 0x7f0904d3;
    public static final int packed = 0x7f0904d8;
    public static final int parallax = 0x7f0904db;
    public static final int parent = 0x7f0904dc;
    public static final int parentPanel = 0x7f0904dd;
    public static final int parent_matrix = 0x7f0904de;
    public static final int percent = 0x7f0904e7;
    public static final int pin = 0x7f0904e9;
    public static final int player_new_item = 0x7f0904f5;
    public static final int progressBar = 0x7f090504;
    public static final int progress_bar_parent = 0x7f090506;
    public static final int progress_circular = 0x7f090507;
    public static final int progress_horizontal = 0x7f090508;
    public static final int radio = 0x7f090514;
    public static final int recyclerview = 0x7f09052f;
    public static final int refresh_status_textview = 0x7f090532;
    public static final int refreshlayout = 0x7f090533;
    public static final int relparent = 0x7f090534;
    public static final int right = 0x7f09053b;
    public static final int rightToLeft = 0x7f09053d;
    public static final int right_icon = 0x7f09053f;
    public static final int right_side = 0x7f090540;
    public static final int rotate = 0x7f090572;
    public static final int round_progress_bar = 0x7f090574;
    public static final int save_image_matrix = 0x7f0905ad;
    public static final int save_non_transition_alpha = 0x7f0905ae;
    public static final int save_scale_type = 0x7f0905af;
    public static final int screen = 0x7f0905b5;
    public static final int scrollIndicatorDown = 0x7f0905b7;
    public static final int scrollIndicatorUp = 0x7f0905b8;
    /**
     * scrollView (0x7f0905b9) and scrollview (0x7f0905bb) differ only in case, with scrollable at
     * 0x7f0905ba between them. Each is a separate id, and choosing the wrong spelling still
     * compiles.
     */
    public static final int scrollView = 0x7f0905b9;
    public static final int scrollable = 0x7f0905ba;
    public static final int scrollview = 0x7f0905bb;
    public static final int search_badge = 0x7f0905bc;
    public static final int search_bar = 0x7f0905bd;
    public static final int search_button = 0x7f0905be;
    public static final int search_close_btn = 0x7f0905bf;
    public static final int search_edit_frame = 0x7f0905c0;
    public static final int search_go_btn = 0x7f0905c1;
    public static final int search_mag_icon = 0x7f0905c2;
    public static final int search_plate = 0x7f0905c3;
    public static final int search_src_text = 0x7f0905c4;
    public static final int search_voice_btn = 0x7f0905c5;
    public static final int select_dialog_listview = 0x7f0905c7;
    public static final int shortcut = 0x7f0905cd;
    public static final int showCustom = 0x7f0905ce;
    public static final int showHome = 0x7f0905cf;
    public static final int showTitle = 0x7f0905d0;
    public static final int smallLabel = 0x7f0905d4;
    public static final int snackbar_action = 0x7f0905d5;
    public static final int snackbar_text = 0x7f0905d6;
    public static final int socialize_image_view = 0x7f0905d8;
    public static final int socialize_text_view = 0x7f0905d9;
    public static final int spacer = 0x7f0905da;
    public static final int spherical_view = 0x7f0905db;
    public static final int split_action_bar = 0x7f0905dc;
    public static final int spread = 0x7f0905de;
    public static final int spread_inside = 0x7f0905df;
    public static final int squarWrapHeight = 0x7f0905e0;
    public static final int src_atop = 0x7f0905e1;
    public static final int src_in = 0x7f0905e2;
    public static final int src_over = 0x7f0905e3;
    public static final int srrv_component = 0x7f0905e4;
    public static final int stack = 0x7f0905e5;
    public static final int standard = 0x7f0905e6;
    public static final int start = 0x7f0905e7;
    public static final int status_bar_latest_event_content = 0x7f0905e9;
    public static final int style_type_grey = 0x7f0905ec;
    public static final int style_type_white = 0x7f0905ed;
    public static final int submenuarrow = 0x7f0905ee;
    public static final int submit_area = 0x7f0905ef;
    public static final int surface_view = 0x7f0905f1;
    public static final int tabMode = 0x7f0905f6;
    public static final int tag_transition_group = 0x7f09060c;
    public static final int text = 0x7f09060d;
    public static final int text2 = 0x7f09060e;
    public static final int textSpacerNoButtons = 0x7f09060f;
    public static final int textSpacerNoTitle = 0x7f090610;
    public static final int textWatcher = 0x7f090612;
    public static final int text_input_password_toggle = 0x7f090614;
    public static final int textinput_counter = 0x7f090615;
    public static final int textinput_error = 0x7f090616;
    public static final int texture_view = 0x7f090617;
    public static final int themeColorBlack = 0x7f09061f;
    public static final int themeColorRed = 0x7f090620;
    public static final int themeColorWhite = 0x7f090621;
    public static final int tileview_id = 0x7f090624;
    public static final int time = 0x7f090625;
    public static final int title = 0x7f090627;
    public static final int titleDividerNoCustom = 0x7f090628;
    public static final int title_template = 0x7f09062d;
    public static final int top = 0x7f090630;
    public static final int topPanel = 0x7f090631;
    public static final int topToBottom = 0x7f090637;
    public static final int touch_outside = 0x7f09063d;
    public static final int transition_current_scene = 0x7f09063f;
    public static final int transition_layout_save = 0x7f090640;
    public static final int transition_position = 0x7f090641;
    public static final int transition_scene_layoutid_cache = 0x7f090642;
    public static final int transition_transform = 0x7f090643;
    public static final int triangle = 0x7f090644;
    public static final int tv_alert_content = 0x7f090690;
    public static final int tv_buy = 0x7f0906ad;
    public static final int tv_cancel = 0x7f0906af;
    public static final int tv_confirm = 0x7f0906c6;
    public static final int tv_content = 0x7f0906c8;
    public static final int tv_continue = 0x7f0906c9;
    public static final int tv_continue_notip = 0x7f0906ca;
    public static final int tv_correct = 0x7f0906cc;
    public static final int tv_download = 0x7f0906fc;
    public static final int tv_download_later = 0x7f0906fe;
    public static final int tv_en_name = 0x7f090708;
    public static final int tv_message = 0x7f09076b;
    /**
     * tv_new_en_name2, tv_new_scenic_address2, tv_new_scenic_name2 and tv_new_status2 end in 2 but
     * have no unsuffixed tv_new_ partner in this class. Their values step by four, 0x7f090782,
     * 0x7f090786, 0x7f09078a and 0x7f09078e, so the numbers in between match no name here.
     */
    public static final int tv_new_en_name2 = 0x7f090782;
    public static final int tv_new_scenic_address2 = 0x7f090786;
    public static final int tv_new_scenic_name2 = 0x7f09078a;
    public static final int tv_new_status2 = 0x7f09078e;
    public static final int tv_prompt = 0x7f0907cb;
    public static final int tv_retry = 0x7f0907e0;
    public static final int tv_scenic_address = 0x7f0907f0;
    public static final int tv_scenic_name = 0x7f0907ff;
    public static final int tv_select_new = 0x7f09080e;
    public static final int tv_share = 0x7f090815;
    public static final int tv_share_dialog_cancel = 0x7f090818;
    public static final int tv_share_exhibit = 0x7f090819;
    public static final int tv_shoot_new = 0x7f09081d;
    public static final int tv_title = 0x7f09086e;
    public static final int tv_title_en = 0x7f090875;
    public static final int tv_upload_picture = 0x7f09089a;
    public static final int umeng_socialize_follow = 0x7f0908e0;
    public static final int umeng_socialize_follow_check = 0x7f0908e1;
    public static final int umeng_socialize_titlebar = 0x7f0908f9;
    public static final int underline = 0x7f090902;
    public static final int uniform = 0x7f09090f;
    public static final int up = 0x7f090910;
    public static final int useLogo = 0x7f090913;
    public static final int view_offset_helper = 0x7f090959;
    public static final int visible = 0x7f090961;
    public static final int vp_gallery = 0x7f090965;
    public static final int vp_photoFragment = 0x7f090966;
    /**
     * webView is 0x7f090967 and webview is 0x7f090969, and no field here holds 0x7f090968. Like
     * CENTER and center or scrollView and scrollview, they are distinct ids that differ only in
     * case.
     */
    public static final int webView = 0x7f090967;
    public static final int webview = 0x7f090969;
    public static final int when_playing = 0x7f09096c;
    public static final int withText = 0x7f09096e;
    public static final int wrap = 0x7f09096f;
    public static final int wrapHeight = 0x7f090970;
    public static final int wrapWidth = 0x7f090971;
    public static final int wrap_content = 0x7f090972;
    public static final int zoom = 0x7f090976;
    public static final int zoomCenter = 0x7f090977;
    public static final int zoomFade = 0x7f090978;
    /**
     * zoomStack holds the last and largest value, 0x7f09097a, while zoomFade sits at 0x7f090978
     * and no field holds 0x7f090979. A quick range check for ids of this class is 0x7f090016 to
     * 0x7f09097a, but a number inside that range may still match no field.
     */
    public static final int zoomStack = 0x7f09097a;

    /**
     * The only constructor is private, so new R$id() cannot be called from outside the class and
     * the class is used purely through its static fields.
     */
    private R$id() {
    }
}
