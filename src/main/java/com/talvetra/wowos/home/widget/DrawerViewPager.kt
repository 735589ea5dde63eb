/*
 * A ViewPager whose paging can be switched off through noScroll, with a cover-style slide that it
 * applies by hand. While scrolling, onPageScrolled works out each non-decor page's offset in page
 * widths and passes it to a transformer that pins the page to the right in place. canScroll leaves
 * drags to the filters, effects and music panels, and both touch paths treat exceptions as
 * unhandled events.
 */
package com.talvetra.wowos.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.home.widget.effect.EffectsLayout
import com.talvetra.wowos.home.widget.filter.FiltersLayout
import com.talvetra.wowos.home.widget.music.MusicLayout

class DrawerViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    // 是否禁止滑动
    var noScroll : Boolean = false
    
    init {
        setChildrenDrawingOrderEnabled(true)
        setLayerType()
        // The built-in transformer is left null, so page motion comes only from the loop in
        // onPageScrolled.
        super.setPageTransformer(true, null)
    }

    /**
     * Writes fixed values into ViewPager's private layer-type and drawing-order fields by
     * reflection; if that fails, the stack trace is printed and ViewPager keeps its own values.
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

    private val mCoverFadePageTransformer = PageTransformer { page, p ->
        val width = page!!.width
        // For the page just to the right of the current one (0 <= p < 1), a translation of -width
        // * p cancels its scroll offset, so it stays still while the current page moves: width
        // 1080 and p 0.25 give an offset of 270 and a translationX of -270.
        if (0 <= p && p < 1) {
            page.translationX = -width * p
        } else {
            page.translationX = 0f
        }
    }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // When these panels are reported as scrollable, ViewPager does not take horizontal drags
        // that start on them.
        if (v !== this && (v is FiltersLayout || v is EffectsLayout || v is MusicLayout)) {
            return true;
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
            // This is the page's offset from the visible left edge, in page widths, which is the p
            // the transformer receives.
            var transformPos = (child!!.left - scrollX) / measuredWidth.toFloat()
            mCoverFadePageTransformer.transformPage(child, transformPos)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        try {
            // While noScroll is set, events are reported as unhandled and no paging happens.
            if (!noScroll) {
                intercept = super.onTouchEvent(ev)
            }
        } catch (ex: Exception) {
        }
        return intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = false
        try {
            if (!noScroll)
                intercept = super.onInterceptTouchEvent(ev)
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
