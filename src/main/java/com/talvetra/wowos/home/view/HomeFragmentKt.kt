@file:JvmName("HomeFragmentKt")

package com.talvetra.wowos.home.view

/**
 * 记录home的进入后台的时间
 */
var pauseBackgroundTime = 0L
