/*
 * Maps drawable resource names to the int ids that the platform's resource lookups expect, so code
 * can name an image, shape or state list by a checked constant instead of a string. Every value
 * shares the high bits 0x7f02: the top byte 0x7f marks the application package, the next byte 0x02
 * is the type slot these drawables share, and the low 16 bits are the entry index within that
 * type. The class holds no state and no methods beyond these constants. A value only has meaning
 * when resolved against the resource table it was assigned from.
 */
package com.belviza.infinitemovies;

/**
 * Declared final with only static final int fields set from literals, so each field is a
 * compile-time constant that javac copies into every class that reads it. Editing a value here has
 * no effect on callers already compiled against the old value until they are rebuilt. A value that
 * disagrees with the packaged resource table makes a lookup return a different drawable, or throw
 * Resources.NotFoundException when no entry matches.
 */
public final class R$drawable {
	/**
	 * Entry index 0, the first slot of the type: 0x7f020000 is 2130837504 in decimal, and every
	 * other field equals that base plus its index, so index 0x58 gives 2130837592. The top byte
	 * 0x7f is below 0x80, so each id is a positive int and none equals 0, the value the platform
	 * treats as no resource.
	 */
	public static final int ab_bg = 0x7f020000;

	/**
	 * Any field splits as id >>> 24 for the package, (id >>> 16) & 0xFF for the type and id &
	 * 0xFFFF for the entry; here that yields 0x7f, 0x02 and 1. This name sorts after ab_bg
	 * because, at the third character, '_' (0x5F) is below 'c' (0x63).
	 */
	public static final int abc_ab_bottom_solid_dark_holo = 0x7f020001;

	/**
	 * A _dark name sorts before the matching _light name because 'd' is below 'l'. Each such pair
	 * therefore sits on adjacent indices with dark first, here 0x01 and 0x02.
	 */
	public static final int abc_ab_bottom_solid_light_holo = 0x7f020002;

	public static final int abc_ab_bottom_transparent_dark_holo = 0x7f020003;

	public static final int abc_ab_bottom_transparent_light_holo = 0x7f020004;

	public static final int abc_ab_share_pack_holo_dark = 0x7f020005;

	public static final int abc_ab_share_pack_holo_light = 0x7f020006;

	public static final int abc_ab_solid_dark_holo = 0x7f020007;

	public static final int abc_ab_solid_light_holo = 0x7f020008;

	public static final int abc_ab_stacked_solid_dark_holo = 0x7f020009;

	public static final int abc_ab_stacked_solid_light_holo = 0x7f02000a;

	public static final int abc_ab_stacked_transparent_dark_holo = 0x7f02000b;

	public static final int abc_ab_stacked_transparent_light_holo = 0x7f02000c;

	public static final int abc_ab_transparent_dark_holo = 0x7f02000d;

	public static final int abc_ab_transparent_light_holo = 0x7f02000e;

	public static final int abc_cab_background_bottom_holo_dark = 0x7f02000f;

	public static final int abc_cab_background_bottom_holo_light = 0x7f020010;

	public static final int abc_cab_background_top_holo_dark = 0x7f020011;

	public static final int abc_cab_background_top_holo_light = 0x7f020012;

	public static final int abc_ic_ab_back_holo_dark = 0x7f020013;

	public static final int abc_ic_ab_back_holo_light = 0x7f020014;

	public static final int abc_ic_cab_done_holo_dark = 0x7f020015;

	public static final int abc_ic_cab_done_holo_light = 0x7f020016;

	public static final int abc_ic_clear = 0x7f020017;

	public static final int abc_ic_clear_disabled = 0x7f020018;

	public static final int abc_ic_clear_holo_light = 0x7f020019;

	public static final int abc_ic_clear_normal = 0x7f02001a;

	public static final int abc_ic_clear_search_api_disabled_holo_light = 0x7f02001b;

	public static final int abc_ic_clear_search_api_holo_light = 0x7f02001c;

	public static final int abc_ic_commit_search_api_holo_dark = 0x7f02001d;

	public static final int abc_ic_commit_search_api_holo_light = 0x7f02001e;

	public static final int abc_ic_go = 0x7f02001f;

	public static final int abc_ic_go_search_api_holo_light = 0x7f020020;

	public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 0x7f020021;

	public static final int abc_ic_menu_moreoverflow_normal_holo_light = 0x7f020022;

	public static final int abc_ic_menu_share_holo_dark = 0x7f020023;

	public static final int abc_ic_menu_share_holo_light = 0x7f020024;

	public static final int abc_ic_search = 0x7f020025;

	public static final int abc_ic_search_api_holo_light = 0x7f020026;

	public static final int abc_ic_voice_search = 0x7f020027;

	public static final int abc_ic_voice_search_api_holo_light = 0x7f020028;

	public static final int abc_item_background_holo_dark = 0x7f020029;

	public static final int abc_item_background_holo_light = 0x7f02002a;

	public static final int abc_list_divider_holo_dark = 0x7f02002b;

	public static final int abc_list_divider_holo_light = 0x7f02002c;

	public static final int abc_list_focused_holo = 0x7f02002d;

	public static final int abc_list_longpressed_holo = 0x7f02002e;

	public static final int abc_list_pressed_holo_dark = 0x7f02002f;

	public static final int abc_list_pressed_holo_light = 0x7f020030;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7f020031;

	public static final int abc_list_selector_background_transition_holo_light = 0x7f020032;

	public static final int abc_list_selector_disabled_holo_dark = 0x7f020033;

	public static final int abc_list_selector_disabled_holo_light = 0x7f020034;

	public static final int abc_list_selector_holo_dark = 0x7f020035;

	public static final int abc_list_selector_holo_light = 0x7f020036;

	public static final int abc_menu_dropdown_panel_holo_dark = 0x7f020037;

	public static final int abc_menu_dropdown_panel_holo_light = 0x7f020038;

	public static final int abc_menu_hardkey_panel_holo_dark = 0x7f020039;

	public static final int abc_menu_hardkey_panel_holo_light = 0x7f02003a;

	public static final int abc_search_dropdown_dark = 0x7f02003b;

	public static final int abc_search_dropdown_light = 0x7f02003c;

	public static final int abc_spinner_ab_default_holo_dark = 0x7f02003d;

	public static final int abc_spinner_ab_default_holo_light = 0x7f02003e;

	public static final int abc_spinner_ab_disabled_holo_dark = 0x7f02003f;

	public static final int abc_spinner_ab_disabled_holo_light = 0x7f020040;

	public static final int abc_spinner_ab_focused_holo_dark = 0x7f020041;

	public static final int abc_spinner_ab_focused_holo_light = 0x7f020042;

	public static final int abc_spinner_ab_holo_dark = 0x7f020043;

	public static final int abc_spinner_ab_holo_light = 0x7f020044;

	public static final int abc_spinner_ab_pressed_holo_dark = 0x7f020045;

	public static final int abc_spinner_ab_pressed_holo_light = 0x7f020046;

	public static final int abc_tab_indicator_ab_holo = 0x7f020047;

	public static final int abc_tab_selected_focused_holo = 0x7f020048;

	public static final int abc_tab_selected_holo = 0x7f020049;

	public static final int abc_tab_selected_pressed_holo = 0x7f02004a;

	public static final int abc_tab_unselected_pressed_holo = 0x7f02004b;

	public static final int abc_textfield_search_default_holo_dark = 0x7f02004c;

	public static final int abc_textfield_search_default_holo_light = 0x7f02004d;

	public static final int abc_textfield_search_right_default_holo_dark = 0x7f02004e;

	public static final int abc_textfield_search_right_default_holo_light = 0x7f02004f;

	public static final int abc_textfield_search_right_selected_holo_dark = 0x7f020050;

	public static final int abc_textfield_search_right_selected_holo_light = 0x7f020051;

	public static final int abc_textfield_search_selected_holo_dark = 0x7f020052;

	public static final int abc_textfield_search_selected_holo_light = 0x7f020053;

	public static final int abc_textfield_searchview_holo_dark = 0x7f020054;

	public static final int abc_textfield_searchview_holo_light = 0x7f020055;

	public static final int abc_textfield_searchview_right_holo_dark = 0x7f020056;

	public static final int abc_textfield_searchview_right_holo_light = 0x7f020057;

	/**
	 * Index 0x58 (88). The names starting abc_ fill indices 0x01 through 0x57, 87 consecutive
	 * slots, and the next name in character order takes the following index.
	 */
	public static final int about_us_logo = 0x7f020058;

	public static final int about_us_text = 0x7f020059;

	public static final int actionbar_background = 0x7f02005a;

	public static final int actionbar_ic_about = 0x7f02005b;

	public static final int actionbar_ic_activity = 0x7f02005c;

	public static final int actionbar_ic_collections = 0x7f02005d;

	public static final int actionbar_ic_detail = 0x7f02005e;

	public static final int actionbar_ic_drawer = 0x7f02005f;

	public static final int actionbar_ic_feedback = 0x7f020060;

	public static final int actionbar_ic_launcher = 0x7f020061;

	public static final int actionbar_ic_settings = 0x7f020062;

	public static final int ad_text_shape = 0x7f020063;

	public static final int all_pause = 0x7f020064;

	public static final int all_pause_press = 0x7f020065;

	/**
	 * Takes 0x66 because all_pause and all_pause_press sort first at 0x64 and 0x65, since '_' is
	 * below 's'.
	 */
	public static final int allstart = 0x7f020066;

	public static final int allstart_press = 0x7f020067;

	public static final int back_button_default_style = 0x7f020068;

	public static final int back_normal = 0x7f020069;

	public static final int back_press = 0x7f02006a;

	public static final int back_selector = 0x7f02006b;

	public static final int back_white = 0x7f02006c;

	public static final int background_disabled_tabs = 0x7f02006d;

	public static final int background_tab = 0x7f02006e;

	public static final int background_tabs = 0x7f02006f;

	public static final int background_tabs_diagonal = 0x7f020070;

	public static final int blue_white_text_selecter = 0x7f020071;

	public static final int boder_line = 0x7f020072;

	public static final int btn_dlstream = 0x7f020073;

	public static final int btn_dlstream_disabled = 0x7f020074;

	public static final int btn_dlstream_on = 0x7f020075;

	public static final int btn_dowload = 0x7f020076;

	public static final int btn_dowload_press = 0x7f020077;

	public static final int btn_gray_down = 0x7f020078;

	public static final int btn_pause = 0x7f020079;

	public static final int btn_pause_press = 0x7f02007a;

	public static final int btn_retry = 0x7f02007b;

	public static final int btn_retry_press = 0x7f02007c;

	public static final int btn_retry_selector = 0x7f02007d;

	public static final int btn_selfdefine_back = 0x7f02007e;

	public static final int btn_selfdefine_back_press = 0x7f02007f;

	public static final int btn_selfdefine_landdrag_icon = 0x7f020080;

	public static final int btn_selfdefine_play = 0x7f020081;

	public static final int btn_selfdefine_play_press = 0x7f020082;

	public static final int btn_selfdefinenext = 0x7f020083;

	public static final int btn_selfdefinenext_gray = 0x7f020084;

	public static final int btn_selfdefinenext_press = 0x7f020085;

	public static final int btn_selfdefinepre = 0x7f020086;

	public static final int btn_selfdefinepre_gray = 0x7f020087;

	public static final int btn_selfdefinepre_press = 0x7f020088;

	public static final int btn_wait = 0x7f020089;

	public static final int btn_wait_press = 0x7f02008a;

	/**
	 * Every btn_ name sorts before button_ because 't' is below 'u'. btn_wait_press therefore ends
	 * that run at 0x8a, and this name takes 0x8b.
	 */
	public static final int button_title_appstore = 0x7f02008b;

	public static final int button_title_appstore_detail = 0x7f02008c;

	public static final int button_title_appstore_red = 0x7f02008d;

	public static final int button_title_appstore_red_selector = 0x7f02008e;

	public static final int button_title_appstore_selector = 0x7f02008f;

	public static final int button_title_download = 0x7f020090;

	public static final int button_title_download_detail = 0x7f020091;

	public static final int button_title_download_press = 0x7f020092;

	public static final int button_title_download_red = 0x7f020093;

	public static final int button_title_download_red_selector = 0x7f020094;

	public static final int button_title_download_selector = 0x7f020095;

	public static final int button_title_history = 0x7f020096;

	public static final int button_title_history_detail = 0x7f020097;

	public static final int button_title_history_press = 0x7f020098;

	public static final int button_title_history_selector = 0x7f020099;

	public static final int button_title_menu_press = 0x7f02009a;

	public static final int button_title_menu_selector = 0x7f02009b;

	public static final int button_title_more = 0x7f02009c;

	public static final int button_title_refresh = 0x7f02009d;

	public static final int button_title_search = 0x7f02009e;

	public static final int button_title_search_detail = 0x7f02009f;

	public static final int button_title_search_press = 0x7f0200a0;

	public static final int button_title_search_selector = 0x7f0200a1;

	public static final int channel_back = 0x7f0200a2;

	public static final int channel_backlayout_selector = 0x7f0200a3;

	public static final int channel_backlayout_shadow = 0x7f0200a4;

	public static final int check_all_tab_selector = 0x7f0200a5;

	public static final int checkall_normal = 0x7f0200a6;

	public static final int checkall_press = 0x7f0200a7;

	/**
	 * This field sits here by name, between checkall_press and comment_btn_normal, but its index
	 * is 0x1d3 (467), the second highest of the type. Name order and value order therefore
	 * disagree for this field. Code that sorts, compares or searches these ids must not assume
	 * that one implies the other.
	 */
	public static final int color_a5d8ff = 0x7f0201d3;

	/**
	 * Resumes the in-order run at 0xa8 (168), one above checkall_press at 0xa7. No index is
	 * skipped for the field placed by name between them.
	 */
	public static final int comment_btn_normal = 0x7f0200a8;

	public static final int comment_btn_press = 0x7f0200a9;

	public static final int comment_btn_selector = 0x7f0200aa;

	public static final int common_full_open_on_phone = 0x7f0200ab;

	public static final int common_ic_googleplayservices = 0x7f0200ac;

	public static final int common_signin_btn_icon_dark = 0x7f0200ad;

	public static final int common_signin_btn_icon_disabled_dark = 0x7f0200ae;

	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200af;

	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200b0;

	public static final int common_signin_btn_icon_disabled_light = 0x7f0200b1;

	public static final int common_signin_btn_icon_focus_dark = 0x7f0200b2;

	public static final int common_signin_btn_icon_focus_light = 0x7f0200b3;

	public static final int common_signin_btn_icon_light = 0x7f0200b4;

	public static final int common_signin_btn_icon_normal_dark = 0x7f0200b5;

	public static final int common_signin_btn_icon_normal_light = 0x7f0200b6;

	public static final int common_signin_btn_icon_pressed_dark = 0x7f0200b7;

	public static final int common_signin_btn_icon_pressed_light = 0x7f0200b8;

	public static final int common_signin_btn_text_dark = 0x7f0200b9;

	public static final int common_signin_btn_text_disabled_dark = 0x7f0200ba;

	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200bb;

	public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200bc;

	public static final int common_signin_btn_text_disabled_light = 0x7f0200bd;

	public static final int common_signin_btn_text_focus_dark = 0x7f0200be;

	public static final int common_signin_btn_text_focus_light = 0x7f0200bf;

	public static final int common_signin_btn_text_light = 0x7f0200c0;

	public static final int common_signin_btn_text_normal_dark = 0x7f0200c1;

	public static final int common_signin_btn_text_normal_light = 0x7f0200c2;

	public static final int common_signin_btn_text_pressed_dark = 0x7f0200c3;

	public static final int common_signin_btn_text_pressed_light = 0x7f0200c4;

	public static final int default_launch = 0x7f0200c5;

	public static final int default_ptr_flip = 0x7f0200c6;

	public static final int default_ptr_rotate = 0x7f0200c7;

	public static final int delete_normal = 0x7f0200c8;

	public static final int delete_press = 0x7f0200c9;

	public static final int delete_selector = 0x7f0200ca;

	/**
	 * delete_normal, delete_press and delete_selector take 0xc8 to 0xca. This name follows at 0xcb
	 * because '_' sorts before 't'.
	 */
	public static final int deletetitleselector = 0x7f0200cb;

	public static final int dialog_bg = 0x7f0200cc;

	public static final int download_allpausebtn_selector = 0x7f0200cd;

	public static final int download_allstartbtn_selector = 0x7f0200ce;

	public static final int download_clarity_selector = 0x7f0200cf;

	public static final int download_controlbtn_selector = 0x7f0200d0;

	public static final int download_failbtn_selector = 0x7f0200d1;

	public static final int download_folder = 0x7f0200d2;

	public static final int download_folder_bg = 0x7f0200d3;

	public static final int download_folder_selector = 0x7f0200d4;

	public static final int download_go = 0x7f0200d5;

	public static final int download_layout_bg = 0x7f0200d6;

	public static final int download_layout_bg_press = 0x7f0200d7;

	public static final int download_list_layout_bg = 0x7f0200d8;

	public static final int download_list_layout_bg_press = 0x7f0200d9;

	public static final int download_none_bg = 0x7f0200da;

	public static final int download_pausebtn_selector = 0x7f0200db;

	public static final int download_progress_style = 0x7f0200dc;

	public static final int download_selectbar_selector = 0x7f0200dd;

	public static final int download_waitbtn_selector = 0x7f0200de;

	public static final int downloadpop = 0x7f0200df;

	public static final int drawable_waiting = 0x7f0200e0;

	public static final int drawer_banner = 0x7f0200e1;

	public static final int drawer_ic_about = 0x7f0200e2;

	public static final int drawer_ic_about_down = 0x7f0200e3;

	public static final int drawer_ic_activity = 0x7f0200e4;

	public static final int drawer_ic_activity_press = 0x7f0200e5;

	public static final int drawer_ic_collections = 0x7f0200e6;

	public static final int drawer_ic_collections_down = 0x7f0200e7;

	public static final int drawer_ic_feedback = 0x7f0200e8;

	public static final int drawer_ic_feedback_down = 0x7f0200e9;

	public static final int drawer_ic_settings = 0x7f0200ea;

	public static final int drawer_ic_settings_down = 0x7f0200eb;

	public static final int drawer_ic_update = 0x7f0200ec;

	public static final int drawer_ic_update_down = 0x7f0200ed;

	public static final int editeselector = 0x7f0200ee;

	public static final int enter = 0x7f0200ef;

	public static final int enter_gray = 0x7f0200f0;

	public static final int enter_light_gray = 0x7f0200f1;

	public static final int entertainment = 0x7f0200f2;

	public static final int episode_bg = 0x7f0200f3;

	public static final int episode_bg_pressed = 0x7f0200f4;

	public static final int episode_grid_selector = 0x7f0200f5;

	public static final int favorite_empty = 0x7f0200f6;

	public static final int favorite_selector = 0x7f0200f7;

	public static final int favorited = 0x7f0200f8;

	public static final int firstrelease_baidufamily = 0x7f0200f9;

	public static final int gallery_dot_nor = 0x7f0200fa;

	public static final int gallery_dot_selected = 0x7f0200fb;

	public static final int gallery_dot_selector = 0x7f0200fc;

	public static final int gesture_backward = 0x7f0200fd;

	public static final int gesture_brightness = 0x7f0200fe;

	public static final int gesture_ex1 = 0x7f0200ff;

	public static final int gesture_ex2 = 0x7f020100;

	public static final int gesture_forward = 0x7f020101;

	public static final int gesture_volume = 0x7f020102;

	public static final int gradual_rectangle_down = 0x7f020103;

	public static final int history_empty = 0x7f020104;

	public static final int ic_action_appstore = 0x7f020105;

	public static final int ic_actionbar_commonwebview = 0x7f020106;

	public static final int ic_launcher = 0x7f020107;

	public static final int ic_plusone_medium_off_client = 0x7f020108;

	public static final int ic_plusone_small_off_client = 0x7f020109;

	public static final int ic_plusone_standard_off_client = 0x7f02010a;

	public static final int ic_plusone_tall_off_client = 0x7f02010b;

	public static final int ic_search = 0x7f02010c;

	public static final int ic_status = 0x7f02010d;

	public static final int im_check = 0x7f02010e;

	public static final int im_uncheck = 0x7f02010f;

	public static final int image_border = 0x7f020110;

	public static final int img_collect_selector = 0x7f020111;

	public static final int img_download_selector = 0x7f020112;

	public static final int img_share_selector = 0x7f020113;

	public static final int indicator_arrow = 0x7f020114;

	public static final int indicator_bg_bottom = 0x7f020115;

	public static final int indicator_bg_top = 0x7f020116;

	public static final int item_gray_bg_selector = 0x7f020117;

	public static final int item_white_bg_selector = 0x7f020118;

	public static final int layerlist_videoplayer_loading = 0x7f020119;

	public static final int listview_item_bg = 0x7f02011a;

	public static final int livehomepage = 0x7f02011b;

	/**
	 * Digits (0x30 to 0x39) sort below letters. The four sized loading_ names therefore take 0x11c
	 * to 0x11f before loading_bg at 0x120. Among themselves, "120" precedes "144", "450" and "480"
	 * by character.
	 */
	public static final int loading_120x90 = 0x7f02011c;

	public static final int loading_144x192 = 0x7f02011d;

	public static final int loading_450x150 = 0x7f02011e;

	public static final int loading_480x240 = 0x7f02011f;

	public static final int loading_bg = 0x7f020120;

	public static final int loading_failed = 0x7f020121;

	public static final int localvideo_more_arrow = 0x7f020122;

	public static final int localvideoswitchselector = 0x7f020123;

	public static final int lottery_dialog_bg = 0x7f020124;

	public static final int lottery_dialog_press_left = 0x7f020125;

	public static final int lottery_dialog_press_right = 0x7f020126;

	public static final int lottery_dialog_selector_left = 0x7f020127;

	public static final int lottery_dialog_selector_right = 0x7f020128;

	public static final int media_bg_gesture = 0x7f020129;

	public static final int media_btn_pause_down = 0x7f02012a;

	public static final int menu_favorite = 0x7f02012b;

	public static final int myratingbar = 0x7f02012c;

	public static final int no_movie_icon = 0x7f02012d;

	public static final int pic_collect_normal = 0x7f02012e;

	public static final int pic_collect_press = 0x7f02012f;

	public static final int pic_delete_highlight_normal1 = 0x7f020130;

	public static final int pic_delete_highlight_press1 = 0x7f020131;

	public static final int pic_delete_normal1 = 0x7f020132;

	public static final int pic_download = 0x7f020133;

	public static final int pic_download_press = 0x7f020134;

	public static final int pic_home_titlebar_icon = 0x7f020135;

	public static final int pic_live_nowplaying = 0x7f020136;

	public static final int pic_localvideo_checked = 0x7f020137;

	public static final int pic_localvideo_uncheck = 0x7f020138;

	public static final int pic_screenlock = 0x7f020139;

	public static final int pic_screenunlock = 0x7f02013a;

	public static final int pic_setting_btn_check_off = 0x7f02013b;

	public static final int pic_setting_btn_check_off_pressed = 0x7f02013c;

	public static final int pic_setting_btn_check_on = 0x7f02013d;

	public static final int pic_setting_btn_check_on_pressed = 0x7f02013e;

	public static final int pic_share_normal = 0x7f02013f;

	public static final int pic_share_press = 0x7f020140;

	public static final int pic_sharebtnicon = 0x7f020141;

	public static final int pic_shareguide_arrow = 0x7f020142;

	/**
	 * pic_silder (0x143) and pic_slider (0x144) are two distinct entries, ordered because 'i' is
	 * below 'l'. Referring to one in place of the other selects a different resource.
	 */
	public static final int pic_silder = 0x7f020143;

	public static final int pic_slider = 0x7f020144;

	public static final int pic_videoplayer_playback = 0x7f020145;

	public static final int pic_videoplayer_playback_press = 0x7f020146;

	public static final int picrecommendmore = 0x7f020147;

	public static final int play_button = 0x7f020148;

	public static final int play_controller_bottom_bg = 0x7f020149;

	public static final int play_controller_progress_style = 0x7f02014a;

	public static final int play_loading_btn = 0x7f02014b;

	public static final int play_loading_btn_hover = 0x7f02014c;

	public static final int play_selector = 0x7f02014d;

	public static final int play_src_choice_selector = 0x7f02014e;

	public static final int play_src_selector_arrow = 0x7f02014f;

	public static final int player_loading_ani = 0x7f020150;

	public static final int playhistory_border = 0x7f020151;

	public static final int progress_bg = 0x7f020152;

	public static final int progress_secondary = 0x7f020153;

	public static final int progress_seek = 0x7f020154;

	public static final int progress_style_download = 0x7f020155;

	public static final int progress_style_play = 0x7f020156;

	public static final int pushswitchset = 0x7f020157;

	public static final int rank_divider = 0x7f020158;

	public static final int rank_medal = 0x7f020159;

	public static final int rank_sublist_selector = 0x7f02015a;

	public static final int redpop = 0x7f02015b;

	public static final int refresh = 0x7f02015c;

	public static final int refresh_press = 0x7f02015d;

	public static final int refresh_selector = 0x7f02015e;

	/**
	 * refresh, refresh_press and refresh_selector occupy 0x15c to 0x15e. The bare name is a prefix
	 * of the others and sorts first, the '_' forms come next, and this letter-continued name lands
	 * at 0x15f.
	 */
	public static final int refreshnormal1 = 0x7f02015f;

	public static final int retry_normal = 0x7f020160;

	public static final int retry_press = 0x7f020161;

	public static final int scoretext_selector = 0x7f020162;

	public static final int search_clear_selector = 0x7f020163;

	public static final int search_edit_bg = 0x7f020164;

	public static final int search_edit_default = 0x7f020165;

	public static final int search_edit_not_empty = 0x7f020166;

	public static final int search_indicator = 0x7f020167;

	public static final int search_keyword_selector = 0x7f020168;

	public static final int search_left = 0x7f020169;

	public static final int search_no_result = 0x7f02016a;

	public static final int search_result_selector = 0x7f02016b;

	public static final int search_result_tab_shadow = 0x7f02016c;

	public static final int search_tab_selected = 0x7f02016d;

	public static final int search_tab_selector = 0x7f02016e;

	public static final int search_tab_unselect = 0x7f02016f;

	public static final int select_text_selector = 0x7f020170;

	public static final int selector_about_icon = 0x7f020171;

	public static final int selector_acionbar_bg = 0x7f020172;

	public static final int selector_activity_icon = 0x7f020173;

	public static final int selector_collect_icon = 0x7f020174;

	public static final int selector_feedback_icon = 0x7f020175;

	public static final int selector_recommend_more = 0x7f020176;

	public static final int selector_set_icon = 0x7f020177;

	public static final int selector_share_cancel = 0x7f020178;

	public static final int selector_str_collect = 0x7f020179;

	public static final int selector_tab_press = 0x7f02017a;

	public static final int selector_update_icon = 0x7f02017b;

	public static final int selector_video_detial_play = 0x7f02017c;

	public static final int selector_video_detial_shareicon_state = 0x7f02017d;

	public static final int selector_videoplayer_playback = 0x7f02017e;

	public static final int set_item_selector = 0x7f02017f;

	public static final int shadow = 0x7f020180;

	public static final int sharefirend = 0x7f020181;

	public static final int shareicon = 0x7f020182;

	public static final int shareqq = 0x7f020183;

	public static final int shareqrcode = 0x7f020184;

	public static final int sharesina = 0x7f020185;

	public static final int shareweixin = 0x7f020186;

	public static final int slidingmenu_title_selector = 0x7f020187;

	public static final int spinner_1 = 0x7f020188;

	/**
	 * Sorting compares character by character, not by numeric value. "spinner_16" therefore falls
	 * between spinner_1 at 0x188 and spinner_2 at 0x18a, taking 0x189.
	 */
	public static final int spinner_16_inner_holo = 0x7f020189;

	public static final int spinner_2 = 0x7f02018a;

	public static final int spinner_3 = 0x7f02018b;

	public static final int spinner_4 = 0x7f02018c;

	/**
	 * Same rule as above: spinner_4 at 0x18c is a prefix of this name, so this one follows it at
	 * 0x18d.
	 */
	public static final int spinner_48_inner_holo = 0x7f02018d;

	public static final int star_off = 0x7f02018e;

	public static final int star_on = 0x7f02018f;

	public static final int switch_btn = 0x7f020190;

	public static final int switch_btn_down = 0x7f020191;

	public static final int switch_stream_bg = 0x7f020192;

	public static final int switch_stream_bg_down = 0x7f020193;

	public static final int switch_stream_bg_mid = 0x7f020194;

	public static final int switch_stream_bg_up = 0x7f020195;

	public static final int switch_stream_btn = 0x7f020196;

	public static final int switch_stream_btn_down = 0x7f020197;

	public static final int tab_selected_focused = 0x7f020198;

	public static final int tab_selected_pressed = 0x7f020199;

	public static final int tab_unselected = 0x7f02019a;

	public static final int tabchangenormal = 0x7f02019b;

	public static final int tabchangepress = 0x7f02019c;

	public static final int tabs_pattern = 0x7f02019d;

	public static final int tabs_pattern_diagonal = 0x7f02019e;

	public static final int topic_guide = 0x7f02019f;

	public static final int topic_home_shadow = 0x7f0201a0;

	public static final int totalvideos = 0x7f0201a1;

	/**
	 * Index 0x1d4 (468), the highest in the type. Like color_a5d8ff, it is out of step with name
	 * order, since totalvideos just before it is 0x1a1.
	 */
	public static final int transparent = 0x7f0201d4;

	/**
	 * Resumes the in-order run at 0x1a2 (418), one above totalvideos at 0x1a1 (417). From here to
	 * the last field, each value is exactly one above the field before it.
	 */
	public static final int transparent_selector = 0x7f0201a2;

	/**
	 * The thirteen fields sharing the umeng_fb_ prefix take the contiguous indices 0x1a3 through
	 * 0x1af (0x1af minus 0x1a3 plus one is 13).
	 */
	public static final int umeng_fb_action_replay = 0x7f0201a3;

	public static final int umeng_fb_arrow_right = 0x7f0201a4;

	public static final int umeng_fb_audio_dialog_cancel = 0x7f0201a5;

	public static final int umeng_fb_audio_dialog_content = 0x7f0201a6;

	public static final int umeng_fb_audio_play_01 = 0x7f0201a7;

	public static final int umeng_fb_audio_play_02 = 0x7f0201a8;

	public static final int umeng_fb_audio_play_03 = 0x7f0201a9;

	public static final int umeng_fb_audio_play_bg = 0x7f0201aa;

	public static final int umeng_fb_help_tab_bg = 0x7f0201ab;

	public static final int umeng_fb_keyboard = 0x7f0201ac;

	public static final int umeng_fb_plus = 0x7f0201ad;

	public static final int umeng_fb_record = 0x7f0201ae;

	public static final int umeng_fb_round_white_bg = 0x7f0201af;

	public static final int unfavorite = 0x7f0201b0;

	/**
	 * The video_ names (video_detial_ up to video_progress_style at 0x1b7) precede
	 * videodetial_play_shape at 0x1b8, because '_' (0x5F) is below 'd' (0x64).
	 */
	public static final int video_detial_gridtext_selector = 0x7f0201b1;

	public static final int video_detial_list = 0x7f0201b2;

	public static final int video_detial_share_shape = 0x7f0201b3;

	public static final int video_detial_share_shape_press = 0x7f0201b4;

	public static final int video_detial_tab_selector = 0x7f0201b5;

	public static final int video_listview_bg = 0x7f0201b6;

	public static final int video_progress_style = 0x7f0201b7;

	public static final int videodetial_play_shape = 0x7f0201b8;

	public static final int videodetial_play_shape_press = 0x7f0201b9;

	/**
	 * Takes 0x1ba, ahead of videoplayer_back_selector at 0x1bb, because after "videoplay" the '_'
	 * here is below the 'e' there.
	 */
	public static final int videoplay_play_pre_selector = 0x7f0201ba;

	public static final int videoplayer_back_selector = 0x7f0201bb;

	public static final int videoplayer_bottom_controller_bg = 0x7f0201bc;

	public static final int videoplayer_change_clarity_selector = 0x7f0201bd;

	public static final int videoplayer_clarity_selector = 0x7f0201be;

	public static final int videoplayer_currtime_corner = 0x7f0201bf;

	public static final int videoplayer_error = 0x7f0201c0;

	public static final int videoplayer_error_press = 0x7f0201c1;

	public static final int videoplayer_error_selector = 0x7f0201c2;

	public static final int videoplayer_loading = 0x7f0201c3;

	public static final int videoplayer_loading_btn = 0x7f0201c4;

	public static final int videoplayer_lockscreen_selector = 0x7f0201c5;

	public static final int videoplayer_pause = 0x7f0201c6;

	public static final int videoplayer_pause_press = 0x7f0201c7;

	public static final int videoplayer_pause_selector = 0x7f0201c8;

	public static final int videoplayer_period_selector = 0x7f0201c9;

	public static final int videoplayer_play_selector = 0x7f0201ca;

	public static final int videoplayer_playnext_selector = 0x7f0201cb;

	public static final int videoplayer_progress = 0x7f0201cc;

	public static final int videoplayer_secondprogress = 0x7f0201cd;

	public static final int videoplayer_select = 0x7f0201ce;

	public static final int videoplayer_select_press = 0x7f0201cf;

	/**
	 * Follows videoplayer_select_press (0x1cf) at 0x1d0, because a name that is a prefix of
	 * another sorts first.
	 */
	public static final int videoplayer_select_press9 = 0x7f0201d0;

	public static final int videoplayer_select_selector = 0x7f0201d1;

	/**
	 * Index 0x1d2 (466), the last of the name-ordered run. Together with the two out-of-order
	 * entries 0x1d3 and 0x1d4, indices 0 through 0x1d4 are each used exactly once across the 469
	 * fields.
	 */
	public static final int videoplayerbg = 0x7f0201d2;
}
