/*
 * Maps each name to a fixed int, so callers can pass a symbolic handle instead of a bare number.
 * Every field is a static final int set from a literal. That makes each one a constant variable,
 * which javac copies into every class that references it and which can serve as a switch case
 * label. Changing a value therefore has no effect on classes compiled against the old one until
 * they are rebuilt. Values rise from top to bottom in step with the names in character order. The
 * run has gaps, so neither a field count nor a position can be derived from the numeric range.
 */
package com.dalrimex.appmanager.resources;

/**
 * Being final, the class cannot be extended, but with no constructor declared Java still supplies
 * a public no-argument one; since every member is static, an instance would hold nothing, and
 * fields are read through the class name.
 */
public final class ViewIds
{
  /**
   * The smallest value in the table, 2131361798; each later field is larger than the one above it,
   * so sorting these constants by value reproduces the order shown here.
   */
  public static final int accessibility_action_clickable_span = 2131361798;
  /**
   * The 32 accessibility_custom_action fields, suffixes 0 through 31, are ordered as strings, not
   * as numbers: _0 is 2131361799 and _1 is 2131361800, but _10 is 2131361801 and _2 is 2131361811,
   * so the field for index n is not _0 plus n and must be looked up by name in an explicit table.
   */
  public static final int accessibility_custom_action_0 = 2131361799;
  public static final int accessibility_custom_action_1 = 2131361800;
  public static final int accessibility_custom_action_10 = 2131361801;
  public static final int accessibility_custom_action_11 = 2131361802;
  public static final int accessibility_custom_action_12 = 2131361803;
  public static final int accessibility_custom_action_13 = 2131361804;
  public static final int accessibility_custom_action_14 = 2131361805;
  public static final int accessibility_custom_action_15 = 2131361806;
  public static final int accessibility_custom_action_16 = 2131361807;
  public static final int accessibility_custom_action_17 = 2131361808;
  public static final int accessibility_custom_action_18 = 2131361809;
  public static final int accessibility_custom_action_19 = 2131361810;
  /**
   * _2 comes after _19 in string order, and the ten fields _10 to _19 sort between _1 and _2,
   * which is why this value is 11 above _1 (2131361800 + 11 = 2131361811).
   */
  public static final int accessibility_custom_action_2 = 2131361811;
  public static final int accessibility_custom_action_20 = 2131361812;
  public static final int accessibility_custom_action_21 = 2131361813;
  public static final int accessibility_custom_action_22 = 2131361814;
  public static final int accessibility_custom_action_23 = 2131361815;
  public static final int accessibility_custom_action_24 = 2131361816;
  public static final int accessibility_custom_action_25 = 2131361817;
  public static final int accessibility_custom_action_26 = 2131361818;
  public static final int accessibility_custom_action_27 = 2131361819;
  public static final int accessibility_custom_action_28 = 2131361820;
  public static final int accessibility_custom_action_29 = 2131361821;
  /**
   * The same effect repeats: _20 to _29 sort between _2 and _3, so _3 is 2131361822, again 11
   * above _2.
   */
  public static final int accessibility_custom_action_3 = 2131361822;
  public static final int accessibility_custom_action_30 = 2131361823;
  public static final int accessibility_custom_action_31 = 2131361824;
  /**
   * From _4 on, the suffixes are single digits with nothing sorting between them, so _4 to _9 run
   * from 2131361825 to 2131361830 in steps of one.
   */
  public static final int accessibility_custom_action_4 = 2131361825;
  public static final int accessibility_custom_action_5 = 2131361826;
  public static final int accessibility_custom_action_6 = 2131361827;
  public static final int accessibility_custom_action_7 = 2131361828;
  public static final int accessibility_custom_action_8 = 2131361829;
  public static final int accessibility_custom_action_9 = 2131361830;
  /**
   * The run stays contiguous from the accessibility block into the action_ names: _9 is 2131361830
   * and action_bar is the next integer, 2131361831; the first break after this comes after
   * alertTitle.
   */
  public static final int action_bar = 2131361831;
  public static final int action_bar_activity_content = 2131361832;
  public static final int action_bar_container = 2131361833;
  public static final int action_bar_root = 2131361834;
  public static final int action_bar_spinner = 2131361835;
  public static final int action_bar_subtitle = 2131361836;
  public static final int action_bar_title = 2131361837;
  public static final int action_check_license = 2131361838;
  public static final int action_clear_data = 2131361839;
  public static final int action_container = 2131361840;
  public static final int action_context_bar = 2131361841;
  public static final int action_disable = 2131361842;
  public static final int action_divider = 2131361843;
  public static final int action_enable = 2131361844;
  public static final int action_export = 2131361845;
  public static final int action_image = 2131361846;
  public static final int action_import = 2131361847;
  public static final int action_menu_divider = 2131361848;
  public static final int action_menu_presenter = 2131361849;
  public static final int action_mode_bar = 2131361850;
  public static final int action_mode_bar_stub = 2131361851;
  public static final int action_mode_close_button = 2131361852;
  public static final int action_select_all = 2131361853;
  public static final int action_text = 2131361854;
  public static final int action_theme = 2131361855;
  public static final int action_toggle_filter = 2131361856;
  public static final int action_uninstall = 2131361857;
  public static final int action_upgrade = 2131361858;
  /**
   * actions follows every action_ field because the underscore sorts before s, and its value,
   * 2131361859, is one above action_upgrade.
   */
  public static final int actions = 2131361859;
  public static final int activity_chooser_view_content = 2131361860;
  public static final int add = 2131361861;
  public static final int adjust_height = 2131361862;
  public static final int adjust_width = 2131361863;
  public static final int adview = 2131361864;
  public static final int alertTitle = 2131361865;
  /**
   * No field in this class holds 2131361866 or 2131361867, so appbarlayout is 3 above alertTitle
   * rather than 1, and a loop over the numeric range would meet integers that have no name here.
   */
  public static final int appbarlayout = 2131361868;
  public static final int async = 2131361869;
  public static final int auto = 2131361870;
  public static final int blocking = 2131361872;
  public static final int bottom = 2131361873;
  public static final int browser_actions_header_text = 2131361874;
  public static final int browser_actions_menu_item_icon = 2131361875;
  public static final int browser_actions_menu_item_text = 2131361876;
  public static final int browser_actions_menu_items = 2131361877;
  public static final int browser_actions_menu_view = 2131361878;
  /**
   * buttonPanel sorts before button_clear_data because uppercase P comes before the underscore in
   * character order, so it gets the smaller value, 2131361879; the next value, 2131361880, is held
   * by no field.
   */
  public static final int buttonPanel = 2131361879;
  public static final int button_clear_data = 2131361881;
  public static final int button_clear_filter = 2131361882;
  public static final int button_clear_name = 2131361883;
  public static final int button_disable = 2131361884;
  public static final int button_enable = 2131361885;
  public static final int button_export = 2131361887;
  public static final int button_negative = 2131361888;
  public static final int button_neutral = 2131361889;
  public static final int button_positive = 2131361890;
  public static final int button_uninstall = 2131361891;
  /**
   * buttonbar_1 and buttonbar_2 come after every button_ name because the underscore sorts before
   * the letter b; 2131361892 is skipped just before them.
   */
  public static final int buttonbar_1 = 2131361893;
  public static final int buttonbar_2 = 2131361894;
  public static final int cancel_button = 2131361895;
  public static final int center = 2131361896;
  /**
   * Two more values, 2131361897 and 2131361898, are held by no field, so checkbox sits 3 above
   * center.
   */
  public static final int checkbox = 2131361899;
  public static final int checked = 2131361900;
  public static final int chip = 2131361901;
  public static final int chip_group = 2131361902;
  public static final int chronometer = 2131361903;
  public static final int clear_text = 2131361904;
  /**
   * Three values, 2131361905 to 2131361907, are held by no field, so confirm_button is 4 above
   * clear_text.
   */
  public static final int confirm_button = 2131361908;
  public static final int container = 2131361909;
  public static final int content = 2131361910;
  public static final int contentPanel = 2131361911;
  public static final int coordinator = 2131361912;
  public static final int custom = 2131361913;
  public static final int customPanel = 2131361914;
  public static final int cut = 2131361915;
  public static final int dark = 2131361916;
  public static final int date_picker_actions = 2131361917;
  public static final int decor_content_parent = 2131361918;
  public static final int default_activity_button = 2131361919;
  public static final int design_bottom_sheet = 2131361920;
  public static final int design_menu_item_action_area = 2131361921;
  public static final int design_menu_item_action_area_stub = 2131361922;
  public static final int design_menu_item_text = 2131361923;
  public static final int design_navigation_view = 2131361924;
  public static final int dialog_button = 2131361925;
  /**
   * 2131361926 is held by no field, so dropdown_menu is 2 above dialog_button.
   */
  public static final int dropdown_menu = 2131361927;
  public static final int edit_query = 2131361928;
  public static final int edittext_filename = 2131361929;
  public static final int end = 2131361930;
  /**
   * Three unnamed values, 2131361931 to 2131361933, separate end from expand_activities_button.
   */
  public static final int expand_activities_button = 2131361934;
  public static final int expanded_menu = 2131361935;
  public static final int fade = 2131361936;
  public static final int fill = 2131361937;
  /**
   * filled is 3 above fill because 2131361938 and 2131361939 are held by no field.
   */
  public static final int filled = 2131361940;
  public static final int filter_chip = 2131361941;
  public static final int fixed = 2131361943;
  public static final int forever = 2131361944;
  public static final int ghost_view = 2131361945;
  public static final int group_divider = 2131361946;
  public static final int home = 2131361948;
  /**
   * The name icon also appears in LauncherIcons, there as 2131689474. The two values differ, so
   * references must name the class; if both are static-imported, an unqualified icon becomes
   * ambiguous and fails to compile.
   */
  public static final int icon = 2131361950;
  public static final int icon_group = 2131361951;
  public static final int icon_only = 2131361952;
  public static final int image = 2131361954;
  public static final int imageview_activity_disabled = 2131361955;
  public static final int imageview_application_disabled = 2131361956;
  public static final int imageview_checked = 2131361957;
  public static final int imageview_filetype = 2131361958;
  public static final int imageview_icon = 2131361959;
  public static final int imageview_service_disabled = 2131361960;
  public static final int info = 2131361961;
  public static final int italic = 2131361962;
  public static final int item_touch_helper_previous_elevation = 2131361963;
  public static final int labeled = 2131361964;
  public static final int largeLabel = 2131361965;
  public static final int layout_action_mode_buttons = 2131361966;
  /**
   * 2131361967 is held by no field, so layout_ad is 2 above layout_action_mode_buttons.
   */
  public static final int layout_ad = 2131361968;
  public static final int layout_buttonbar = 2131361969;
  public static final int layout_component_count = 2131361970;
  public static final int layout_filter = 2131361972;
  public static final int layout_filter_parent = 2131361973;
  public static final int layout_icons = 2131361974;
  public static final int layout_loading = 2131361975;
  public static final int layout_root = 2131361976;
  public static final int layout_state = 2131361977;
  public static final int layout_type = 2131361978;
  public static final int left = 2131361979;
  public static final int light = 2131361980;
  public static final int line1 = 2131361981;
  public static final int line3 = 2131361982;
  /**
   * listMode precedes list_item because uppercase M sorts before the underscore.
   */
  public static final int listMode = 2131361983;
  public static final int list_item = 2131361984;
  public static final int masked = 2131361985;
  /**
   * Despite its menu_ prefix, this value lies in this class's range, not in MenuIds' range
   * starting at 2131623936. Both are plain int, so the compiler cannot catch a ViewIds value
   * passed where a MenuIds one is expected.
   */
  public static final int menu_group_unlicensed = 2131361986;
  public static final int message = 2131361987;
  public static final int mini = 2131361989;
  public static final int month_grid = 2131361990;
  public static final int month_navigation_bar = 2131361991;
  public static final int month_navigation_fragment_toggle = 2131361992;
  public static final int month_navigation_next = 2131361993;
  public static final int month_navigation_previous = 2131361994;
  public static final int month_title = 2131361995;
  public static final int mtrl_calendar_day_selector_frame = 2131361996;
  public static final int mtrl_calendar_days_of_week = 2131361997;
  public static final int mtrl_calendar_frame = 2131361998;
  public static final int mtrl_calendar_selection_frame = 2131361999;
  public static final int mtrl_calendar_text_input_frame = 2131362000;
  public static final int mtrl_calendar_viewpager = 2131362001;
  public static final int mtrl_calendar_year_selector_frame = 2131362002;
  public static final int mtrl_card_checked_layer_id = 2131362003;
  public static final int mtrl_child_content_container = 2131362004;
  public static final int mtrl_internal_children_alpha_tag = 2131362005;
  public static final int mtrl_picker_fullscreen = 2131362006;
  public static final int mtrl_picker_header = 2131362007;
  public static final int mtrl_picker_header_selection_text = 2131362008;
  public static final int mtrl_picker_header_title_and_selection = 2131362009;
  public static final int mtrl_picker_header_toggle = 2131362010;
  public static final int mtrl_picker_text_input_date = 2131362011;
  public static final int mtrl_picker_text_input_range_end = 2131362012;
  public static final int mtrl_picker_text_input_range_start = 2131362013;
  public static final int mtrl_picker_title_text = 2131362014;
  public static final int multiply = 2131362015;
  public static final int navigation_header_container = 2131362016;
  /**
   * 2131362017 and 2131362018 are held by no field, so none is 3 above
   * navigation_header_container.
   */
  public static final int none = 2131362019;
  public static final int normal = 2131362020;
  public static final int notification_background = 2131362021;
  public static final int notification_main_column = 2131362022;
  public static final int notification_main_column_container = 2131362023;
  public static final int off = 2131362024;
  public static final int on = 2131362025;
  public static final int outline = 2131362026;
  public static final int pager = 2131362027;
  public static final int parallax = 2131362028;
  public static final int parentPanel = 2131362029;
  public static final int parent_matrix = 2131362030;
  public static final int password_toggle = 2131362031;
  /**
   * 2131362032 is held by no field, so pin is 2 above password_toggle.
   */
  public static final int pin = 2131362033;
  public static final int primary_content = 2131362034;
  public static final int progress_circular = 2131362035;
  public static final int progress_horizontal = 2131362036;
  public static final int radio = 2131362037;
  public static final int recyclerview = 2131362038;
  public static final int right = 2131362039;
  public static final int right_icon = 2131362040;
  public static final int right_side = 2131362041;
  public static final int rounded = 2131362042;
  public static final int save_image_matrix = 2131362043;
  public static final int save_non_transition_alpha = 2131362044;
  public static final int save_scale_type = 2131362045;
  public static final int scale = 2131362046;
  public static final int screen = 2131362047;
  /**
   * 2131362048 is held by no field between screen and scrollIndicatorDown.
   */
  public static final int scrollIndicatorDown = 2131362049;
  public static final int scrollIndicatorUp = 2131362050;
  /**
   * scrollView precedes scrollable because uppercase V sorts before lowercase a.
   */
  public static final int scrollView = 2131362051;
  public static final int scrollable = 2131362052;
  public static final int search_badge = 2131362053;
  public static final int search_bar = 2131362054;
  public static final int search_button = 2131362055;
  public static final int search_close_btn = 2131362056;
  public static final int search_edit_frame = 2131362057;
  public static final int search_go_btn = 2131362058;
  public static final int search_mag_icon = 2131362059;
  public static final int search_plate = 2131362060;
  public static final int search_src_text = 2131362061;
  public static final int search_voice_btn = 2131362062;
  public static final int select_dialog_listview = 2131362063;
  public static final int selected = 2131362064;
  public static final int shortcut = 2131362065;
  /**
   * This is the widest gap in the table: four values, 2131362066 through 2131362069, lie between
   * shortcut and slide, so slide is 5 above shortcut.
   */
  public static final int slide = 2131362070;
  public static final int sliding_tabs = 2131362071;
  public static final int smallLabel = 2131362072;
  public static final int snackbar_action = 2131362073;
  public static final int snackbar_text = 2131362074;
  /**
   * spacer is 3 above snackbar_text because 2131362075 and 2131362076 are held by no field.
   */
  public static final int spacer = 2131362077;
  public static final int split_action_bar = 2131362078;
  public static final int src_atop = 2131362079;
  public static final int src_in = 2131362080;
  public static final int src_over = 2131362081;
  public static final int standard = 2131362082;
  public static final int start = 2131362083;
  public static final int stretch = 2131362084;
  public static final int submenuarrow = 2131362085;
  public static final int submit_area = 2131362086;
  public static final int tabMode = 2131362087;
  public static final int tag_accessibility_actions = 2131362088;
  public static final int tag_accessibility_clickable_spans = 2131362089;
  public static final int tag_accessibility_heading = 2131362090;
  public static final int tag_accessibility_pane_title = 2131362091;
  public static final int tag_screen_reader_focusable = 2131362092;
  public static final int tag_transition_group = 2131362093;
  public static final int tag_unhandled_key_event_manager = 2131362094;
  public static final int tag_unhandled_key_listeners = 2131362095;
  public static final int text = 2131362096;
  public static final int text2 = 2131362097;
  /**
   * text2 and the camelCase textSpacer names precede text_input_end_icon because the digit 2 and
   * uppercase S both sort before the underscore; 2131362098 and 2131362101 are held by no field.
   */
  public static final int textSpacerNoButtons = 2131362099;
  public static final int textSpacerNoTitle = 2131362100;
  public static final int text_input_end_icon = 2131362102;
  public static final int text_input_start_icon = 2131362103;
  public static final int text_name = 2131362104;
  public static final int textinput_counter = 2131362105;
  public static final int textinput_error = 2131362106;
  public static final int textinput_helper_text = 2131362107;
  public static final int textview_activity_count = 2131362108;
  public static final int textview_description = 2131362109;
  public static final int textview_empty = 2131362110;
  /**
   * 2131362111 is held by no field, so textview_filename is 2 above textview_empty.
   */
  public static final int textview_filename = 2131362112;
  public static final int textview_icons = 2131362113;
  public static final int textview_label = 2131362114;
  public static final int textview_loading = 2131362115;
  public static final int textview_service_count = 2131362116;
  public static final int textview_state = 2131362117;
  public static final int textview_type = 2131362118;
  public static final int time = 2131362119;
  public static final int title = 2131362120;
  public static final int titleDividerNoCustom = 2131362121;
  public static final int title_template = 2131362122;
  public static final int toolbar = 2131362123;
  public static final int top = 2131362124;
  public static final int topPanel = 2131362125;
  public static final int touch_outside = 2131362126;
  public static final int transition_current_scene = 2131362127;
  public static final int transition_layout_save = 2131362128;
  public static final int transition_position = 2131362129;
  public static final int transition_scene_layoutid_cache = 2131362130;
  public static final int transition_transform = 2131362131;
  public static final int unchecked = 2131362132;
  public static final int uniform = 2131362133;
  public static final int unlabeled = 2131362134;
  public static final int up = 2131362135;
  /**
   * 2131362136 is held by no field, so view_offset_helper is 2 above up.
   */
  public static final int view_offset_helper = 2131362137;
  public static final int visible = 2131362138;
  public static final int wide = 2131362139;
  /**
   * This is the largest value, 2131362141, and it is 343 above the first field's 2131361798, so
   * the range spans 344 integers. The class declares 305 fields; the other 39 integers in the
   * range belong to no field here, so the range size must not be used as a field count.
   */
  public static final int wrap_content = 2131362141;
}
