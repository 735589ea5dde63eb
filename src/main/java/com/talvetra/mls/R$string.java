package com.talvetra.mls;

/**
 * String IDs under type 0x10, the same type as com.talvetra.doki's app_name.
 */
public final class R$string {
    public static final int debug_close = 2131755067;
    public static final int debug_ip = 2131755068;
    public static final int debug_open = 2131755069;
    public static final int debug_port = 2131755070;
    public static final int debug_scan = 2131755071;
    public static final int debug_tip = 2131755072;
    public static final int hot_reload_tip = 2131755124;
    public static final int str_touch_move = 2131755198;
}
