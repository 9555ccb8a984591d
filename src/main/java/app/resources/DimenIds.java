/*
 * Holds named int constants and nothing else: there are no methods and no state beyond these
 * values. Every value here has the upper half 0x7f07. The values rise strictly in the same order
 * as the names, which are sorted alphabetically, so no two constants share a value. Each is a
 * static final int with a constant initializer, so the Java compiler copies the number into any
 * class that reads it. A changed value therefore reaches callers only after they are recompiled
 * too.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so the default one
 * exists, but an instance would carry nothing because every member is static.
 */
public final class DimenIds {
   /**
    * The low halves of the abc_ group run without a break from 0x0001 here to 0x004e on the last
    * abc_ line, one step per line, so a constant's position in this group equals its low half. For
    * example, the third abc_ line is 0x7f070003. Printed in decimal, 0x7f070001 reads 2131165185,
    * which helps when matching a logged number to a name.
    */
   public static final int abc_action_bar_content_inset_material = 0x7f070001;
   public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
   public static final int abc_action_bar_default_height_material = 0x7f070003;
   public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
   public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
   public static final int abc_action_bar_elevation_material = 0x7f070006;
   public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
   public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
   public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
   public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
   public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
   public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
   public static final int abc_action_button_min_height_material = 0x7f07000e;
   public static final int abc_action_button_min_width_material = 0x7f07000f;
   public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
   public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
   public static final int abc_alert_dialog_button_dimen = 0x7f070012;
   public static final int abc_button_inset_horizontal_material = 0x7f070013;
   public static final int abc_button_inset_vertical_material = 0x7f070014;
   public static final int abc_button_padding_horizontal_material = 0x7f070015;
   public static final int abc_button_padding_vertical_material = 0x7f070016;
   public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
   public static final int abc_config_prefDialogWidth = 0x7f070018;
   public static final int abc_control_corner_material = 0x7f070019;
   public static final int abc_control_inset_material = 0x7f07001a;
   public static final int abc_control_padding_material = 0x7f07001b;
   public static final int abc_dialog_corner_radius_material = 0x7f07001c;
   public static final int abc_dialog_fixed_height_major = 0x7f07001d;
   public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
   public static final int abc_dialog_fixed_width_major = 0x7f07001f;
   public static final int abc_dialog_fixed_width_minor = 0x7f070020;
   public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
   public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
   public static final int abc_dialog_min_width_major = 0x7f070023;
   public static final int abc_dialog_min_width_minor = 0x7f070024;
   public static final int abc_dialog_padding_material = 0x7f070025;
   public static final int abc_dialog_padding_top_material = 0x7f070026;
   public static final int abc_dialog_title_divider_material = 0x7f070027;
   /**
    * These are constant expressions, so they can serve as case labels in a switch on an int. A
    * duplicated value would make such a switch fail to compile, which is another reason each value
    * must stay unique.
    */
   public static final int abc_disabled_alpha_material_dark = 0x7f070028;
   public static final int abc_disabled_alpha_material_light = 0x7f070029;
   public static final int abc_dropdownitem_icon_width = 0x7f07002a;
   public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
   public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
   public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
   public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
   public static final int abc_edit_text_inset_top_material = 0x7f07002f;
   public static final int abc_floating_window_z = 0x7f070030;
   public static final int abc_list_item_height_large_material = 0x7f070031;
   public static final int abc_list_item_height_material = 0x7f070032;
   public static final int abc_list_item_height_small_material = 0x7f070033;
   public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
   public static final int abc_panel_menu_list_width = 0x7f070035;
   public static final int abc_progress_bar_height_material = 0x7f070036;
   public static final int abc_search_view_preferred_height = 0x7f070037;
   public static final int abc_search_view_preferred_width = 0x7f070038;
   public static final int abc_seekbar_track_background_height_material = 0x7f070039;
   public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
   public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
   public static final int abc_switch_padding = 0x7f07003c;
   /**
    * The text_size names sort by their full spelling, so body_1 and body_2 precede button, and
    * display_1 to display_4 follow caption. menu_header comes before menu_material because 'h'
    * precedes 'm', and the values follow that same order.
    */
   public static final int abc_text_size_body_1_material = 0x7f07003d;
   public static final int abc_text_size_body_2_material = 0x7f07003e;
   public static final int abc_text_size_button_material = 0x7f07003f;
   public static final int abc_text_size_caption_material = 0x7f070040;
   public static final int abc_text_size_display_1_material = 0x7f070041;
   public static final int abc_text_size_display_2_material = 0x7f070042;
   public static final int abc_text_size_display_3_material = 0x7f070043;
   public static final int abc_text_size_display_4_material = 0x7f070044;
   public static final int abc_text_size_headline_material = 0x7f070045;
   public static final int abc_text_size_large_material = 0x7f070046;
   public static final int abc_text_size_medium_material = 0x7f070047;
   public static final int abc_text_size_menu_header_material = 0x7f070048;
   public static final int abc_text_size_menu_material = 0x7f070049;
   public static final int abc_text_size_small_material = 0x7f07004a;
   public static final int abc_text_size_subhead_material = 0x7f07004b;
   public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
   public static final int abc_text_size_title_material = 0x7f07004d;
   public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
   /**
    * The numbering jumps here from 0x004e to 0x0057, so the low halves are not contiguous across
    * the class. They cannot stand in for a count of constants, or be used as array indices without
    * a lookup.
    */
   public static final int compat_button_inset_horizontal_material = 0x7f070057;
   public static final int compat_button_inset_vertical_material = 0x7f070058;
   public static final int compat_button_padding_horizontal_material = 0x7f070059;
   public static final int compat_button_padding_vertical_material = 0x7f07005a;
   public static final int compat_control_corner_material = 0x7f07005b;
   public static final int compat_notification_large_icon_max_height = 0x7f07005c;
   public static final int compat_notification_large_icon_max_width = 0x7f07005d;
   /**
    * disabled_alpha_material_dark here and abc_disabled_alpha_material_dark above share a suffix
    * but hold different values (0x7f07008e versus 0x7f070028), so comparing against one never
    * matches the other.
    */
   public static final int disabled_alpha_material_dark = 0x7f07008e;
   public static final int disabled_alpha_material_light = 0x7f07008f;
   public static final int highlight_alpha_material_colored = 0x7f070098;
   public static final int highlight_alpha_material_dark = 0x7f070099;
   public static final int highlight_alpha_material_light = 0x7f07009a;
   public static final int hint_alpha_material_dark = 0x7f07009b;
   public static final int hint_alpha_material_light = 0x7f07009c;
   public static final int hint_pressed_alpha_material_dark = 0x7f07009d;
   public static final int hint_pressed_alpha_material_light = 0x7f07009e;
   /**
    * Low halves from 0x00e2 through 0x00f0 are consecutive: fifteen constants on fifteen lines. No
    * free number lies between them, so a new notification_ name sorting inside this run could keep
    * the ascending order only if its neighbours were renumbered.
    */
   public static final int notification_action_icon_size = 0x7f0700e2;
   public static final int notification_action_text_size = 0x7f0700e3;
   public static final int notification_big_circle_margin = 0x7f0700e4;
   public static final int notification_content_margin_start = 0x7f0700e5;
   public static final int notification_large_icon_height = 0x7f0700e6;
   public static final int notification_large_icon_width = 0x7f0700e7;
   public static final int notification_main_column_padding_top = 0x7f0700e8;
   public static final int notification_media_narrow_margin = 0x7f0700e9;
   public static final int notification_right_icon_size = 0x7f0700ea;
   public static final int notification_right_side_padding_top = 0x7f0700eb;
   public static final int notification_small_icon_background_padding = 0x7f0700ec;
   public static final int notification_small_icon_size_as_large = 0x7f0700ed;
   public static final int notification_subtext_size = 0x7f0700ee;
   public static final int notification_top_pad = 0x7f0700ef;
   public static final int notification_top_pad_large_text = 0x7f0700f0;
   /**
    * The last run, 0x0111 to 0x0118, gives the class its largest value, 0x7f070118. That still
    * lies below the smallest value in DrawableIds, 0x7f08000d, so every constant here is
    * numerically smaller than every constant there.
    */
   public static final int tooltip_corner_radius = 0x7f070111;
   public static final int tooltip_horizontal_padding = 0x7f070112;
   public static final int tooltip_margin = 0x7f070113;
   public static final int tooltip_precise_anchor_extra_offset = 0x7f070114;
   public static final int tooltip_precise_anchor_threshold = 0x7f070115;
   public static final int tooltip_vertical_padding = 0x7f070116;
   public static final int tooltip_y_offset_non_touch = 0x7f070117;
   /**
    * y_offset_non_touch sorts before y_offset_touch because 'n' precedes 't', which is why the
    * touch name holds the higher value.
    */
   public static final int tooltip_y_offset_touch = 0x7f070118;
}
