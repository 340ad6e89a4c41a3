/*
 * Holds named int constants that other classes pass where an id is needed; Activity, for one,
 * passes theme to StringResources.getString for the title of its theme dialog. Fields are sorted
 * by name and their values increase down the list. Fields given a value at their declaration are
 * compile-time constants that javac copies into each class that reads them. The blank finals are
 * set once in the static block and are read from this class at run time after it is initialized.
 */
package com.dalrimex.appmanager.resources;

public final class StringIds {

    /**
     * As a constant variable this value is inlined into callers, so changing it only takes effect
     * in classes that are recompiled against the new value.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * A blank final: the static block below must assign it exactly once, or the class does not
     * compile.
     */
    public static final int activities;
    public static final int activity;
    public static final int activity_count = 2131820587;
    /**
     * Unlike the fields with initializers, blank finals such as this are not constant expressions,
     * so they cannot serve as switch case labels or annotation values.
     */
    public static final int any;
    public static final int app_name_title;
    public static final int appbar_scrolling_view_behavior = 2131820594;
    public static final int application_details = 2131820595;
    public static final int application_list_count;
    public static final int banner_ad_unit_id = 2131820598;
    public static final int bottom_sheet_behavior = 2131820599;
    public static final int cancel;
    public static final int character_counter_content_description = 2131820601;
    public static final int character_counter_overflowed_content_description = 2131820602;
    public static final int character_counter_pattern = 2131820603;
    public static final int check_license = 2131820604;
    public static final int checking_license = 2131820605;
    public static final int chip_text = 2131820606;
    public static final int clear = 2131820607;
    public static final int clear_data;
    public static final int clear_filter = 2131820609;
    public static final int clear_text_end_icon_content_description = 2131820610;
    public static final int clearing_data;
    public static final int collapse = 2131820612;
    public static final int common_google_play_services_enable_button = 2131820614;
    public static final int common_google_play_services_enable_text = 2131820615;
    public static final int common_google_play_services_enable_title = 2131820616;
    public static final int common_google_play_services_install_button = 2131820617;
    public static final int common_google_play_services_install_text = 2131820618;
    public static final int common_google_play_services_install_title = 2131820619;
    public static final int common_google_play_services_notification_channel_name = 2131820620;
    public static final int common_google_play_services_notification_ticker = 2131820621;
    public static final int common_google_play_services_unknown_issue = 2131820622;
    public static final int common_google_play_services_unsupported_text = 2131820623;
    public static final int common_google_play_services_update_button = 2131820624;
    public static final int common_google_play_services_update_text = 2131820625;
    public static final int common_google_play_services_update_title = 2131820626;
    public static final int common_google_play_services_updating_text = 2131820627;
    public static final int common_google_play_services_wear_update_text = 2131820628;
    public static final int common_open_on_phone = 2131820629;
    public static final int common_signin_button_text = 2131820630;
    public static final int common_signin_button_text_long = 2131820631;
    public static final int component_count = 2131820632;
    public static final int confirm_clear_data;
    public static final int confirm_clear_data_multiple;
    public static final int confirm_uninstall;
    public static final int confirm_uninstall_multiple;
    public static final int copyright = 2131820637;
    public static final int data_cleared;
    public static final int day;
    public static final int disable;
    public static final int disable_service;
    public static final int disable_services;
    public static final int disabled;
    public static final int disabled_component;
    public static final int disabling;
    public static final int enable;
    public static final int enable_service;
    public static final int enable_services;
    public static final int enabled;
    public static final int enabled_component;
    public static final int enabling;
    public static final int error_exporting = 2131820654;
    public static final int error_external_storage_unavailable;
    public static final int error_importing = 2131820656;
    public static final int error_loading_details = 2131820657;
    public static final int expand = 2131820658;
    public static final int export_packages = 2131820659;
    public static final int exporting_packages;
    public static final int exposed_dropdown_menu_content_description = 2131820661;
    public static final int fab_transformation_scrim_behavior = 2131820662;
    public static final int fab_transformation_sheet_behavior = 2131820663;
    public static final int feature_unavailable;
    public static final int feature_unavailable_video;
    public static final int filename;
    public static final int files;
    public static final int filter = 2131820668;
    public static final int hidden;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820676;
    public static final int hide_icon;
    public static final int hide_icons;
    public static final int hiding = 2131820679;
    public static final int icon = 2131820680;
    public static final int icon_content_description = 2131820681;
    public static final int icons;
    public static final int import_packages = 2131820684;
    public static final int importing_packages = 2131820685;
    public static final int key_value;
    public static final int key_value_bullet = 2131820687;
    public static final int key_value_colon = 2131820688;
    public static final int key_value_dash = 2131820689;
    public static final int key_value_parenthesis = 2131820690;
    public static final int later = 2131820691;
    public static final int loading_applications;
    public static final int more = 2131820693;
    public static final int mtrl_badge_numberless_content_description = 2131820694;
    public static final int mtrl_chip_close_icon_content_description = 2131820695;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820696;
    public static final int mtrl_picker_cancel = 2131820697;
    public static final int mtrl_picker_confirm = 2131820698;
    public static final int mtrl_picker_date_format = 2131820699;
    public static final int mtrl_picker_date_format_without_year = 2131820700;
    public static final int mtrl_picker_date_header_selected = 2131820701;
    public static final int mtrl_picker_date_header_title = 2131820702;
    public static final int mtrl_picker_date_header_unselected = 2131820703;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820704;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820705;
    public static final int mtrl_picker_range_header_selected = 2131820706;
    public static final int mtrl_picker_range_header_title = 2131820707;
    public static final int mtrl_picker_range_header_unselected = 2131820708;
    public static final int mtrl_picker_save = 2131820709;
    public static final int mtrl_picker_text_input_date_format = 2131820710;
    public static final int mtrl_picker_text_input_date_hint = 2131820711;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820712;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820713;
    public static final int never = 2131820714;
    public static final int night;
    public static final int no_activities;
    public static final int no_applications = 2131820717;
    public static final int no_files = 2131820718;
    public static final int no_services;
    public static final int ok;
    public static final int password_toggle_content_description = 2131820721;
    public static final int path_password_eye = 2131820722;
    public static final int path_password_eye_mask_strike_through = 2131820723;
    public static final int path_password_eye_mask_visible = 2131820724;
    public static final int path_password_strike_through = 2131820725;
    public static final int permission_denied;
    public static final int restart = 2131820730;
    public static final int restart_setting = 2131820731;
    public static final int retry = 2131820732;
    public static final int s1 = 2131820733;
    public static final int s2 = 2131820734;
    public static final int s3 = 2131820735;
    public static final int s4 = 2131820736;
    public static final int s5 = 2131820737;
    public static final int s6 = 2131820738;
    public static final int s7 = 2131820739;
    public static final int search_applications = 2131820741;
    public static final int search_menu_title = 2131820742;
    public static final int select_all = 2131820743;
    public static final int select_applications_to_export;
    public static final int service;
    public static final int service_count = 2131820746;
    public static final int services;
    public static final int show_icon;
    public static final int show_icons;
    public static final int showing = 2131820750;
    public static final int state;
    public static final int status_bar_notification_info_overflow = 2131820752;
    public static final int system;
    public static final int temperature = 2131820755;
    /**
     * Read by Activity's theme menu handler and turned into the dialog title through
     * StringResources.getString.
     */
    public static final int theme;
    public static final int type;
    public static final int uninstall;
    public static final int uninstalled;
    public static final int uninstalling;
    public static final int update = 2131820762;
    public static final int update_available_message;
    public static final int update_title = 2131820764;
    public static final int upgrade = 2131820765;
    public static final int user;
    public static final int visible = 2131820767;
    public static final int watch_video;

    static {
        // These assignments run once, when the class is first initialized; each blank final
        // declared above gets its only value here, and their order does not matter because none
        // reads another.
        activities = 2131820585;
        activity = 2131820586;
        any = 2131820591;
        app_name_title = 2131820593;
        application_list_count = 2131820596;
        cancel = 2131820600;
        clear_data = 2131820608;
        clearing_data = 2131820611;
        confirm_clear_data = 2131820633;
        confirm_clear_data_multiple = 2131820634;
        confirm_uninstall = 2131820635;
        confirm_uninstall_multiple = 2131820636;
        data_cleared = 2131820638;
        day = 2131820639;
        disable = 2131820641;
        disable_service = 2131820642;
        disable_services = 2131820643;
        disabled = 2131820644;
        disabled_component = 2131820645;
        disabling = 2131820646;
        enable = 2131820647;
        enable_service = 2131820649;
        enable_services = 2131820650;
        enabled = 2131820651;
        enabled_component = 2131820652;
        enabling = 2131820653;
        error_external_storage_unavailable = 2131820655;
        exporting_packages = 2131820660;
        feature_unavailable = 2131820664;
        feature_unavailable_video = 2131820665;
        filename = 2131820666;
        files = 2131820667;
        hidden = 2131820675;
        hide_icon = 2131820677;
        hide_icons = 2131820678;
        icons = 2131820682;
        key_value = 2131820686;
        loading_applications = 2131820692;
        night = 2131820715;
        no_activities = 2131820716;
        no_services = 2131820719;
        ok = 2131820720;
        permission_denied = 2131820726;
        select_applications_to_export = 2131820744;
        service = 2131820745;
        services = 2131820747;
        show_icon = 2131820748;
        show_icons = 2131820749;
        state = 2131820751;
        system = 2131820754;
        // Supplies the value Activity passes when it builds the Day and Night theme chooser.
        theme = 2131820756;
        type = 2131820757;
        uninstall = 2131820758;
        uninstalled = 2131820760;
        uninstalling = 2131820761;
        update_available_message = 2131820763;
        user = 2131820766;
        // Last assignment of the block; any new blank final field needs its own line here as well.
        watch_video = 2131820768;
    }
}
