/*
 * Reports a page scroll offset together with isCurrent and isBack flags.
 */
package com.talvetra.wowos.home.listener

interface OnPageChangeListener {
    fun onPageScrolled(positionOffset: Float, isCurrent: Boolean, isBack: Boolean)
}
