/*
 * Holds a flat table of named int constants, one per drawable name, so other code can pass or
 * compare ids by name instead of by raw value. Nothing is computed at run time: each field is a
 * static final int set from a literal, which makes it a compile-time constant that the Java
 * compiler copies into every class that reads it. Values rise strictly in declaration order and no
 * two are equal. They come in runs separated by gaps, so code must use the names and never derive
 * one id from another by arithmetic.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. No constructor is written, so the compiler
 * supplies a public no-argument one, and instances can still be created even though every member
 * is static and there is no per-instance state. Because the fields are compile-time constants,
 * changing a value here does not reach callers compiled earlier. Those callers keep the old
 * inlined number until they are rebuilt as well.
 */
public final class DrawableIds {
  /**
   * First run: from here down to the last entry before the btn_ names, the values are contiguous,
   * 81 fields from 0x7f080032 to 0x7f080082, each one more than the field above. 0x7f080082 minus
   * 0x7f080032 is 0x50, or 80 steps, and counting the first entry gives 81.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
  public static final int abc_action_bar_item_background_material = 0x7f080033;
  public static final int abc_btn_borderless_material = 0x7f080034;
  public static final int abc_btn_check_material = 0x7f080035;
  public static final int abc_btn_check_material_anim = 0x7f080036;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
  public static final int abc_btn_colored_material = 0x7f080039;
  public static final int abc_btn_default_mtrl_shape = 0x7f08003a;
  public static final int abc_btn_radio_material = 0x7f08003b;
  public static final int abc_btn_radio_material_anim = 0x7f08003c;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
  public static final int abc_cab_background_internal_bg = 0x7f080041;
  public static final int abc_cab_background_top_material = 0x7f080042;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080043;
  public static final int abc_control_background_material = 0x7f080044;
  public static final int abc_dialog_material_background = 0x7f080045;
  public static final int abc_edit_text_material = 0x7f080046;
  public static final int abc_ic_ab_back_material = 0x7f080047;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
  public static final int abc_ic_clear_material = 0x7f080049;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_go_search_api_material = 0x7f08004b;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_overflow_material = 0x7f08004e;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
  public static final int abc_ic_search_api_material = 0x7f080052;
  public static final int abc_ic_voice_search_api_material = 0x7f080053;
  public static final int abc_item_background_holo_dark = 0x7f080054;
  public static final int abc_item_background_holo_light = 0x7f080055;
  /**
   * All values in the table are distinct compile-time constants, so any of them can serve as a
   * case label in a switch on an int without a duplicate-label error.
   */
  public static final int abc_list_divider_material = 0x7f080056;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080057;
  public static final int abc_list_focused_holo = 0x7f080058;
  public static final int abc_list_longpressed_holo = 0x7f080059;
  public static final int abc_list_pressed_holo_dark = 0x7f08005a;
  public static final int abc_list_pressed_holo_light = 0x7f08005b;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005d;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005e;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005f;
  public static final int abc_list_selector_holo_dark = 0x7f080060;
  public static final int abc_list_selector_holo_light = 0x7f080061;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
  public static final int abc_popup_background_mtrl_mult = 0x7f080063;
  public static final int abc_ratingbar_indicator_material = 0x7f080064;
  public static final int abc_ratingbar_material = 0x7f080065;
  public static final int abc_ratingbar_small_material = 0x7f080066;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
  public static final int abc_seekbar_thumb_material = 0x7f08006c;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006d;
  public static final int abc_seekbar_track_material = 0x7f08006e;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006f;
  public static final int abc_spinner_textfield_background_material = 0x7f080070;
  public static final int abc_star_black_48dp = 0x7f080071;
  public static final int abc_star_half_black_48dp = 0x7f080072;
  public static final int abc_switch_thumb_material = 0x7f080073;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
  public static final int abc_tab_indicator_material = 0x7f080075;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
  public static final int abc_text_cursor_material = 0x7f080077;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080078;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080079;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08007a;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007c;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
  public static final int abc_textfield_search_material = 0x7f08007f;
  public static final int abc_vector_test = 0x7f080080;
  public static final int admob_close_button_black_circle_white_cross = 0x7f080081;
  /**
   * This is the last field of the first run, at 0x7f080082. The next field jumps to 0x7f08010c, a
   * difference of 0x8a, or 138, so the 137 values between them have no name in this table, and a
   * lookup keyed on one of them finds nothing here.
   */
  public static final int admob_close_button_white_circle_black_cross = 0x7f080082;
  /**
   * Second run: 27 contiguous values from 0x7f08010c to 0x7f080126. The ascending order still
   * holds, so a list built from the values in declaration order is already sorted.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08010c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08010d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08010e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08010f;
  public static final int btn_radio_off_mtrl = 0x7f080110;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080111;
  public static final int btn_radio_on_mtrl = 0x7f080112;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080113;
  public static final int common_full_open_on_phone = 0x7f080114;
  public static final int common_google_signin_btn_icon_dark = 0x7f080115;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080116;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080117;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080118;
  public static final int common_google_signin_btn_icon_disabled = 0x7f080119;
  public static final int common_google_signin_btn_icon_light = 0x7f08011a;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f08011b;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f08011c;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08011d;
  public static final int common_google_signin_btn_text_dark = 0x7f08011e;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f08011f;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080120;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080121;
  public static final int common_google_signin_btn_text_disabled = 0x7f080122;
  public static final int common_google_signin_btn_text_light = 0x7f080123;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080124;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080125;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080126;
  /**
   * Third run: 33 contiguous values from 0x7f08013a to 0x7f08015a. It starts 0x14, or 20, past
   * 0x7f080126, so 19 values in between have no name here.
   */
  public static final int gmts_ad_sources_icon = 0x7f08013a;
  public static final int gmts_ad_sources_icon_v2 = 0x7f08013b;
  public static final int gmts_blank_bg_radius = 0x7f08013c;
  public static final int gmts_blank_bg_selector_sml = 0x7f08013d;
  public static final int gmts_button_bg = 0x7f08013e;
  public static final int gmts_button_bg_blue = 0x7f08013f;
  public static final int gmts_button_bg_inset = 0x7f080140;
  public static final int gmts_button_bg_inset_disabled = 0x7f080141;
  public static final int gmts_button_bg_radius = 0x7f080142;
  public static final int gmts_button_bg_radius_disabled = 0x7f080143;
  public static final int gmts_button_bg_selector_sml = 0x7f080144;
  public static final int gmts_button_text_selector = 0x7f080145;
  public static final int gmts_caption_background = 0x7f080146;
  public static final int gmts_cb_selector = 0x7f080147;
  public static final int gmts_circle = 0x7f080148;
  public static final int gmts_dialog_background = 0x7f080149;
  public static final int gmts_native_ad_frame = 0x7f08014a;
  public static final int gmts_quantum_ic_check_circle_white_24 = 0x7f08014b;
  public static final int gmts_quantum_ic_chevron_left_white_24 = 0x7f08014c;
  public static final int gmts_quantum_ic_chevron_right_white_24 = 0x7f08014d;
  public static final int gmts_quantum_ic_close_white_24 = 0x7f08014e;
  public static final int gmts_quantum_ic_error_white_24 = 0x7f08014f;
  public static final int gmts_quantum_ic_info_grey_24 = 0x7f080150;
  public static final int gmts_quantum_ic_info_white_24 = 0x7f080151;
  public static final int gmts_quantum_ic_progress_activity_white_24 = 0x7f080152;
  public static final int gmts_quantum_ic_sdk_white_24 = 0x7f080153;
  public static final int gmts_quantum_ic_search_white_24 = 0x7f080154;
  public static final int gmts_quantum_ic_settings_input_component_white_24 = 0x7f080155;
  public static final int gmts_quantum_ic_signal_wifi_off_white_24 = 0x7f080156;
  public static final int gmts_quantum_ic_visibility_white_24 = 0x7f080157;
  public static final int gmts_quantum_ic_warning_vd_black_24 = 0x7f080158;
  public static final int gmts_quantum_ic_warning_white_24 = 0x7f080159;
  public static final int gmts_side_nav_bar = 0x7f08015a;
  /**
   * From here the runs shrink. 0x7f08015d comes three past 0x7f08015a, skipping two values, and
   * 0x7f08015e follows it directly.
   */
  public static final int googleg_disabled_color_18 = 0x7f08015d;
  public static final int googleg_standard_color_18 = 0x7f08015e;
  /**
   * This value stands alone, 0x15, or 21, past 0x7f08015e, with no neighbour on either side in the
   * table.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080173;
  /**
   * 0x7f080188 also stands alone. After a gap of five unnamed values comes a run of five,
   * 0x7f08018e through 0x7f080192.
   */
  public static final int m3_appbar_background = 0x7f080188;
  public static final int m3_selection_control_ripple = 0x7f08018e;
  public static final int m3_tabs_background = 0x7f08018f;
  public static final int m3_tabs_line_indicator = 0x7f080190;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080191;
  public static final int m3_tabs_transparent_background = 0x7f080192;
  /**
   * Run of 14 contiguous values, 0x7f0801c2 through 0x7f0801cf. It starts 0x30, or 48, past
   * 0x7f080192, so 47 values in between have no name here.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0801c2;
  public static final int navigation_empty_icon = 0x7f0801c3;
  public static final int notification_action_background = 0x7f0801c4;
  public static final int notification_bg = 0x7f0801c5;
  public static final int notification_bg_low = 0x7f0801c6;
  public static final int notification_bg_low_normal = 0x7f0801c7;
  public static final int notification_bg_low_pressed = 0x7f0801c8;
  public static final int notification_bg_normal = 0x7f0801c9;
  public static final int notification_bg_normal_pressed = 0x7f0801ca;
  public static final int notification_icon_background = 0x7f0801cb;
  public static final int notification_template_icon_bg = 0x7f0801cc;
  public static final int notification_template_icon_low_bg = 0x7f0801cd;
  public static final int notification_tile_bg = 0x7f0801ce;
  public static final int notify_panel_notification_icon_bg = 0x7f0801cf;
  /**
   * Final run of three, 0x7f0801db through 0x7f0801dd, starting 12 past 0x7f0801cf. 0x7f0801dd is
   * the largest value in the table and is well below 0x80000000, so every constant here is a
   * positive int with the sign bit clear.
   */
  public static final int test_level_drawable = 0x7f0801db;
  public static final int tooltip_frame_dark = 0x7f0801dc;
  /**
   * Being last, this field holds the maximum value. Code that sizes something by the largest id,
   * or checks whether a value lies within the table's range, must be updated if a higher entry is
   * added below it.
   */
  public static final int tooltip_frame_light = 0x7f0801dd;
}
