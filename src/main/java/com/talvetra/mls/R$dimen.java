/*
 * Holds four dimension ints. The two set in the static block are read at run time, while the two
 * initialized inline are copied into readers when compiled.
 */
package com.talvetra.mls;

public final class R$dimen {
    public static final int design_tab_text_size_2line;
    public static final int text_padding;

    static {
        design_tab_text_size_2line = 2131099786;
        text_padding = 2131099993;
    }

    public static final int design_tab_max_width = 2131099783;

    public static final int design_tab_text_size = 2131099785;
}
