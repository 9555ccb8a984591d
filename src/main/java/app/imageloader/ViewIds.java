/*
 * Holds 586 int constants with literal values that together take every number from 0x7f090000 to
 * 0x7f090249 exactly once, so each name maps to one distinct number and back. They fall into two
 * runs. The first, ending at zoom, climbs in value as its names go in character-code order, and it
 * skips some numbers. The second, starting at app_exp_fave, also climbs and fills exactly those
 * skipped numbers. As static final fields with literal initializers they are constant expressions,
 * so callers get the numbers inlined at compile time and may use them as switch case labels;
 * nothing here holds state or needs a call order.
 */
package app.imageloader;

/**
 * Declared final so no subclass can be made; every member is static, so code reads them as
 * ViewIds.name without an instance.
 */
public final class ViewIds {
    /**
     * The lowest value: 0x7f090000 is 2131296256 in decimal. Every value here stays below
     * 0x80000000, so each one is a positive Java int.
     */
    public static final int ALT = 0x7f090000;

    /**
     * Comes after ALT because uppercase L has a lower character code than lowercase d, which is
     * why it gets the next value, 0x01.
     */
    public static final int AdLayout = 0x7f090001;

    public static final int CTA_view = 0x7f090002;

    public static final int CTRL = 0x7f090003;

    public static final int FUNCTION = 0x7f090004;

    public static final int META = 0x7f090005;

    public static final int SHIFT = 0x7f090006;

    public static final int SYM = 0x7f090007;

    public static final int accessibility_action_clickable_span = 0x7f090008;

    public static final int accessibility_custom_action_0 = 0x7f090009;

    public static final int accessibility_custom_action_1 = 0x7f09000a;

    /**
     * Names sort as text, not as numbers, so suffix 10 follows suffix 1 and gets 0x0b; the suffix
     * does not give the value offset.
     */
    public static final int accessibility_custom_action_10 = 0x7f09000b;

    public static final int accessibility_custom_action_11 = 0x7f09000c;

    public static final int accessibility_custom_action_12 = 0x7f09000d;

    public static final int accessibility_custom_action_13 = 0x7f09000e;

    public static final int accessibility_custom_action_14 = 0x7f09000f;

    public static final int accessibility_custom_action_15 = 0x7f090010;

    public static final int accessibility_custom_action_16 = 0x7f090011;

    public static final int accessibility_custom_action_17 = 0x7f090012;

    public static final int accessibility_custom_action_18 = 0x7f090013;

    public static final int accessibility_custom_action_19 = 0x7f090014;

    /**
     * Suffix 2 lands at 0x7f090015, after suffixes 10 to 19, not at 0x7f09000a as counting by
     * suffix would suggest.
     */
    public static final int accessibility_custom_action_2 = 0x7f090015;

    public static final int accessibility_custom_action_20 = 0x7f090016;

    public static final int accessibility_custom_action_21 = 0x7f090017;

    public static final int accessibility_custom_action_22 = 0x7f090018;

    public static final int accessibility_custom_action_23 = 0x7f090019;

    public static final int accessibility_custom_action_24 = 0x7f09001a;

    public static final int accessibility_custom_action_25 = 0x7f09001b;

    public static final int accessibility_custom_action_26 = 0x7f09001c;

    public static final int accessibility_custom_action_27 = 0x7f09001d;

    public static final int accessibility_custom_action_28 = 0x7f09001e;

    public static final int accessibility_custom_action_29 = 0x7f09001f;

    public static final int accessibility_custom_action_3 = 0x7f090020;

    public static final int accessibility_custom_action_30 = 0x7f090021;

    public static final int accessibility_custom_action_31 = 0x7f090022;

    public static final int accessibility_custom_action_4 = 0x7f090023;

    public static final int accessibility_custom_action_5 = 0x7f090024;

    public static final int accessibility_custom_action_6 = 0x7f090025;

    public static final int accessibility_custom_action_7 = 0x7f090026;

    public static final int accessibility_custom_action_8 = 0x7f090027;

    public static final int accessibility_custom_action_9 = 0x7f090028;

    /**
     * Follows suffix 9 at 0x28, closing the block of thirty-two custom action constants that spans
     * 0x09 to 0x28.
     */
    public static final int action0 = 0x7f090029;

    public static final int action_bar = 0x7f09002a;

    public static final int action_bar_activity_content = 0x7f09002b;

    public static final int action_bar_container = 0x7f09002c;

    public static final int action_bar_root = 0x7f09002d;

    public static final int action_bar_spinner = 0x7f09002e;

    public static final int action_bar_subtitle = 0x7f09002f;

    public static final int action_bar_title = 0x7f090030;

    public static final int action_container = 0x7f090031;

    public static final int action_context_bar = 0x7f090032;

    public static final int action_divider = 0x7f090033;

    public static final int action_fave = 0x7f090034;

    public static final int action_faves = 0x7f090035;

    public static final int action_image = 0x7f090036;

    public static final int action_menu_divider = 0x7f090037;

    public static final int action_menu_presenter = 0x7f090038;

    public static final int action_mode_bar = 0x7f090039;

    public static final int action_mode_bar_stub = 0x7f09003a;

    public static final int action_mode_close_button = 0x7f09003b;

    public static final int action_mode_detail = 0x7f09003c;

    public static final int action_mode_list = 0x7f09003d;

    public static final int action_mode_location = 0x7f09003e;

    public static final int action_photo = 0x7f09003f;

    public static final int action_search = 0x7f090040;

    public static final int action_settings = 0x7f090041;

    public static final int action_text = 0x7f090042;

    public static final int action_unfave = 0x7f090043;

    public static final int actions = 0x7f090044;

    public static final int activity_chooser_view_content = 0x7f090045;

    public static final int add = 0x7f090046;

    public static final int adjust_height = 0x7f090047;

    public static final int adjust_width = 0x7f090048;

    public static final int air_quality = 0x7f090049;

    public static final int alertTitle = 0x7f09004a;

    public static final int all = 0x7f09004b;

    public static final int always = 0x7f09004c;

    public static final int appNameView = 0x7f09004d;

    public static final int app_baseline = 0x7f09004e;

    /**
     * The value jumps from 0x7f09004e to 0x7f090054. The five numbers in between, 0x4f to 0x53 in
     * the low bits, belong to app_exp_fave through app_name in the second run.
     */
    public static final int async = 0x7f090054;

    public static final int auto = 0x7f090055;

    /**
     * Skips 0x7f090056, which bannerContainer takes in the second run, so auto at 0x55 and
     * beginning at 0x57 are not adjacent.
     */
    public static final int beginning = 0x7f090057;

    public static final int bg_bottom_curve = 0x7f090058;

    public static final int bg_bottom_skyline = 0x7f090059;

    public static final int bg_curve = 0x7f09005a;

    /**
     * The number 0x7f09005b, between bg_curve and bg_padder, is held by bg_curve_container in the
     * second run.
     */
    public static final int bg_padder = 0x7f09005c;

    public static final int bg_padder_toolbar = 0x7f09005d;

    /**
     * bg_skyline holds 0x5e further down, so blocking lands on 0x5f rather than directly after
     * bg_padder_toolbar.
     */
    public static final int blocking = 0x7f09005f;

    public static final int bottom = 0x7f090060;

    public static final int browser_actions_header_text = 0x7f090061;

    public static final int browser_actions_menu_item_icon = 0x7f090062;

    public static final int browser_actions_menu_item_text = 0x7f090063;

    public static final int browser_actions_menu_items = 0x7f090064;

    public static final int browser_actions_menu_view = 0x7f090065;

    /**
     * The seven values 0x66 to 0x6c skipped before this one are the btn_ constants, btn_all_apps
     * through btn_share, in the second run.
     */
    public static final int bulletin = 0x7f09006d;

    /**
     * The numbers 0x6e to 0x71 go to the four bulletin_ constants in the second run, which is why
     * buttonAccept starts at 0x72.
     */
    public static final int buttonAccept = 0x7f090072;

    public static final int buttonDetails = 0x7f090073;

    public static final int buttonPanel = 0x7f090074;

    public static final int buttonVendorList = 0x7f090075;

    public static final int cancel_action = 0x7f090076;

    /**
     * caption, captionNuit and captionSoiree take 0x77 to 0x79, the gap between cancel_action and
     * center.
     */
    public static final int center = 0x7f09007a;

    public static final int center_horizontal = 0x7f09007b;

    public static final int center_vertical = 0x7f09007c;

    public static final int checkbox = 0x7f09007d;

    public static final int checked = 0x7f09007e;

    public static final int chronometer = 0x7f09007f;

    public static final int city = 0x7f090080;

    public static final int clip_horizontal = 0x7f090081;

    public static final int clip_vertical = 0x7f090082;

    public static final int closeButton = 0x7f090083;

    public static final int cmp_list_view = 0x7f090084;

    public static final int collapseActionView = 0x7f090085;

    /**
     * The seven values 0x86 to 0x8c, from commentaire to contacter_gs, sit in the gap before
     * container.
     */
    public static final int container = 0x7f09008d;

    public static final int containerAfternoon = 0x7f09008e;

    /**
     * From here the single gaps alternate with the second run. containerEvening takes 0x8f,
     * containerNight 0x91 and container_pollute 0x93, so the two runs interleave one value at a
     * time up to content.
     */
    public static final int containerMorning = 0x7f090090;

    public static final int container_infos = 0x7f090092;

    public static final int content = 0x7f090094;

    public static final int contentPanel = 0x7f090095;

    public static final int coordinator = 0x7f090096;

    /**
     * The ten values 0x97 to 0xa0, create_account_button through current_temp_value_dev, fill the
     * gap after coordinator.
     */
    public static final int custom = 0x7f0900a1;

    public static final int customPanel = 0x7f0900a2;

    public static final int dark = 0x7f0900a3;

    /**
     * dash_ad_view, dashboard_container and data_container hold 0xa4 to 0xa6, the gap between dark
     * and date.
     */
    public static final int date = 0x7f0900a7;

    /**
     * dateItem and dateItem1 take 0xa8 and 0xa9, so dateItem2 follows them at 0xaa even though the
     * three are split across the two runs.
     */
    public static final int dateItem2 = 0x7f0900aa;

    /**
     * Seven values, 0xab to 0xb1, from dateMAJ to date_month, lie between dateItem2 and
     * debugDialogMessage.
     */
    public static final int debugDialogMessage = 0x7f0900b2;

    public static final int decor_content_parent = 0x7f0900b3;

    public static final int default_activity_button = 0x7f0900b4;

    /**
     * description sits at 0xb5 between default_activity_button and this constant, and
     * description_view follows at 0xb7; the three names hold three different numbers.
     */
    public static final int descriptionView = 0x7f0900b6;

    public static final int description_view = 0x7f0900b7;

    public static final int design_bottom_sheet = 0x7f0900b8;

    public static final int design_menu_item_action_area = 0x7f0900b9;

    public static final int design_menu_item_action_area_stub = 0x7f0900ba;

    public static final int design_menu_item_text = 0x7f0900bb;

    public static final int design_navigation_view = 0x7f0900bc;

    /**
     * detail_site takes 0xbd, the one value skipped before detailsButton.
     */
    public static final int detailsButton = 0x7f0900be;

    /**
     * developpement fills 0xbf between detailsButton and dialog_button.
     */
    public static final int dialog_button = 0x7f0900c0;

    public static final int disableHome = 0x7f0900c1;

    public static final int doNotShowAgainCheckbox = 0x7f0900c2;

    /**
     * drawer_layout, ecart_arrow and ecart_container use 0xc3 to 0xc5, the values left open after
     * doNotShowAgainCheckbox.
     */
    public static final int edit_query = 0x7f0900c6;

    /**
     * email at 0xc7 and email_container at 0xc8 come from the second run. email_sign_in_button at
     * 0xca then sits between this constant and end.
     */
    public static final int email_login_form = 0x7f0900c9;

    public static final int end = 0x7f0900cb;

    public static final int end_padder = 0x7f0900cc;

    public static final int enterAlways = 0x7f0900cd;

    public static final int enterAlwaysCollapsed = 0x7f0900ce;

    /**
     * The eleven values 0xcf to 0xd9, ephem and the ten et_ constants, lie between
     * enterAlwaysCollapsed and exitUntilCollapsed.
     */
    public static final int exitUntilCollapsed = 0x7f0900da;

    public static final int exo_artwork = 0x7f0900db;

    public static final int exo_buffering = 0x7f0900dc;

    public static final int exo_content_frame = 0x7f0900dd;

    public static final int exo_controller = 0x7f0900de;

    public static final int exo_controller_placeholder = 0x7f0900df;

    public static final int exo_duration = 0x7f0900e0;

    public static final int exo_error_message = 0x7f0900e1;

    public static final int exo_ffwd = 0x7f0900e2;

    public static final int exo_next = 0x7f0900e3;

    public static final int exo_overlay = 0x7f0900e4;

    public static final int exo_pause = 0x7f0900e5;

    public static final int exo_play = 0x7f0900e6;

    public static final int exo_position = 0x7f0900e7;

    public static final int exo_prev = 0x7f0900e8;

    public static final int exo_progress = 0x7f0900e9;

    public static final int exo_repeat_toggle = 0x7f0900ea;

    public static final int exo_rew = 0x7f0900eb;

    public static final int exo_shuffle = 0x7f0900ec;

    public static final int exo_shutter = 0x7f0900ed;

    public static final int exo_subtitles = 0x7f0900ee;

    public static final int exo_track_selection_view = 0x7f0900ef;

    public static final int expand_activities_button = 0x7f0900f0;

    public static final int expanded_menu = 0x7f0900f1;

    public static final int explanationText = 0x7f0900f2;

    /**
     * fab takes 0xf3, the one value between explanationText and fadeiv_progressBar.
     */
    public static final int fadeiv_progressBar = 0x7f0900f4;

    public static final int fadeiv_progressBarBasic = 0x7f0900f5;

    /**
     * Seven values, 0xf6 to 0xfc, go to the six fave_ constants and faves_count in the second run.
     */
    public static final int faves_edit_modes = 0x7f0900fd;

    /**
     * faves_experts_count and faves_view take 0xfe and 0xff, so features, at 0x7f090100, is the
     * first constant whose low 16 bits need more than one byte.
     */
    public static final int features = 0x7f090100;

    /**
     * fete holds 0x101, between features and fill.
     */
    public static final int fill = 0x7f090102;

    public static final int fill_horizontal = 0x7f090103;

    public static final int fill_vertical = 0x7f090104;

    public static final int filled = 0x7f090105;

    public static final int fit = 0x7f090106;

    public static final int fixed = 0x7f090107;

    public static final int fixed_height = 0x7f090108;

    public static final int fixed_width = 0x7f090109;

    public static final int forever = 0x7f09010a;

    public static final int frag_container = 0x7f09010b;

    public static final int fragment_container_view_tag = 0x7f09010c;

    public static final int ghost_view = 0x7f09010d;

    public static final int glide_custom_view_target_tag = 0x7f09010e;

    /**
     * graphisme and grid_view take 0x10f and 0x110, ahead of group_divider.
     */
    public static final int group_divider = 0x7f090111;

    public static final int home = 0x7f090112;

    public static final int homeAsUp = 0x7f090113;

    /**
     * horaires_recycler takes 0x114, the gap after homeAsUp.
     */
    public static final int ic_launch = 0x7f090115;

    public static final int icon = 0x7f090116;

    public static final int icon_frame = 0x7f090117;

    public static final int icon_group = 0x7f090118;

    public static final int icon_only = 0x7f090119;

    public static final int icon_view = 0x7f09011a;

    public static final int ifRoom = 0x7f09011b;

    /**
     * image, in the second run, takes 0x11c just before imageView.
     */
    public static final int imageView = 0x7f09011d;

    public static final int indicator = 0x7f09011e;

    public static final int info = 0x7f09011f;

    public static final int italic = 0x7f090120;

    public static final int item_touch_helper_previous_elevation = 0x7f090121;

    /**
     * iv_image and iv_picto fill 0x122 and 0x123 before labeled.
     */
    public static final int labeled = 0x7f090124;

    public static final int largeLabel = 0x7f090125;

    public static final int lay_ensuite = 0x7f090126;

    /**
     * lay_horaire takes 0x127, between lay_ensuite and lay_jour.
     */
    public static final int lay_jour = 0x7f090128;

    public static final int left = 0x7f090129;

    public static final int legend_container = 0x7f09012a;

    public static final int light = 0x7f09012b;

    public static final int line1 = 0x7f09012c;

    public static final int line3 = 0x7f09012d;

    public static final int listMode = 0x7f09012e;

    public static final int listView = 0x7f09012f;

    /**
     * list_ad_view holds 0x130, ahead of list_item.
     */
    public static final int list_item = 0x7f090131;

    /**
     * locationInfo takes 0x132. login_form, login_progress and main_ad_view then hold 0x134 to
     * 0x136 before main_group.
     */
    public static final int login = 0x7f090133;

    public static final int main_group = 0x7f090137;

    public static final int main_image_view = 0x7f090138;

    public static final int main_layout = 0x7f090139;

    /**
     * Six values, 0x13a to 0x13f, go to mapImage, mapImageBasic and the four maps_pager constants.
     */
    public static final int masked = 0x7f090140;

    public static final int master_background_layout = 0x7f090141;

    public static final int master_layout = 0x7f090142;

    public static final int media_actions = 0x7f090143;

    public static final int media_view = 0x7f090144;

    /**
     * menu_item_txtName fills 0x145, between media_view and message.
     */
    public static final int message = 0x7f090146;

    public static final int middle = 0x7f090147;

    public static final int mini = 0x7f090148;

    public static final int mtrl_child_content_container = 0x7f090149;

    public static final int mtrl_internal_children_alpha_tag = 0x7f09014a;

    public static final int multiply = 0x7f09014b;

    public static final int name = 0x7f09014c;

    public static final int nameView = 0x7f09014d;

    public static final int native_body = 0x7f09014e;

    public static final int native_image = 0x7f09014f;

    public static final int native_subtitle = 0x7f090150;

    public static final int native_title = 0x7f090151;

    public static final int nav_about = 0x7f090152;

    public static final int nav_actu = 0x7f090153;

    /**
     * nav_ad_view takes 0x154, between nav_actu and nav_almanach.
     */
    public static final int nav_almanach = 0x7f090155;

    public static final int nav_anims = 0x7f090156;

    public static final int nav_bulletin = 0x7f090157;

    public static final int nav_chronicles = 0x7f090158;

    public static final int nav_expert = 0x7f090159;

    public static final int nav_faves = 0x7f09015a;

    public static final int nav_graphes = 0x7f09015b;

    public static final int nav_list = 0x7f09015c;

    public static final int nav_maps = 0x7f09015d;

    public static final int nav_obs = 0x7f09015e;

    public static final int nav_pics = 0x7f09015f;

    public static final int nav_pistes = 0x7f090160;

    public static final int nav_prevs = 0x7f090161;

    public static final int nav_settings = 0x7f090162;

    public static final int nav_telesiege = 0x7f090163;

    /**
     * nav_view takes 0x164, between nav_telesiege and nav_webcams.
     */
    public static final int nav_webcams = 0x7f090165;

    public static final int navigation_header_container = 0x7f090166;

    public static final int never = 0x7f090167;

    public static final int none = 0x7f090168;

    public static final int normal = 0x7f090169;

    public static final int notification_background = 0x7f09016a;

    public static final int notification_main_column = 0x7f09016b;

    public static final int notification_main_column_container = 0x7f09016c;

    /**
     * observationInfo holds 0x16d, ahead of off.
     */
    public static final int off = 0x7f09016e;

    public static final int on = 0x7f09016f;

    public static final int one = 0x7f090170;

    public static final int outline = 0x7f090171;

    public static final int pager_title_strip = 0x7f090172;

    public static final int parallax = 0x7f090173;

    public static final int parentPanel = 0x7f090174;

    public static final int parent_matrix = 0x7f090175;

    public static final int partnersView = 0x7f090176;

    /**
     * Five values, 0x177 to 0x17b, are held by password, password_container, photo, photos_error
     * and photos_loader.
     */
    public static final int photos_pager = 0x7f09017c;

    /**
     * Sixteen values, 0x17d to 0x18c, from picto through picto_expert, lie between photos_pager
     * and picto_maintenant. It is the widest gap in the first run.
     */
    public static final int picto_maintenant = 0x7f09018d;

    public static final int pin = 0x7f09018e;

    /**
     * pluiePicto takes 0x18f. pluieValue, at 0x191, likewise sits between pluieTitle and posPluie.
     */
    public static final int pluieTitle = 0x7f090190;

    public static final int posPluie = 0x7f090192;

    public static final int posText = 0x7f090193;

    /**
     * post_progress, pressionInfo, tordetec_container and tordetec_pager hold 0x194 to 0x197,
     * before privacyPolicyButton.
     */
    public static final int privacyPolicyButton = 0x7f090198;

    public static final int progressBar = 0x7f090199;

    public static final int progress_circular = 0x7f09019a;

    public static final int progress_horizontal = 0x7f09019b;

    public static final int ptr_layout = 0x7f09019c;

    public static final int purposeSwitch = 0x7f09019d;

    public static final int purposes = 0x7f09019e;

    public static final int radio = 0x7f09019f;

    /**
     * Fourteen values, 0x1a0 to 0x1ad, from rafales to recycler_slideshow, fall between radio and
     * recycler_view.
     */
    public static final int recycler_view = 0x7f0901ae;

    /**
     * remarques takes 0x1af, just before right.
     */
    public static final int right = 0x7f0901b0;

    public static final int right_icon = 0x7f0901b1;

    public static final int right_side = 0x7f0901b2;

    public static final int rt_error = 0x7f0901b3;

    public static final int rt_progressBar = 0x7f0901b4;

    /**
     * rt_webview holds 0x1b5, between rt_progressBar and sas_adview_webview.
     */
    public static final int sas_adview_webview = 0x7f0901b6;

    public static final int sas_close_button = 0x7f0901b7;

    public static final int sas_native_video_background_image_view = 0x7f0901b8;

    public static final int sas_native_video_call_to_action_button = 0x7f0901b9;

    public static final int sas_native_video_close_button = 0x7f0901ba;

    public static final int sas_native_video_fullscreen_button_container = 0x7f0901bb;

    public static final int sas_native_video_info_button = 0x7f0901bc;

    public static final int sas_native_video_mute_button = 0x7f0901bd;

    public static final int sas_native_video_play_pause_button = 0x7f0901be;

    public static final int sas_native_video_replay_button = 0x7f0901bf;

    public static final int sas_native_video_view = 0x7f0901c0;

    public static final int sas_parallax_container = 0x7f0901c1;

    public static final int sas_rewarded_video_endcard_webview = 0x7f0901c2;

    public static final int saveConsentSettingsButton = 0x7f0901c3;

    public static final int save_image_matrix = 0x7f0901c4;

    public static final int save_non_transition_alpha = 0x7f0901c5;

    public static final int save_scale_type = 0x7f0901c6;

    public static final int screen = 0x7f0901c7;

    public static final int scroll = 0x7f0901c8;

    public static final int scrollIndicatorDown = 0x7f0901c9;

    public static final int scrollIndicatorUp = 0x7f0901ca;

    public static final int scrollView = 0x7f0901cb;

    public static final int scrollable = 0x7f0901cc;

    /**
     * searchRes takes 0x1cd, ahead of search_badge, because uppercase R sorts before the
     * underscore.
     */
    public static final int search_badge = 0x7f0901ce;

    public static final int search_bar = 0x7f0901cf;

    public static final int search_button = 0x7f0901d0;

    public static final int search_close_btn = 0x7f0901d1;

    public static final int search_edit_frame = 0x7f0901d2;

    public static final int search_go_btn = 0x7f0901d3;

    /**
     * search_loader takes 0x1d4, and search_recycler, at 0x1d7, fills the next gap before
     * search_src_text.
     */
    public static final int search_mag_icon = 0x7f0901d5;

    public static final int search_plate = 0x7f0901d6;

    public static final int search_src_text = 0x7f0901d8;

    public static final int search_voice_btn = 0x7f0901d9;

    public static final int seekbar = 0x7f0901da;

    public static final int seekbar_value = 0x7f0901db;

    public static final int select_dialog_listview = 0x7f0901dc;

    public static final int selected = 0x7f0901dd;

    public static final int shortcut = 0x7f0901de;

    public static final int showCustom = 0x7f0901df;

    public static final int showHome = 0x7f0901e0;

    public static final int showTitle = 0x7f0901e1;

    /**
     * site holds 0x1e2, between showTitle and sky.
     */
    public static final int sky = 0x7f0901e3;

    public static final int smallLabel = 0x7f0901e4;

    public static final int snackbar_action = 0x7f0901e5;

    public static final int snackbar_text = 0x7f0901e6;

    public static final int snap = 0x7f0901e7;

    public static final int snapMargins = 0x7f0901e8;

    public static final int spacer = 0x7f0901e9;

    /**
     * spin_temp, spin_wind_dir and spin_wind_speed take 0x1ea to 0x1ec. splash_view at 0x1ee and
     * sponsor at 0x1f0 fill the single gaps that follow.
     */
    public static final int spinner = 0x7f0901ed;

    public static final int split_action_bar = 0x7f0901ef;

    public static final int sponsored_image = 0x7f0901f1;

    public static final int src_atop = 0x7f0901f2;

    public static final int src_in = 0x7f0901f3;

    public static final int src_over = 0x7f0901f4;

    public static final int standard = 0x7f0901f5;

    public static final int start = 0x7f0901f6;

    public static final int status_bar_latest_event_content = 0x7f0901f7;

    public static final int stretch = 0x7f0901f8;

    public static final int submenu_chamrousse = 0x7f0901f9;

    public static final int submenuarrow = 0x7f0901fa;

    public static final int submit_area = 0x7f0901fb;

    public static final int suivi_wv = 0x7f0901fc;

    public static final int surface_view = 0x7f0901fd;

    public static final int switchWidget = 0x7f0901fe;

    public static final int tabMode = 0x7f0901ff;

    public static final int tab_maps_europe = 0x7f090200;

    public static final int tab_maps_france = 0x7f090201;

    public static final int tab_maps_temp = 0x7f090202;

    /**
     * tabs_maps takes 0x203, after the three tab_maps_ constants.
     */
    public static final int tag_accessibility_actions = 0x7f090204;

    public static final int tag_accessibility_clickable_spans = 0x7f090205;

    public static final int tag_accessibility_heading = 0x7f090206;

    public static final int tag_accessibility_pane_title = 0x7f090207;

    public static final int tag_screen_reader_focusable = 0x7f090208;

    public static final int tag_transition_group = 0x7f090209;

    public static final int tag_unhandled_key_event_manager = 0x7f09020a;

    public static final int tag_unhandled_key_listeners = 0x7f09020b;

    /**
     * Eight values, 0x20c to 0x213, go to temp and the seven other temp-prefixed constants in the
     * second run.
     */
    public static final int temp_container = 0x7f090214;

    public static final int temp_maintenant = 0x7f090215;

    public static final int text = 0x7f090216;

    public static final int text2 = 0x7f090217;

    public static final int textSpacerNoButtons = 0x7f090218;

    public static final int textSpacerNoTitle = 0x7f090219;

    public static final int textStart = 0x7f09021a;

    public static final int textView = 0x7f09021b;

    public static final int text_input_password_toggle = 0x7f09021c;

    public static final int textinput_counter = 0x7f09021d;

    public static final int textinput_error = 0x7f09021e;

    public static final int textinput_helper_text = 0x7f09021f;

    public static final int textsScrollView = 0x7f090220;

    public static final int texture_view = 0x7f090221;

    /**
     * time and title take 0x222 and 0x223, before titleDividerNoCustom.
     */
    public static final int titleDividerNoCustom = 0x7f090224;

    public static final int titleView = 0x7f090225;

    public static final int title_template = 0x7f090226;

    public static final int title_view = 0x7f090227;

    /**
     * toolbar holds 0x228, between title_view and top.
     */
    public static final int top = 0x7f090229;

    public static final int topPanel = 0x7f09022a;

    public static final int touch_outside = 0x7f09022b;

    public static final int transition_current_scene = 0x7f09022c;

    public static final int transition_layout_save = 0x7f09022d;

    public static final int transition_position = 0x7f09022e;

    public static final int transition_scene_layoutid_cache = 0x7f09022f;

    public static final int transition_transform = 0x7f090230;

    /**
     * tv_expert and tv_label use 0x231 and 0x232, ahead of unchecked.
     */
    public static final int unchecked = 0x7f090233;

    public static final int uniform = 0x7f090234;

    public static final int unlabeled = 0x7f090235;

    public static final int up = 0x7f090236;

    public static final int useLogo = 0x7f090237;

    public static final int userInfo = 0x7f090238;

    /**
     * valuePluie and valueVent take 0x239 and 0x23a. ventInfo, ventPicto and ventValue then hold
     * 0x23c to 0x23e, before view_offset_helper.
     */
    public static final int vendors_view = 0x7f09023b;

    public static final int view_offset_helper = 0x7f09023f;

    public static final int visible = 0x7f090240;

    public static final int visible_removing_fragment_view_tag = 0x7f090241;

    /**
     * webmaster takes 0x242, between visible_removing_fragment_view_tag and webview.
     */
    public static final int webview = 0x7f090243;

    public static final int wide = 0x7f090244;

    public static final int widget = 0x7f090245;

    public static final int withText = 0x7f090246;

    public static final int wrap_content = 0x7f090247;

    /**
     * The highest value of all, 0x7f090249, which is 2131296841 in decimal. The only number
     * skipped just before it, 0x248, is wv_realtime at the end of the second run.
     */
    public static final int zoom = 0x7f090249;

    /**
     * Starts the second run, whose values climb and land only on numbers the first run skipped.
     * This one, at 0x4f, is the first of five filling the gap between app_baseline and async. A
     * new constant needs a number outside 0x7f090000 to 0x7f090249, since every number in that
     * range is already taken.
     */
    public static final int app_exp_fave = 0x7f09004f;

    public static final int app_exp_icon = 0x7f090050;

    public static final int app_exp_install = 0x7f090051;

    public static final int app_exp_name = 0x7f090052;

    public static final int app_name = 0x7f090053;

    public static final int bannerContainer = 0x7f090056;

    public static final int bg_curve_container = 0x7f09005b;

    public static final int bg_skyline = 0x7f09005e;

    /**
     * The seven btn_ constants run without a break from 0x66 to 0x6c, matching the whole gap
     * between browser_actions_menu_view and bulletin.
     */
    public static final int btn_all_apps = 0x7f090066;

    public static final int btn_app = 0x7f090067;

    public static final int btn_contact = 0x7f090068;

    public static final int btn_facebook = 0x7f090069;

    public static final int btn_geoloc = 0x7f09006a;

    public static final int btn_publish = 0x7f09006b;

    public static final int btn_share = 0x7f09006c;

    public static final int bulletin_ad_view = 0x7f09006e;

    public static final int bulletin_error = 0x7f09006f;

    public static final int bulletin_loader = 0x7f090070;

    public static final int bulletin_webview = 0x7f090071;

    public static final int caption = 0x7f090077;

    public static final int captionNuit = 0x7f090078;

    public static final int captionSoiree = 0x7f090079;

    public static final int commentaire = 0x7f090086;

    public static final int commentary = 0x7f090087;

    public static final int commentaryTendances = 0x7f090088;

    public static final int confirm = 0x7f090089;

    public static final int confirm_label = 0x7f09008a;

    public static final int confirm_layout = 0x7f09008b;

    public static final int contacter_gs = 0x7f09008c;

    public static final int containerEvening = 0x7f09008f;

    public static final int containerNight = 0x7f090091;

    public static final int container_pollute = 0x7f090093;

    /**
     * Begins ten consecutive values, 0x97 to 0xa0, which end at current_temp_value_dev just before
     * custom.
     */
    public static final int create_account_button = 0x7f090097;

    public static final int current_pollute_info = 0x7f090098;

    public static final int current_pollute_label = 0x7f090099;

    public static final int current_pollute_layout = 0x7f09009a;

    public static final int current_pollute_value = 0x7f09009b;

    public static final int current_pollute_value_container = 0x7f09009c;

    public static final int current_temp_label = 0x7f09009d;

    public static final int current_temp_layout = 0x7f09009e;

    public static final int current_temp_value = 0x7f09009f;

    public static final int current_temp_value_dev = 0x7f0900a0;

    public static final int dash_ad_view = 0x7f0900a4;

    public static final int dashboard_container = 0x7f0900a5;

    public static final int data_container = 0x7f0900a6;

    public static final int dateItem = 0x7f0900a8;

    public static final int dateItem1 = 0x7f0900a9;

    public static final int dateMAJ = 0x7f0900ab;

    public static final int dateMAJTendances = 0x7f0900ac;

    public static final int dateNumberItem = 0x7f0900ad;

    public static final int dateNumberItem1 = 0x7f0900ae;

    public static final int date_day = 0x7f0900af;

    public static final int date_day_number = 0x7f0900b0;

    public static final int date_month = 0x7f0900b1;

    public static final int description = 0x7f0900b5;

    public static final int detail_site = 0x7f0900bd;

    public static final int developpement = 0x7f0900bf;

    public static final int drawer_layout = 0x7f0900c3;

    public static final int ecart_arrow = 0x7f0900c4;

    public static final int ecart_container = 0x7f0900c5;

    public static final int email = 0x7f0900c7;

    public static final int email_container = 0x7f0900c8;

    public static final int email_sign_in_button = 0x7f0900ca;

    public static final int ephem = 0x7f0900cf;

    public static final int et_city = 0x7f0900d0;

    public static final int et_commentary = 0x7f0900d1;

    public static final int et_date = 0x7f0900d2;

    public static final int et_email = 0x7f0900d3;

    public static final int et_location = 0x7f0900d4;

    public static final int et_location_city = 0x7f0900d5;

    public static final int et_location_dpt = 0x7f0900d6;

    public static final int et_pressure = 0x7f0900d7;

    public static final int et_title = 0x7f0900d8;

    public static final int et_username = 0x7f0900d9;

    public static final int fab = 0x7f0900f3;

    public static final int fave_pictoAprem = 0x7f0900f6;

    public static final int fave_pictoMatin = 0x7f0900f7;

    public static final int fave_skyline = 0x7f0900f8;

    public static final int fave_tempAprem = 0x7f0900f9;

    public static final int fave_tempMatin = 0x7f0900fa;

    public static final int fave_title = 0x7f0900fb;

    public static final int faves_count = 0x7f0900fc;

    public static final int faves_experts_count = 0x7f0900fe;

    public static final int faves_view = 0x7f0900ff;

    public static final int fete = 0x7f090101;

    public static final int graphisme = 0x7f09010f;

    public static final int grid_view = 0x7f090110;

    public static final int horaires_recycler = 0x7f090114;

    public static final int image = 0x7f09011c;

    public static final int iv_image = 0x7f090122;

    public static final int iv_picto = 0x7f090123;

    public static final int lay_horaire = 0x7f090127;

    public static final int list_ad_view = 0x7f090130;

    public static final int locationInfo = 0x7f090132;

    public static final int login_form = 0x7f090134;

    public static final int login_progress = 0x7f090135;

    public static final int main_ad_view = 0x7f090136;

    public static final int mapImage = 0x7f09013a;

    public static final int mapImageBasic = 0x7f09013b;

    public static final int maps_pager = 0x7f09013c;

    public static final int maps_pager_container = 0x7f09013d;

    public static final int maps_pager_indicator = 0x7f09013e;

    public static final int maps_pager_indicator_container = 0x7f09013f;

    public static final int menu_item_txtName = 0x7f090145;

    public static final int nav_ad_view = 0x7f090154;

    public static final int nav_view = 0x7f090164;

    public static final int observationInfo = 0x7f09016d;

    public static final int password = 0x7f090177;

    public static final int password_container = 0x7f090178;

    public static final int photo = 0x7f090179;

    public static final int photos_error = 0x7f09017a;

    public static final int photos_loader = 0x7f09017b;

    public static final int picto = 0x7f09017d;

    public static final int pictoAprem = 0x7f09017e;

    public static final int pictoApresMidi = 0x7f09017f;

    public static final int pictoApresMidiH = 0x7f090180;

    public static final int pictoMatin = 0x7f090181;

    public static final int pictoMatin1 = 0x7f090182;

    public static final int pictoMatin2 = 0x7f090183;

    public static final int pictoMatinH = 0x7f090184;

    public static final int pictoNuit = 0x7f090185;

    public static final int pictoNuitH = 0x7f090186;

    public static final int pictoPluie = 0x7f090187;

    public static final int pictoSoiree = 0x7f090188;

    public static final int pictoSoireeH = 0x7f090189;

    public static final int pictoVent = 0x7f09018a;

    public static final int picto_delete = 0x7f09018b;

    public static final int picto_expert = 0x7f09018c;

    public static final int pluiePicto = 0x7f09018f;

    public static final int pluieValue = 0x7f090191;

    public static final int post_progress = 0x7f090194;

    public static final int pressionInfo = 0x7f090195;

    /**
     * This and tordetec_pager keep the value order of this run, 0x196 and 0x197 between
     * pressionInfo and rafales, but not its name order. Here value order and name order part ways.
     */
    public static final int tordetec_container = 0x7f090196;

    public static final int tordetec_pager = 0x7f090197;

    public static final int rafales = 0x7f0901a0;

    public static final int realtime_pager = 0x7f0901a1;

    public static final int realtime_pager_container = 0x7f0901a2;

    public static final int realtime_pager_indicator = 0x7f0901a3;

    public static final int realtime_pager_indicator_container = 0x7f0901a4;

    public static final int recycler = 0x7f0901a5;

    public static final int recyclerView = 0x7f0901a6;

    public static final int recyclerViewContainer = 0x7f0901a7;

    public static final int recyclerViewH = 0x7f0901a8;

    public static final int recyclerView_dashboard = 0x7f0901a9;

    public static final int recycler_experts = 0x7f0901aa;

    public static final int recycler_faves = 0x7f0901ab;

    public static final int recycler_pictos = 0x7f0901ac;

    public static final int recycler_slideshow = 0x7f0901ad;

    public static final int remarques = 0x7f0901af;

    public static final int rt_webview = 0x7f0901b5;

    public static final int searchRes = 0x7f0901cd;

    public static final int search_loader = 0x7f0901d4;

    public static final int search_recycler = 0x7f0901d7;

    public static final int site = 0x7f0901e2;

    public static final int spin_temp = 0x7f0901ea;

    public static final int spin_wind_dir = 0x7f0901eb;

    public static final int spin_wind_speed = 0x7f0901ec;

    public static final int splash_view = 0x7f0901ee;

    public static final int sponsor = 0x7f0901f0;

    public static final int tabs_maps = 0x7f090203;

    public static final int temp = 0x7f09020c;

    public static final int tempAprem = 0x7f09020d;

    public static final int tempApremH = 0x7f09020e;

    public static final int tempEcart = 0x7f09020f;

    public static final int tempMatin = 0x7f090210;

    public static final int tempMatinH = 0x7f090211;

    public static final int tempNuitH = 0x7f090212;

    public static final int tempSoirH = 0x7f090213;

    public static final int time = 0x7f090222;

    public static final int title = 0x7f090223;

    public static final int toolbar = 0x7f090228;

    public static final int tv_expert = 0x7f090231;

    public static final int tv_label = 0x7f090232;

    public static final int valuePluie = 0x7f090239;

    public static final int valueVent = 0x7f09023a;

    public static final int ventInfo = 0x7f09023c;

    public static final int ventPicto = 0x7f09023d;

    public static final int ventValue = 0x7f09023e;

    public static final int webmaster = 0x7f090242;

    /**
     * Last by position but at 0x7f090248, one below zoom, filling the final gap of the first run.
     * The run's climb in value holds up to this line.
     */
    public static final int wv_realtime = 0x7f090248;
}
