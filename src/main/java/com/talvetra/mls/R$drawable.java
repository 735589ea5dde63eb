/*
 * Declares drawable int constants. bg_msg_bubble and bg_msgtip_point are consecutive values,
 * 2131165300 and 2131165301. The entries from luasdk_loading to mls_load_demo run from 2131165484
 * to 2131165498 with no gaps. All of them are compile-time constants.
 */
package com.talvetra.mls;

public final class R$drawable {

	public static final int bg_msg_bubble = 2131165300;
	
	public static final int bg_msgtip_point=2131165301;

	public static final int luasdk_loading = 2131165484;

	public static final int lv_click_foreground = 2131165485;

	public static final int lv_debug = 2131165486;

	public static final int lv_default_progress = 2131165487;

	public static final int lv_exception = 2131165488;

	public static final int lv_icon_3d = 2131165489;

	public static final int lv_loading = 2131165490;

	public static final int lv_log = 2131165491;

	public static final int lv_lua = 2131165492;

	public static final int lv_qr = 2131165493;

	public static final int lv_reload = 2131165494;

	public static final int lv_round_background = 2131165495;

	public static final int lv_usbport = 2131165496;

	public static final int lv_version = 2131165497;

	public static final int mls_load_demo = 2131165498;
}
