/*
 * Declares layout int constants as compile-time values that the compiler copies into each class
 * that reads them.
 */
package com.talvetra.mls;

public final class R$layout {

    public static final int lv_default_load_with_text_view = 2131427562;

    public static final int lv_default_reload_layout = 2131427563;


    /**
     * layout_reset_usb_port, 2131427547, is lower than the two lv_default layouts above it, which
     * are 2131427562 and 2131427563.
     */
    public static final int layout_reset_usb_port = 2131427547;

    public static final int layout_text_dot_tab_lua = 2131427551;

    public static final int debug = 2131427370;
    public static final int default_layout_recycler_view = 2131427371;
    public static final int luasdk_loading_diloag = 2131427560;

    public static final int lv_default_list_alert = 2131427561;
}
