/*
 * Adds a noScroll switch to BugFixViewPager. When noScroll is true, touch interception and touch
 * handling both return false, so swipe gestures never reach the paging logic.
 */
package com.talvetra.wowos.base.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NoScrollViewPager : BugFixViewPager {
    // 为true时禁止滑动翻页
    var noScroll = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returning false here lets child views keep the gesture instead of the pager claiming it as a
     * swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(event)
    }
}
