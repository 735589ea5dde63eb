/*
 * One callback, noScroll, which passes a single boolean flag to the implementer.
 */
package com.talvetra.wowos.home.listener

interface PagerScrollListener {
    fun noScroll(flag: Boolean)
}
