package com.talvetra.wowos.home.listener

/**
 * 底部导航得回调
 */
interface BottomBarCallback {
    /**
     * 设置底部导航的 elevation
     */
    fun setBottomBarElevation(elevation: Float)
}
