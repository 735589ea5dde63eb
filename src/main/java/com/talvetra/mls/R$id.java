/*
 * Declares view id int constants, each with a distinct value. The lv_ entries run from 2131231321
 * to 2131231328, and the tab_ entries from 2131231663 to 2131231666.
 */
package com.talvetra.mls;

public final class R$id {


    public static final int lv_3d_btn = 2131231321;
    /**
     * The two load ids are declared out of numeric order: lv_default_load_tv is 2131231323 and
     * lv_default_load_view is 2131231324.
     */
    public static final int lv_default_load_view = 2131231324;
    public static final int lv_default_load_tv = 2131231323;


    /**
     * The name lv_debub_btn must be used exactly as spelled whenever it is referenced.
     */
    public static final int lv_debub_btn = 2131231322;

    public static final int lv_log_btn = 2131231325;

    public static final int lv_main_btn = 2131231326;

    public static final int lv_reload_btn = 2131231327;

    public static final int lv_version = 2131231328;

    public static final int tab_dot_lua = 2131231663;

    public static final int tab_hint_lua = 2131231664;

    public static final int tab_title_lua = 2131231665;

    public static final int tab_title_scale_layout_lua = 2131231666;


    /**
     * These ids are not contiguous; for example btnDebugScan is 2131230915 and swDebug is
     * 2131231655.
     */
    public static final int btnDebugScan = 2131230915;
    public static final int btn_cancel_port = 2131230927;
    public static final int btn_confirm_port = 2131230928;
    public static final int edDebugPort = 2131231044;
    public static final int etDebugIp = 2131231063;
    public static final int port = 2131231457;
    public static final int progressBar = 2131231481;
    public static final int resetUsbPort = 2131231528;
    public static final int scan_qr = 2131231554;
    public static final int set = 2131231593;
    public static final int swDebug = 2131231655;

}
