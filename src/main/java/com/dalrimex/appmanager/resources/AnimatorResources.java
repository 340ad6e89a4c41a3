/*
 * Twenty int constants, one per animator name, numbered consecutively in alphabetical order of the
 * names; as static final compile-time constants, javac copies each value into the classes that
 * read it.
 */
package com.dalrimex.appmanager.resources;

/**
 * Animator resource IDs.
 */
public final class AnimatorResources {
    /**
     * Lowest value; a field's zero-based position is its value minus this one, so
     * mtrl_chip_state_list_anim, 10 higher, is position 10.
     */
    public static final int card_flip_left_in = 2130837504;

    public static final int card_flip_left_out = 2130837505;

    public static final int card_flip_right_in = 2130837506;

    public static final int card_flip_right_out = 2130837507;

    public static final int design_appbar_state_list_animator = 2130837508;

    public static final int design_fab_hide_motion_spec = 2130837509;

    public static final int design_fab_show_motion_spec = 2130837510;

    public static final int mtrl_btn_state_list_anim = 2130837511;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837512;

    public static final int mtrl_card_state_list_anim = 2130837513;

    public static final int mtrl_chip_state_list_anim = 2130837514;

    public static final int mtrl_extended_fab_extend_motion_spec = 2130837515;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837516;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837517;

    public static final int mtrl_extended_fab_shrink_motion_spec = 2130837518;

    public static final int mtrl_extended_fab_state_list_animator = 2130837519;

    public static final int mtrl_fab_hide_motion_spec = 2130837520;

    public static final int mtrl_fab_show_motion_spec = 2130837521;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837522;

    /**
     * Highest value, 19 above the first; every value here lies below DrawableResources' lowest, so
     * no constant here equals one there.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837523;
}
