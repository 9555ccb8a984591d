/*
 * Holds named int constants, each value distinct. Most are constant expressions that the compiler
 * copies into every class reading them, so changing one needs those classes recompiled. Seven are
 * blank finals assigned in the static block; reads of those go through this class at runtime and
 * trigger its initialization.
 */
package app.ui.res;

public final class StringIds {
    /**
     * Constant expression: its value is inlined into callers at compile time.
     */
    public static final int abc_action_bar_home_description = 2131755020;

    public static final int abc_action_bar_up_description = 2131755021;

    public static final int abc_action_menu_overflow_description = 2131755022;

    public static final int abc_action_mode_done = 2131755023;

    public static final int abc_activity_chooser_view_see_all = 2131755024;

    public static final int abc_activitychooserview_choose_application = 2131755025;

    public static final int abc_capital_off = 2131755026;

    public static final int abc_capital_on = 2131755027;

    public static final int abc_menu_alt_shortcut_label = 2131755028;

    public static final int abc_menu_ctrl_shortcut_label = 2131755029;

    public static final int abc_menu_delete_shortcut_label = 2131755030;

    public static final int abc_menu_enter_shortcut_label = 2131755031;

    public static final int abc_menu_function_shortcut_label = 2131755032;

    public static final int abc_menu_meta_shortcut_label = 2131755033;

    public static final int abc_menu_shift_shortcut_label = 2131755034;

    public static final int abc_menu_space_shortcut_label = 2131755035;

    public static final int abc_menu_sym_shortcut_label = 2131755036;

    public static final int abc_prepend_shortcut_label = 2131755037;

    public static final int abc_search_hint = 2131755038;

    public static final int abc_searchview_description_clear = 2131755039;

    public static final int abc_searchview_description_query = 2131755040;

    public static final int abc_searchview_description_search = 2131755041;

    public static final int abc_searchview_description_submit = 2131755042;

    public static final int abc_searchview_description_voice = 2131755043;

    public static final int abc_shareactionprovider_share_with = 2131755044;

    public static final int abc_shareactionprovider_share_with_application = 2131755045;

    public static final int abc_toolbar_collapse_description = 2131755046;

    /**
     * Blank final assigned in the static block, so it is not a compile-time constant and cannot
     * label a switch case.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131755084;

    public static final int bottom_sheet_behavior = 2131755090;

    /**
     * Same as app_name: its value exists only once the static block has run.
     */
    public static final int cancel;

    public static final int character_counter_content_description = 2131755095;

    public static final int character_counter_pattern = 2131755096;

    public static final int fab_transformation_scrim_behavior = 2131755206;

    public static final int fab_transformation_sheet_behavior = 2131755207;

    public static final int hide_bottom_view_on_scroll_behavior = 2131755234;

    public static final int mtrl_chip_close_icon_content_description = 2131755292;

    /**
     * Assigned in the static block; like the other blank finals here, callers read it at runtime
     * rather than inlining it.
     */
    public static final int ok;

    public static final int password_toggle_content_description = 2131755334;

    public static final int path_password_eye = 2131755335;

    public static final int path_password_eye_mask_strike_through = 2131755336;

    public static final int path_password_eye_mask_visible = 2131755337;

    public static final int path_password_strike_through = 2131755338;

    /**
     * The four rate_ fields form a blank-final group whose values are assigned consecutively in
     * the static block.
     */
    public static final int rate_later;

    public static final int rate_no;

    public static final int rate_text;

    public static final int rate_yes;

    public static final int search_menu_title = 2131755414;

    public static final int status_bar_notification_info_overflow = 2131755435;

    static {
        app_name = 2131755078;
        cancel = 2131755093;
        ok = 2131755306;
        rate_later = 2131755358;
        rate_no = 2131755359;
        rate_text = 2131755360;
        rate_yes = 2131755361;
    }
}
