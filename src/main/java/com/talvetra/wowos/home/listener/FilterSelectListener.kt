/*
 * Callbacks for choosing a filter tab by position and name, setting or seeking a beauty value by
 * type, and clearing either.
 */
package com.talvetra.wowos.home.listener

/**
 * 滤镜选择回调
 */
interface FilterSelectListener {
    fun onFilterTabSelect(selectPosition: Int, filterName: String)
    fun onBeautyTabSelect(value: Float, type: Int)
    fun onBeautyModeSeek(value: Float, type: Int)
    fun onClearFilter()
    fun onClearBeauty()
}
