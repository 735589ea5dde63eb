package com.talvetra.wowos.webview

/**
 * Default type; WebViewFragmentArgs falls back to 0 when none is given.
 */
const val TYPE_NORMAL_WEB = 0

const val TYPE_CANCELLATION_WEB = 1 //注销账户
const val TYPE_ACT_WEB = 2 //活动
