package com.talvetra.wowos.base

import com.talvetra.wowos.base.util.UIUtils

/** The screen width in pixels. */
fun getScreenWidth(): Int = UIUtils.getScreenWidth()

/** The screen height in pixels. */
fun getScreenHeight(): Int = UIUtils.getScreenHeight()
