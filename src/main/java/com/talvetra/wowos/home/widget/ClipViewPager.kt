/*
 * A ViewPager that responds to drags only inside a vertical band of the screen, from 94dp below
 * the top to 86dp above the bottom, and that can be frozen through noScroll. Both touch handling
 * and touch interception check that band and the flag before passing the event to ViewPager, and
 * they treat any exception as an unhandled event. canScroll leaves horizontal drags to emoji
 * panels. onPageScrolled passes each page's offset to a page transformer by hand.
 */
package com.talvetra.wowos.home.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.ui.emoji.EmojiPannelLayout

class ClipViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    // 是否禁止滑动
    var  noScroll : Boolean = false

    /**
     * This is the upper edge of the touch band in pixels; for example, 94dp at density 2 gives
     * 188px.
     */
    private val topBarHeight = UIUtils.dipToPx(94f)
    /**
     * This is the lower edge of the touch band, read once from the screen height at construction;
     * a 1920px screen at density 2 gives 1920 - 172 = 1748.
     */
    private val boTomBarHeight = UIUtils.getScreenHeight() - UIUtils.dipToPx(86f)

    init {
        setChildrenDrawingOrderEnabled(true)
        setLayerType()
    }

    /**
     * Writes fixed values into ViewPager's private layer-type and drawing-order fields by
     * reflection; if a field cannot be found or set, the stack trace is printed and ViewPager
     * keeps its own values.
     */
    private fun setLayerType() {
        try {
            val transformerClass = ViewPager::class.java
            val transformerLayerType = transformerClass.getDeclaredField("mPageTransformerLayerType")
            transformerLayerType.setAccessible(true)
            transformerLayerType.set(this, 2)

            val drawingOrderField = ViewPager::class.java.getDeclaredField("mDrawingOrder")
            drawingOrderField.setAccessible(true)
            drawingOrderField.set(this, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private val mCoverFadePageTransformer = PageTransformer { page, p -> }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // When an EmojiPannelLayout descendant is reported as scrollable, ViewPager leaves the
        // drag to that child instead of intercepting it.
        if (v !== this && v is EmojiPannelLayout) {
            return true
        }
        return super.canScroll(v, checkV, dx, x, y)
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val scrollX = scrollX
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            if (lp.isDecor) continue
            // This is the page's offset from the visible left edge, in page widths: left 1080,
            // scrollX 540 and width 1080 give 0.5.
            var transformPos = (child!!.left - scrollX) / measuredWidth.toFloat()
            mCoverFadePageTransformer.transformPage(child, transformPos)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        Log.e("ClipViewPager", "-------${noScroll}")
        var intercept = false
        try {
            val y = ev?.y?.toInt() ?: 0
            // Outside the band, or while noScroll is set, the event is reported as unhandled; here
            // the lower bound is recomputed from the current screen height.
            if (!noScroll && y <= UIUtils.getScreenHeight() - UIUtils.dipToPx(86f) && y >= topBarHeight) {
                intercept = super.onTouchEvent(ev)
            }
        } catch (ex: Exception) {
        }
        return intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = false
        try {
            val y = ev.y.toInt()
            if (!noScroll && y <= boTomBarHeight && y >= UIUtils.dipToPx(94f)) {
                intercept = super.onInterceptTouchEvent(ev)
            }
        } catch (ex: Exception) {
        }
        return intercept
    }

    /**
     * Set the currently selected page with a smooth animated transition,
     * doing nothing when the item is already selected.
     *
     * @param item Item index to select
     */
    override fun setCurrentItem(item: Int) {
        if (currentItem != item) {
            setCurrentItem(item, true)
        }
    }

    /**
     * Jumps to the first page without animation after the adapter is set.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        setCurrentItem(0, false)
    }
}
