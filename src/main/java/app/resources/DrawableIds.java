/*
 * Pairs names with int constants in the same way as DimenIds, but every value here has the upper
 * half 0x7f08. No value can therefore equal one in DimenIds, and a value's owner can be told by
 * shifting: (v >>> 16) == 0x7f08 for this class and 0x7f07 for the other. Within the class the
 * values rise strictly in alphabetical name order, which keeps each one unique. They are
 * compile-time constants, so callers keep their own copies until recompiled.
 */
package app.resources;

/**
 * Final, with only static members. Reading a constant does not load this class, because the
 * compiler has already placed the number in the reader.
 */
public final class DrawableIds {
   /**
    * The abc_ run begins at low half 0x000d and climbs by one per line to 0x0062, giving 86
    * constants with no gaps. In decimal the first value reads 2131230733.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
   public static final int abc_action_bar_item_background_material = 0x7f08000e;
   public static final int abc_btn_borderless_material = 0x7f08000f;
   public static final int abc_btn_check_material = 0x7f080010;
   public static final int abc_btn_check_material_anim = 0x7f080011;
   /**
    * Numbered suffixes such as _000 and _015 sort as text, which matches their numeric order only
    * because they have equal width. The _000 constant is one below the _015 one (0x7f080012 and
    * 0x7f080013).
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
   public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
   public static final int abc_btn_colored_material = 0x7f080014;
   public static final int abc_btn_default_mtrl_shape = 0x7f080015;
   public static final int abc_btn_radio_material = 0x7f080016;
   public static final int abc_btn_radio_material_anim = 0x7f080017;
   public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
   public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
   /**
    * These suffixes are five digits wide, against three for the check and radio frames above.
    * 00001 still sorts first because the strings are compared character by character and '0'
    * precedes '1' at the fourth digit.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
   public static final int abc_cab_background_internal_bg = 0x7f08001c;
   public static final int abc_cab_background_top_material = 0x7f08001d;
   public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
   public static final int abc_control_background_material = 0x7f08001f;
   public static final int abc_dialog_material_background = 0x7f080020;
   public static final int abc_edit_text_material = 0x7f080021;
   public static final int abc_ic_ab_back_material = 0x7f080022;
   public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
   public static final int abc_ic_clear_material = 0x7f080024;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
   public static final int abc_ic_go_search_api_material = 0x7f080026;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
   public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
   public static final int abc_ic_menu_overflow_material = 0x7f080029;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
   public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
   public static final int abc_ic_search_api_material = 0x7f08002d;
   public static final int abc_ic_star_black_16dp = 0x7f08002e;
   public static final int abc_ic_star_black_36dp = 0x7f08002f;
   public static final int abc_ic_star_black_48dp = 0x7f080030;
   public static final int abc_ic_star_half_black_16dp = 0x7f080031;
   public static final int abc_ic_star_half_black_36dp = 0x7f080032;
   public static final int abc_ic_star_half_black_48dp = 0x7f080033;
   public static final int abc_ic_voice_search_api_material = 0x7f080034;
   public static final int abc_item_background_holo_dark = 0x7f080035;
   public static final int abc_item_background_holo_light = 0x7f080036;
   public static final int abc_list_divider_material = 0x7f080037;
   public static final int abc_list_divider_mtrl_alpha = 0x7f080038;
   public static final int abc_list_focused_holo = 0x7f080039;
   public static final int abc_list_longpressed_holo = 0x7f08003a;
   public static final int abc_list_pressed_holo_dark = 0x7f08003b;
   public static final int abc_list_pressed_holo_light = 0x7f08003c;
   public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;
   public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;
   public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;
   public static final int abc_list_selector_disabled_holo_light = 0x7f080040;
   public static final int abc_list_selector_holo_dark = 0x7f080041;
   public static final int abc_list_selector_holo_light = 0x7f080042;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;
   public static final int abc_popup_background_mtrl_mult = 0x7f080044;
   public static final int abc_ratingbar_indicator_material = 0x7f080045;
   public static final int abc_ratingbar_material = 0x7f080046;
   public static final int abc_ratingbar_small_material = 0x7f080047;
   public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;
   public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;
   public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;
   public static final int abc_seekbar_thumb_material = 0x7f08004d;
   public static final int abc_seekbar_tick_mark_material = 0x7f08004e;
   public static final int abc_seekbar_track_material = 0x7f08004f;
   public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;
   public static final int abc_spinner_textfield_background_material = 0x7f080051;
   public static final int abc_switch_thumb_material = 0x7f080052;
   public static final int abc_switch_track_mtrl_alpha = 0x7f080053;
   public static final int abc_tab_indicator_material = 0x7f080054;
   public static final int abc_tab_indicator_mtrl_alpha = 0x7f080055;
   public static final int abc_text_cursor_material = 0x7f080056;
   public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080057;
   public static final int abc_text_select_handle_left_mtrl_light = 0x7f080058;
   public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080059;
   public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005a;
   public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005b;
   public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005c;
   public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;
   public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;
   public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;
   public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;
   public static final int abc_textfield_search_material = 0x7f080061;
   /**
    * abc_vector_test, at 0x7f080062, closes the abc_ run. The next constant jumps to 0x007b, so
    * from here on a constant's position in the class and its low half no longer line up.
    */
   public static final int abc_vector_test = 0x7f080062;
   /**
    * The btn_ run covers 0x007b to 0x0082, eight lines in a row. Each plain state precedes its
    * transition (checked_mtrl before checked_to_unchecked) because 'm' sorts before 't'.
    */
   public static final int btn_checkbox_checked_mtrl = 0x7f08007b;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007c;
   public static final int btn_checkbox_unchecked_mtrl = 0x7f08007d;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007e;
   public static final int btn_radio_off_mtrl = 0x7f08007f;
   public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080080;
   public static final int btn_radio_on_mtrl = 0x7f080081;
   public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080082;
   /**
    * From here the low halves pass 0x00ff, so they need more than one byte, running 0x010c through
    * 0x0117 over twelve lines. Code that kept only the lowest byte would confuse 0x7f08010d with
    * the 0x7f08000d of the first abc_ line.
    */
   public static final int notification_action_background = 0x7f08010c;
   public static final int notification_bg = 0x7f08010d;
   public static final int notification_bg_low = 0x7f08010e;
   public static final int notification_bg_low_normal = 0x7f08010f;
   public static final int notification_bg_low_pressed = 0x7f080110;
   public static final int notification_bg_normal = 0x7f080111;
   public static final int notification_bg_normal_pressed = 0x7f080112;
   public static final int notification_icon_background = 0x7f080113;
   public static final int notification_template_icon_bg = 0x7f080114;
   public static final int notification_template_icon_low_bg = 0x7f080115;
   public static final int notification_tile_bg = 0x7f080116;
   /**
    * notify_ sorts after every notification_ name because 'y' follows 'i' at the sixth letter.
    * That is why it holds the run's highest value, 0x7f080117.
    */
   public static final int notify_panel_notification_icon_bg = 0x7f080117;
   /**
    * The two tooltip_ frames, at 0x0188 and 0x0189, are the largest values in the class. dark
    * precedes light in name order and so holds the lower one.
    */
   public static final int tooltip_frame_dark = 0x7f080188;
   public static final int tooltip_frame_light = 0x7f080189;
}
