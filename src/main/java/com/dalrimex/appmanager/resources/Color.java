/*
 * Gives 516 names to int values so other code can refer to each entry by name instead of by a raw
 * number. Every value shares the upper half 0x7f06, and the lower half rises by one per field in
 * declaration order, from 0x0000 to 0x0203, so no two fields hold the same value. Fields are laid
 * out in ascending character-code order of their names, and that position fixes each number. Most
 * fields are compile-time constants that javac copies into calling classes. Four are blank finals
 * set in the closing static block, so callers read those from the class at run time, after it has
 * been initialised.
 */
package com.dalrimex.appmanager.resources;

/**
 * Every member is static, so callers write Color.name and never need an instance. Java still
 * supplies a default public no-argument constructor because none is declared, but an object made
 * with it holds no data.
 */
public final class Color {
    /**
     * Base value for the whole run; field n (counting from zero) holds 0x7f060000 + n, so accent,
     * the 25th field, holds 0x7f060000 + 24 = 0x7f060018. Changing a constant here reaches only
     * classes compiled after the change, because constant ints are copied into their callers.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060005;
    public static final int abc_hint_foreground_material_light = 0x7f060006;
    public static final int abc_input_method_navigation_guard = 0x7f060007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
    public static final int abc_primary_text_material_dark = 0x7f06000a;
    public static final int abc_primary_text_material_light = 0x7f06000b;
    /**
     * A name that is a prefix of another sorts first, so the bare name takes 0x0c and its _normal,
     * _pressed and _selected forms follow at 0x0d, 0x0e and 0x0f.
     */
    public static final int abc_search_url_text = 0x7f06000c;
    public static final int abc_search_url_text_normal = 0x7f06000d;
    public static final int abc_search_url_text_pressed = 0x7f06000e;
    public static final int abc_search_url_text_selected = 0x7f06000f;
    public static final int abc_secondary_text_material_dark = 0x7f060010;
    public static final int abc_secondary_text_material_light = 0x7f060011;
    /**
     * Suffixes after abc_tint_ compare one character at a time: btn, default, edittext, seek,
     * spinner, switch, giving 0x12 through 0x17.
     */
    public static final int abc_tint_btn_checkable = 0x7f060012;
    public static final int abc_tint_default = 0x7f060013;
    public static final int abc_tint_edittext = 0x7f060014;
    public static final int abc_tint_seek_thumb = 0x7f060015;
    public static final int abc_tint_spinner = 0x7f060016;
    public static final int abc_tint_switch_track = 0x7f060017;
    /**
     * Sorts after the abc_ names because its second character, 'c', follows 'b', and before
     * accent_material_dark by the prefix rule.
     */
    public static final int accent = 0x7f060018;
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    public static final int amber_100 = 0x7f06001b;
    public static final int amber_200 = 0x7f06001c;
    public static final int amber_300 = 0x7f06001d;
    public static final int amber_400 = 0x7f06001e;
    /**
     * Suffixes are compared as text, not as numbers. "400" and "50" differ first at '4' against
     * '5', so 50 lands between 400 (0x1e) and 500 (0x20) at 0x1f. The same placement of 50 repeats
     * in every numbered colour group below.
     */
    public static final int amber_50 = 0x7f06001f;
    public static final int amber_500 = 0x7f060020;
    public static final int amber_600 = 0x7f060021;
    public static final int amber_700 = 0x7f060022;
    public static final int amber_800 = 0x7f060023;
    public static final int amber_900 = 0x7f060024;
    /**
     * 'A' (0x41) ranks above every digit, '9' being 0x39, so the A-suffixed entries close the
     * group: A100 through A700 take 0x25 to 0x28.
     */
    public static final int amber_A100 = 0x7f060025;
    public static final int amber_A200 = 0x7f060026;
    public static final int amber_A400 = 0x7f060027;
    public static final int amber_A700 = 0x7f060028;
    /**
     * floating precedes material because 'f' < 'm', so the two floating entries take 0x29 and 0x2a
     * and the two plain ones take 0x2b and 0x2c.
     */
    public static final int background_floating_material_dark = 0x7f060029;
    public static final int background_floating_material_light = 0x7f06002a;
    public static final int background_material_dark = 0x7f06002b;
    public static final int background_material_light = 0x7f06002c;
    /**
     * The bare name takes 0x2d ahead of its suffixed forms. The four suffixes all have two digits,
     * so here text order matches numeric order: 10, 26, 50, 75 at 0x2e to 0x31.
     */
    public static final int black = 0x7f06002d;
    public static final int black_10 = 0x7f06002e;
    public static final int black_26 = 0x7f06002f;
    public static final int black_50 = 0x7f060030;
    public static final int black_75 = 0x7f060031;
    /**
     * Capital 'A' (0x41) sorts below lowercase 'g' (0x67), so blue_A700 at 0x3f comes before
     * blue_grey_100 at 0x40 even though both share the blue_ prefix.
     */
    public static final int blue_100 = 0x7f060032;
    public static final int blue_200 = 0x7f060033;
    public static final int blue_300 = 0x7f060034;
    public static final int blue_400 = 0x7f060035;
    public static final int blue_50 = 0x7f060036;
    public static final int blue_500 = 0x7f060037;
    public static final int blue_600 = 0x7f060038;
    public static final int blue_700 = 0x7f060039;
    public static final int blue_800 = 0x7f06003a;
    public static final int blue_900 = 0x7f06003b;
    public static final int blue_A100 = 0x7f06003c;
    public static final int blue_A200 = 0x7f06003d;
    public static final int blue_A400 = 0x7f06003e;
    public static final int blue_A700 = 0x7f06003f;
    /**
     * This group has no A-suffixed entries, so it spans ten values, 0x40 to 0x49, with 50 again
     * placed after 400 at 0x44.
     */
    public static final int blue_grey_100 = 0x7f060040;
    public static final int blue_grey_200 = 0x7f060041;
    public static final int blue_grey_300 = 0x7f060042;
    public static final int blue_grey_400 = 0x7f060043;
    public static final int blue_grey_50 = 0x7f060044;
    public static final int blue_grey_500 = 0x7f060045;
    public static final int blue_grey_600 = 0x7f060046;
    public static final int blue_grey_700 = 0x7f060047;
    public static final int blue_grey_800 = 0x7f060048;
    public static final int blue_grey_900 = 0x7f060049;
    /**
     * Placed after blue_grey_900 because "bl" < "bo", and before bright_ because 'o' < 'r'.
     */
    public static final int bottom_button_text_color_selector = 0x7f06004a;
    public static final int bright_foreground_disabled_material_dark = 0x7f06004b;
    public static final int bright_foreground_disabled_material_light = 0x7f06004c;
    public static final int bright_foreground_inverse_material_dark = 0x7f06004d;
    public static final int bright_foreground_inverse_material_light = 0x7f06004e;
    public static final int bright_foreground_material_dark = 0x7f06004f;
    public static final int bright_foreground_material_light = 0x7f060050;
    /**
     * brown_ falls after bright_ because its third character, 'o', follows 'i'.
     */
    public static final int brown_100 = 0x7f060051;
    public static final int brown_200 = 0x7f060052;
    public static final int brown_300 = 0x7f060053;
    public static final int brown_400 = 0x7f060054;
    public static final int brown_50 = 0x7f060055;
    public static final int brown_500 = 0x7f060056;
    public static final int brown_600 = 0x7f060057;
    public static final int brown_700 = 0x7f060058;
    public static final int brown_800 = 0x7f060059;
    public static final int brown_900 = 0x7f06005a;
    /**
     * browser_ follows brown_ because the fifth characters compare 's' > 'n'.
     */
    public static final int browser_actions_bg_grey = 0x7f06005b;
    public static final int browser_actions_divider_color = 0x7f06005c;
    public static final int browser_actions_text_color = 0x7f06005d;
    public static final int browser_actions_title_color = 0x7f06005e;
    public static final int button_material_dark = 0x7f06005f;
    public static final int button_material_light = 0x7f060060;
    /**
     * The dark and light background entries come before the shadow ones because 'd' and 'l' both
     * rank below 's'.
     */
    public static final int cardview_dark_background = 0x7f060061;
    public static final int cardview_light_background = 0x7f060062;
    public static final int cardview_shadow_end_color = 0x7f060063;
    public static final int cardview_shadow_start_color = 0x7f060064;
    /**
     * In this sign-in text group the bare names sort ahead of their _default, _disabled, _focused
     * and _pressed forms. The dark set, 0x65 to 0x69, precedes the light set, 0x6a to 0x6e, and
     * _tint closes the group at 0x6f.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f060065;
    public static final int common_google_signin_btn_text_dark_default = 0x7f060066;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060067;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060068;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060069;
    public static final int common_google_signin_btn_text_light = 0x7f06006a;
    public static final int common_google_signin_btn_text_light_default = 0x7f06006b;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f06006c;
    public static final int common_google_signin_btn_text_light_focused = 0x7f06006d;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f06006e;
    public static final int common_google_signin_btn_tint = 0x7f06006f;
    /**
     * Same fourteen-entry layout as amber: 100 to 400, then 50, then 500 to 900, then A100 to
     * A700, at 0x70 to 0x7d.
     */
    public static final int cyan_100 = 0x7f060070;
    public static final int cyan_200 = 0x7f060071;
    public static final int cyan_300 = 0x7f060072;
    public static final int cyan_400 = 0x7f060073;
    public static final int cyan_50 = 0x7f060074;
    public static final int cyan_500 = 0x7f060075;
    public static final int cyan_600 = 0x7f060076;
    public static final int cyan_700 = 0x7f060077;
    public static final int cyan_800 = 0x7f060078;
    public static final int cyan_900 = 0x7f060079;
    public static final int cyan_A100 = 0x7f06007a;
    public static final int cyan_A200 = 0x7f06007b;
    public static final int cyan_A400 = 0x7f06007c;
    public static final int cyan_A700 = 0x7f06007d;
    /**
     * deep_orange_ precedes deep_purple_ because 'o' < 'p', and each takes fourteen values: 0x7e
     * to 0x8b and 0x8c to 0x99.
     */
    public static final int deep_orange_100 = 0x7f06007e;
    public static final int deep_orange_200 = 0x7f06007f;
    public static final int deep_orange_300 = 0x7f060080;
    public static final int deep_orange_400 = 0x7f060081;
    public static final int deep_orange_50 = 0x7f060082;
    public static final int deep_orange_500 = 0x7f060083;
    public static final int deep_orange_600 = 0x7f060084;
    public static final int deep_orange_700 = 0x7f060085;
    public static final int deep_orange_800 = 0x7f060086;
    public static final int deep_orange_900 = 0x7f060087;
    public static final int deep_orange_A100 = 0x7f060088;
    public static final int deep_orange_A200 = 0x7f060089;
    public static final int deep_orange_A400 = 0x7f06008a;
    public static final int deep_orange_A700 = 0x7f06008b;
    public static final int deep_purple_100 = 0x7f06008c;
    public static final int deep_purple_200 = 0x7f06008d;
    public static final int deep_purple_300 = 0x7f06008e;
    public static final int deep_purple_400 = 0x7f06008f;
    public static final int deep_purple_50 = 0x7f060090;
    public static final int deep_purple_500 = 0x7f060091;
    public static final int deep_purple_600 = 0x7f060092;
    public static final int deep_purple_700 = 0x7f060093;
    public static final int deep_purple_800 = 0x7f060094;
    public static final int deep_purple_900 = 0x7f060095;
    public static final int deep_purple_A100 = 0x7f060096;
    public static final int deep_purple_A200 = 0x7f060097;
    public static final int deep_purple_A400 = 0x7f060098;
    public static final int deep_purple_A700 = 0x7f060099;
    /**
     * bottom comes before box because 't' < 'x' at the third character, and the dark_default set
     * comes before the default set because "da" < "de".
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f06009a;
    public static final int design_box_stroke_color = 0x7f06009b;
    /**
     * Thirteen entries, 0x9c to 0xa8; the matching default set further down lists the same
     * suffixes in the same order.
     */
    public static final int design_dark_default_color_background = 0x7f06009c;
    public static final int design_dark_default_color_error = 0x7f06009d;
    public static final int design_dark_default_color_on_background = 0x7f06009e;
    public static final int design_dark_default_color_on_error = 0x7f06009f;
    public static final int design_dark_default_color_on_primary = 0x7f0600a0;
    public static final int design_dark_default_color_on_secondary = 0x7f0600a1;
    public static final int design_dark_default_color_on_surface = 0x7f0600a2;
    public static final int design_dark_default_color_primary = 0x7f0600a3;
    public static final int design_dark_default_color_primary_dark = 0x7f0600a4;
    public static final int design_dark_default_color_primary_variant = 0x7f0600a5;
    public static final int design_dark_default_color_secondary = 0x7f0600a6;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600a7;
    public static final int design_dark_default_color_surface = 0x7f0600a8;
    /**
     * Each entry here equals its dark_default counterpart plus 0x0d, the size of the dark set; for
     * example error is 0x9d there and 0xaa here.
     */
    public static final int design_default_color_background = 0x7f0600a9;
    public static final int design_default_color_error = 0x7f0600aa;
    public static final int design_default_color_on_background = 0x7f0600ab;
    public static final int design_default_color_on_error = 0x7f0600ac;
    public static final int design_default_color_on_primary = 0x7f0600ad;
    public static final int design_default_color_on_secondary = 0x7f0600ae;
    public static final int design_default_color_on_surface = 0x7f0600af;
    public static final int design_default_color_primary = 0x7f0600b0;
    public static final int design_default_color_primary_dark = 0x7f0600b1;
    public static final int design_default_color_primary_variant = 0x7f0600b2;
    public static final int design_default_color_secondary = 0x7f0600b3;
    public static final int design_default_color_secondary_variant = 0x7f0600b4;
    public static final int design_default_color_surface = 0x7f0600b5;
    /**
     * Follows every design_default_ name because 'e' > 'd' at the seventh character.
     */
    public static final int design_error = 0x7f0600b6;
    /**
     * shadow entries precede stroke entries since 'h' < 't'. Within stroke, end comes before top,
     * and inner comes before outer.
     */
    public static final int design_fab_shadow_end_color = 0x7f0600b7;
    public static final int design_fab_shadow_mid_color = 0x7f0600b8;
    public static final int design_fab_shadow_start_color = 0x7f0600b9;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600ba;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600bb;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600bc;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600bd;
    public static final int design_icon_tint = 0x7f0600be;
    public static final int design_snackbar_background_color = 0x7f0600bf;
    public static final int dialog_button_text_color_selector = 0x7f0600c0;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600c1;
    public static final int dim_foreground_disabled_material_light = 0x7f0600c2;
    public static final int dim_foreground_material_dark = 0x7f0600c3;
    public static final int dim_foreground_material_light = 0x7f0600c4;
    /**
     * Placed after the dim_ names because "dim" and "div" first differ at 'm' < 'v'.
     */
    public static final int divider = 0x7f0600c5;
    public static final int error_color_material_dark = 0x7f0600c6;
    public static final int error_color_material_light = 0x7f0600c7;
    public static final int foreground_material_dark = 0x7f0600c8;
    public static final int foreground_material_light = 0x7f0600c9;
    /**
     * gray_ precedes green_ because 'a' < 'e', so gray_54pc and gray_87pc take 0xca and 0xcb.
     * grey_ then follows green_ because their fourth characters compare 'e' < 'y'.
     */
    public static final int gray_54pc = 0x7f0600ca;
    public static final int gray_87pc = 0x7f0600cb;
    public static final int green_100 = 0x7f0600cc;
    public static final int green_200 = 0x7f0600cd;
    public static final int green_300 = 0x7f0600ce;
    public static final int green_400 = 0x7f0600cf;
    public static final int green_50 = 0x7f0600d0;
    public static final int green_500 = 0x7f0600d1;
    public static final int green_600 = 0x7f0600d2;
    public static final int green_700 = 0x7f0600d3;
    public static final int green_800 = 0x7f0600d4;
    public static final int green_900 = 0x7f0600d5;
    public static final int green_A100 = 0x7f0600d6;
    public static final int green_A200 = 0x7f0600d7;
    public static final int green_A400 = 0x7f0600d8;
    public static final int green_A700 = 0x7f0600d9;
    /**
     * The grey_ group has ten entries, 0xda to 0xe3, with no A-suffixed forms, and 50 placed after
     * 400 at 0xde.
     */
    public static final int grey_100 = 0x7f0600da;
    public static final int grey_200 = 0x7f0600db;
    public static final int grey_300 = 0x7f0600dc;
    public static final int grey_400 = 0x7f0600dd;
    public static final int grey_50 = 0x7f0600de;
    public static final int grey_500 = 0x7f0600df;
    public static final int grey_600 = 0x7f0600e0;
    public static final int grey_700 = 0x7f0600e1;
    public static final int grey_800 = 0x7f0600e2;
    public static final int grey_900 = 0x7f0600e3;
    /**
     * The prefix rule puts highlight at 0xe4, before the two highlighted_text entries at 0xe5 and
     * 0xe6.
     */
    public static final int highlight = 0x7f0600e4;
    public static final int highlighted_text_material_dark = 0x7f0600e5;
    public static final int highlighted_text_material_light = 0x7f0600e6;
    /**
     * The eleven icon_color entries, 0xe7 to 0xf1, are ordered by the text after icon_color_:
     * dark, disabled, disabled_dark, disabled_light, focused, focused_dark, focused_light, light,
     * selector, selector_dark.
     */
    public static final int icon_color = 0x7f0600e7;
    public static final int icon_color_dark = 0x7f0600e8;
    public static final int icon_color_disabled = 0x7f0600e9;
    public static final int icon_color_disabled_dark = 0x7f0600ea;
    public static final int icon_color_disabled_light = 0x7f0600eb;
    public static final int icon_color_focused = 0x7f0600ec;
    public static final int icon_color_focused_dark = 0x7f0600ed;
    public static final int icon_color_focused_light = 0x7f0600ee;
    public static final int icon_color_light = 0x7f0600ef;
    public static final int icon_color_selector = 0x7f0600f0;
    public static final int icon_color_selector_dark = 0x7f0600f1;
    public static final int indigo_100 = 0x7f0600f2;
    public static final int indigo_200 = 0x7f0600f3;
    public static final int indigo_300 = 0x7f0600f4;
    public static final int indigo_400 = 0x7f0600f5;
    public static final int indigo_50 = 0x7f0600f6;
    public static final int indigo_500 = 0x7f0600f7;
    public static final int indigo_600 = 0x7f0600f8;
    public static final int indigo_700 = 0x7f0600f9;
    public static final int indigo_800 = 0x7f0600fa;
    public static final int indigo_900 = 0x7f0600fb;
    public static final int indigo_A100 = 0x7f0600fc;
    public static final int indigo_A200 = 0x7f0600fd;
    public static final int indigo_A400 = 0x7f0600fe;
    public static final int indigo_A700 = 0x7f0600ff;
    /**
     * light_blue_ precedes light_green_, which precedes lime_, because "lig" < "lim" at the third
     * character.
     */
    public static final int light_blue_100 = 0x7f060100;
    public static final int light_blue_200 = 0x7f060101;
    public static final int light_blue_300 = 0x7f060102;
    public static final int light_blue_400 = 0x7f060103;
    public static final int light_blue_50 = 0x7f060104;
    public static final int light_blue_500 = 0x7f060105;
    public static final int light_blue_600 = 0x7f060106;
    public static final int light_blue_700 = 0x7f060107;
    public static final int light_blue_800 = 0x7f060108;
    public static final int light_blue_900 = 0x7f060109;
    public static final int light_blue_A100 = 0x7f06010a;
    public static final int light_blue_A200 = 0x7f06010b;
    public static final int light_blue_A400 = 0x7f06010c;
    public static final int light_blue_A700 = 0x7f06010d;
    public static final int light_green_100 = 0x7f06010e;
    public static final int light_green_200 = 0x7f06010f;
    public static final int light_green_300 = 0x7f060110;
    public static final int light_green_400 = 0x7f060111;
    public static final int light_green_50 = 0x7f060112;
    public static final int light_green_500 = 0x7f060113;
    public static final int light_green_600 = 0x7f060114;
    public static final int light_green_700 = 0x7f060115;
    public static final int light_green_800 = 0x7f060116;
    public static final int light_green_900 = 0x7f060117;
    public static final int light_green_A100 = 0x7f060118;
    public static final int light_green_A200 = 0x7f060119;
    public static final int light_green_A400 = 0x7f06011a;
    public static final int light_green_A700 = 0x7f06011b;
    public static final int lime_100 = 0x7f06011c;
    public static final int lime_200 = 0x7f06011d;
    public static final int lime_300 = 0x7f06011e;
    public static final int lime_400 = 0x7f06011f;
    public static final int lime_50 = 0x7f060120;
    public static final int lime_500 = 0x7f060121;
    public static final int lime_600 = 0x7f060122;
    public static final int lime_700 = 0x7f060123;
    public static final int lime_800 = 0x7f060124;
    public static final int lime_900 = 0x7f060125;
    public static final int lime_A100 = 0x7f060126;
    public static final int lime_A200 = 0x7f060127;
    public static final int lime_A400 = 0x7f060128;
    public static final int lime_A700 = 0x7f060129;
    /**
     * This group has its own set of suffixes, 100, 300, 50, 600, 800, 850, 900. 50 sorts third at
     * 0x131, and 850 follows 800 because the second digits compare '0' < '5'.
     */
    public static final int material_blue_grey_800 = 0x7f06012a;
    public static final int material_blue_grey_900 = 0x7f06012b;
    public static final int material_blue_grey_950 = 0x7f06012c;
    public static final int material_deep_teal_200 = 0x7f06012d;
    public static final int material_deep_teal_500 = 0x7f06012e;
    public static final int material_grey_100 = 0x7f06012f;
    public static final int material_grey_300 = 0x7f060130;
    public static final int material_grey_50 = 0x7f060131;
    public static final int material_grey_600 = 0x7f060132;
    public static final int material_grey_800 = 0x7f060133;
    public static final int material_grey_850 = 0x7f060134;
    public static final int material_grey_900 = 0x7f060135;
    /**
     * Fifty-six mtrl_ entries occupy 0x136 to 0x16d, with every later field's number depending on
     * this count.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060136;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060137;
    public static final int mtrl_bottom_nav_item_tint = 0x7f060138;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f060139;
    public static final int mtrl_btn_bg_color_selector = 0x7f06013a;
    public static final int mtrl_btn_ripple_color = 0x7f06013b;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06013c;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06013d;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06013e;
    public static final int mtrl_btn_text_color_disabled = 0x7f06013f;
    public static final int mtrl_btn_text_color_selector = 0x7f060140;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060141;
    public static final int mtrl_calendar_selected_range = 0x7f060142;
    public static final int mtrl_card_view_foreground = 0x7f060143;
    public static final int mtrl_card_view_ripple = 0x7f060144;
    public static final int mtrl_chip_background_color = 0x7f060145;
    public static final int mtrl_chip_close_icon_tint = 0x7f060146;
    public static final int mtrl_chip_ripple_color = 0x7f060147;
    public static final int mtrl_chip_surface_color = 0x7f060148;
    public static final int mtrl_chip_text_color = 0x7f060149;
    public static final int mtrl_choice_chip_background_color = 0x7f06014a;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06014b;
    public static final int mtrl_choice_chip_text_color = 0x7f06014c;
    public static final int mtrl_error = 0x7f06014d;
    public static final int mtrl_extended_fab_bg_color_selector = 0x7f06014e;
    public static final int mtrl_extended_fab_ripple_color = 0x7f06014f;
    public static final int mtrl_extended_fab_text_color_selector = 0x7f060150;
    public static final int mtrl_fab_ripple_color = 0x7f060151;
    public static final int mtrl_filled_background_color = 0x7f060152;
    public static final int mtrl_filled_icon_tint = 0x7f060153;
    public static final int mtrl_filled_stroke_color = 0x7f060154;
    public static final int mtrl_indicator_text_color = 0x7f060155;
    public static final int mtrl_navigation_item_background_color = 0x7f060156;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060157;
    public static final int mtrl_navigation_item_text_color = 0x7f060158;
    public static final int mtrl_on_primary_disabled = 0x7f060159;
    public static final int mtrl_on_primary_emphasis_high_type = 0x7f06015a;
    public static final int mtrl_on_primary_emphasis_medium = 0x7f06015b;
    public static final int mtrl_on_surface_disabled = 0x7f06015c;
    public static final int mtrl_on_surface_emphasis_high_type = 0x7f06015d;
    public static final int mtrl_on_surface_emphasis_medium = 0x7f06015e;
    public static final int mtrl_outlined_icon_tint = 0x7f06015f;
    public static final int mtrl_outlined_stroke_color = 0x7f060160;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060161;
    public static final int mtrl_scrim_color = 0x7f060162;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060163;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060164;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060165;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060166;
    public static final int mtrl_tabs_ripple_color = 0x7f060167;
    /**
     * Sorts before the mtrl_textinput_ entries because, after "mtrl_text", '_' (0x5f) ranks below
     * 'i' (0x69).
     */
    public static final int mtrl_text_btn_text_color_selector = 0x7f060168;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060169;
    public static final int mtrl_textinput_disabled_color = 0x7f06016a;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06016b;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06016c;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016d;
    /**
     * Only two entries, 0x16e and 0x16f; action precedes icon by first letter.
     */
    public static final int notification_action_color_filter = 0x7f06016e;
    public static final int notification_icon_bg_color = 0x7f06016f;
    public static final int orange_100 = 0x7f060170;
    public static final int orange_200 = 0x7f060171;
    public static final int orange_300 = 0x7f060172;
    public static final int orange_400 = 0x7f060173;
    public static final int orange_50 = 0x7f060174;
    public static final int orange_500 = 0x7f060175;
    public static final int orange_600 = 0x7f060176;
    public static final int orange_700 = 0x7f060177;
    public static final int orange_800 = 0x7f060178;
    public static final int orange_900 = 0x7f060179;
    public static final int orange_A100 = 0x7f06017a;
    public static final int orange_A200 = 0x7f06017b;
    public static final int orange_A400 = 0x7f06017c;
    public static final int orange_A700 = 0x7f06017d;
    public static final int pink_100 = 0x7f06017e;
    public static final int pink_200 = 0x7f06017f;
    public static final int pink_300 = 0x7f060180;
    public static final int pink_400 = 0x7f060181;
    public static final int pink_50 = 0x7f060182;
    public static final int pink_500 = 0x7f060183;
    public static final int pink_600 = 0x7f060184;
    public static final int pink_700 = 0x7f060185;
    public static final int pink_800 = 0x7f060186;
    public static final int pink_900 = 0x7f060187;
    public static final int pink_A100 = 0x7f060188;
    public static final int pink_A200 = 0x7f060189;
    public static final int pink_A400 = 0x7f06018a;
    public static final int pink_A700 = 0x7f06018b;
    /**
     * Capitals 'C', 'D' and 'L' (0x43, 0x44, 0x4c) all rank below '_' (0x5f), so these three
     * camel-case names take 0x18c to 0x18e ahead of every primary_ name.
     */
    public static final int primaryColor = 0x7f06018c;
    public static final int primaryDarkColor = 0x7f06018d;
    public static final int primaryLightColor = 0x7f06018e;
    public static final int primary_dark_material_dark = 0x7f06018f;
    public static final int primary_dark_material_light = 0x7f060190;
    public static final int primary_material_dark = 0x7f060191;
    public static final int primary_material_light = 0x7f060192;
    /**
     * Blank final with no initializer; the static block gives it 0x7f060193, the first of the two
     * values skipped between 0x192 above and 0x195 below. The field is not a constant expression,
     * so callers read it at run time rather than having it inlined, and it cannot serve as a
     * switch case label.
     */
    public static final int primary_text_color;
    /**
     * Also a blank final; the static block gives it 0x7f060194, the second skipped value, so the
     * one-step sequence stays unbroken.
     */
    public static final int primary_text_color_dark;
    /**
     * The inline constants resume at 0x195, three above primary_material_light at 0x192, leaving
     * exactly the two values the static block assigns.
     */
    public static final int primary_text_color_disabled = 0x7f060195;
    public static final int primary_text_color_disabled_dark = 0x7f060196;
    public static final int primary_text_color_disabled_light = 0x7f060197;
    public static final int primary_text_color_light = 0x7f060198;
    public static final int primary_text_color_selector = 0x7f060199;
    public static final int primary_text_color_selector_dark = 0x7f06019a;
    public static final int primary_text_default_material_dark = 0x7f06019b;
    public static final int primary_text_default_material_light = 0x7f06019c;
    public static final int primary_text_disabled_material_dark = 0x7f06019d;
    public static final int primary_text_disabled_material_light = 0x7f06019e;
    /**
     * Same fourteen-entry layout as the other colour groups, 0x19f to 0x1ac.
     */
    public static final int purple_100 = 0x7f06019f;
    public static final int purple_200 = 0x7f0601a0;
    public static final int purple_300 = 0x7f0601a1;
    public static final int purple_400 = 0x7f0601a2;
    public static final int purple_50 = 0x7f0601a3;
    public static final int purple_500 = 0x7f0601a4;
    public static final int purple_600 = 0x7f0601a5;
    public static final int purple_700 = 0x7f0601a6;
    public static final int purple_800 = 0x7f0601a7;
    public static final int purple_900 = 0x7f0601a8;
    public static final int purple_A100 = 0x7f0601a9;
    public static final int purple_A200 = 0x7f0601aa;
    public static final int purple_A400 = 0x7f0601ab;
    public static final int purple_A700 = 0x7f0601ac;
    public static final int red_100 = 0x7f0601ad;
    public static final int red_200 = 0x7f0601ae;
    public static final int red_300 = 0x7f0601af;
    public static final int red_400 = 0x7f0601b0;
    public static final int red_50 = 0x7f0601b1;
    public static final int red_500 = 0x7f0601b2;
    public static final int red_600 = 0x7f0601b3;
    public static final int red_700 = 0x7f0601b4;
    public static final int red_800 = 0x7f0601b5;
    public static final int red_900 = 0x7f0601b6;
    public static final int red_A100 = 0x7f0601b7;
    public static final int red_A200 = 0x7f0601b8;
    public static final int red_A400 = 0x7f0601b9;
    public static final int red_A700 = 0x7f0601ba;
    /**
     * ripple_ follows red_ because 'i' > 'e' at the second character.
     */
    public static final int ripple_material_dark = 0x7f0601bb;
    public static final int ripple_material_light = 0x7f0601bc;
    /**
     * Same uppercase-before-underscore rule as primaryColor, so these three camel-case names take
     * 0x1bd to 0x1bf, ahead of secondary_text_color at 0x1c0.
     */
    public static final int secondaryColor = 0x7f0601bd;
    public static final int secondaryDarkColor = 0x7f0601be;
    public static final int secondaryLightColor = 0x7f0601bf;
    /**
     * This eight-entry group has the same suffixes as the primary_text_color group. Each value is
     * the primary counterpart plus 0x2d; for example light is 0x198 + 0x2d = 0x1c5. Unlike the
     * first two primary fields, all eight here are inline constants.
     */
    public static final int secondary_text_color = 0x7f0601c0;
    public static final int secondary_text_color_dark = 0x7f0601c1;
    public static final int secondary_text_color_disabled = 0x7f0601c2;
    public static final int secondary_text_color_disabled_dark = 0x7f0601c3;
    public static final int secondary_text_color_disabled_light = 0x7f0601c4;
    public static final int secondary_text_color_light = 0x7f0601c5;
    public static final int secondary_text_color_selector = 0x7f0601c6;
    public static final int secondary_text_color_selector_dark = 0x7f0601c7;
    public static final int secondary_text_default_material_dark = 0x7f0601c8;
    public static final int secondary_text_default_material_light = 0x7f0601c9;
    public static final int secondary_text_disabled_material_dark = 0x7f0601ca;
    public static final int secondary_text_disabled_material_light = 0x7f0601cb;
    public static final int selectable_item_ripple_color = 0x7f0601cc;
    /**
     * Sits between selectable_ and switch_ because "su" < "sw".
     */
    public static final int surface_color = 0x7f0601cd;
    /**
     * disabled precedes material, which precedes normal, so the six switch_thumb entries run from
     * 0x1ce to 0x1d3 in dark and light pairs.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0601ce;
    public static final int switch_thumb_disabled_material_light = 0x7f0601cf;
    public static final int switch_thumb_material_dark = 0x7f0601d0;
    public static final int switch_thumb_material_light = 0x7f0601d1;
    public static final int switch_thumb_normal_material_dark = 0x7f0601d2;
    public static final int switch_thumb_normal_material_light = 0x7f0601d3;
    /**
     * tab_ precedes teal_ and test_ because 'a' < 'e' at the second character.
     */
    public static final int tab_item_text_color = 0x7f0601d4;
    public static final int teal_100 = 0x7f0601d5;
    public static final int teal_200 = 0x7f0601d6;
    public static final int teal_300 = 0x7f0601d7;
    public static final int teal_400 = 0x7f0601d8;
    public static final int teal_50 = 0x7f0601d9;
    public static final int teal_500 = 0x7f0601da;
    public static final int teal_600 = 0x7f0601db;
    public static final int teal_700 = 0x7f0601dc;
    public static final int teal_800 = 0x7f0601dd;
    public static final int teal_900 = 0x7f0601de;
    public static final int teal_A100 = 0x7f0601df;
    public static final int teal_A200 = 0x7f0601e0;
    public static final int teal_A400 = 0x7f0601e1;
    public static final int teal_A700 = 0x7f0601e2;
    /**
     * The prefix rule puts test_background_state at 0x1e3, before its longer _unsupported_case
     * form at 0x1e4.
     */
    public static final int test_background_state = 0x7f0601e3;
    public static final int test_background_state_unsupported_case = 0x7f0601e4;
    public static final int test_mtrl_calendar_day = 0x7f0601e5;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601e6;
    public static final int test_surface_state = 0x7f0601e7;
    /**
     * "text_c" sorts below "text_g", so the two text_color entries take 0x1e8 and 0x1e9 and
     * text_green takes 0x1ea.
     */
    public static final int text_color_black = 0x7f0601e8;
    public static final int text_color_grey = 0x7f0601e9;
    public static final int text_green = 0x7f0601ea;
    /**
     * Blank final assigned 0x7f0601eb in the static block, one above text_green's 0x1ea; like
     * primary_text_color it is read at run time, not inlined.
     */
    public static final int text_red;
    /**
     * Blank final assigned 0x7f0601ec, filling the last gap below tooltip_background_dark at
     * 0x1ed.
     */
    public static final int text_yellow;
    public static final int tooltip_background_dark = 0x7f0601ed;
    public static final int tooltip_background_light = 0x7f0601ee;
    /**
     * tooltip_ precedes transparent because "to" < "tr".
     */
    public static final int transparent = 0x7f0601ef;
    /**
     * Same layout as the black group, offset by 0x1c3: black is 0x2d and white is 0x1f0, and
     * black_75 is 0x31 while white_75 is 0x1f4.
     */
    public static final int white = 0x7f0601f0;
    public static final int white_10 = 0x7f0601f1;
    public static final int white_26 = 0x7f0601f2;
    public static final int white_50 = 0x7f0601f3;
    public static final int white_75 = 0x7f0601f4;
    /**
     * window_ follows white_ because the second characters compare 'h' < 'i'.
     */
    public static final int window_background = 0x7f0601f5;
    /**
     * Last colour group, fourteen entries from 0x1f6 to 0x203, in the same layout as amber.
     */
    public static final int yellow_100 = 0x7f0601f6;
    public static final int yellow_200 = 0x7f0601f7;
    public static final int yellow_300 = 0x7f0601f8;
    public static final int yellow_400 = 0x7f0601f9;
    public static final int yellow_50 = 0x7f0601fa;
    public static final int yellow_500 = 0x7f0601fb;
    public static final int yellow_600 = 0x7f0601fc;
    public static final int yellow_700 = 0x7f0601fd;
    public static final int yellow_800 = 0x7f0601fe;
    public static final int yellow_900 = 0x7f0601ff;
    public static final int yellow_A100 = 0x7f060200;
    public static final int yellow_A200 = 0x7f060201;
    public static final int yellow_A400 = 0x7f060202;
    /**
     * Highest value; 0x203 is 515, so counting from 0x000 there are 516 fields. Keeping the
     * one-step pattern while inserting a name at its sorted position shifts every later field up
     * by one.
     */
    public static final int yellow_A700 = 0x7f060203;

    static {
        // Runs once, when the JVM initialises the class, for example on the first read of one of
        // these four fields; reading an inlined constant alone does not trigger it. Each blank
        // final must be assigned exactly once here, or the class fails to compile.
        primary_text_color = 0x7f060193;
        // Assigned after primary_text_color, although the two assignments depend on nothing else
        // and could run in either order.
        primary_text_color_dark = 0x7f060194;
        // Sets text_red one above text_green.
        text_red = 0x7f0601eb;
        // Sets text_yellow one below tooltip_background_dark, so every value from 0x000 to 0x203
        // is used once.
        text_yellow = 0x7f0601ec;
    }
}
