/*
 * Declares int constants for animations. Only lv_loading_anim is a compile-time constant that is
 * copied into its readers. The others are set in the static block, so reading them initializes
 * this class. Together the values run without gaps from 2130772016 to 2130772028.
 */
package com.talvetra.mls;

public final class R$anim {
    public static final int lv_fade_in;
    public static final int lv_fade_out;
    /**
     * 2130772018 sits between lv_fade_out (2130772017) and lv_scale_in (2130772019).
     */
    public static final int lv_loading_anim = 2130772018;
    public static final int lv_scale_in;
    public static final int lv_scale_out;
    public static final int lv_slide_in_bottom;
    public static final int lv_slide_in_left;
    public static final int lv_slide_in_right;
    public static final int lv_slide_in_top;
    public static final int lv_slide_out_bottom;
    public static final int lv_slide_out_left;
    public static final int lv_slide_out_right;
    public static final int lv_slide_out_top;

    static {
        lv_fade_in = 2130772016;
        lv_fade_out = 2130772017;
        lv_scale_in = 2130772019;
        lv_scale_out = 2130772020;
        lv_slide_in_bottom = 2130772021;
        lv_slide_in_left = 2130772022;
        lv_slide_in_right = 2130772023;
        lv_slide_in_top = 2130772024;
        lv_slide_out_bottom = 2130772025;
        lv_slide_out_left = 2130772026;
        lv_slide_out_right = 2130772027;
        lv_slide_out_top = 2130772028;
    }
}
