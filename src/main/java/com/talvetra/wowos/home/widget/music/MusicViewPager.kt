/*
 * A ViewPager that scales each non-decor page by its distance from the centred position while
 * scrolling, so off-centre pages shrink toward 0.875 of full size. It keeps the last page-change
 * listener added so that setting the page already shown still reports onPageSelected, and it jumps
 * to the first page without animation whenever an adapter is set.
 */
package com.talvetra.wowos.home.widget.music

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class MusicViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        super.addOnPageChangeListener(listener)

        this.listener = listener
    }

    var listener: OnPageChangeListener? = null

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        super.onPageScrolled(position, offset, offsetPixels)

        val scrollX = scrollX
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            if (!lp.isDecor) {
                // The child's left edge relative to the scroll position, in page widths: 0 is
                // centred and 1 is one page to the right.
                var tempOffset = (child.left - scrollX) / measuredWidth.toFloat()
                // On item 0, a page other than the first child that also computes 0 is treated as
                // one page away, so it is drawn shrunk.
                if (currentItem == 0 && tempOffset == 0f && i != 0) {
                    tempOffset = 1f
                }
                mCoverFadePageTransformer.transformPage(child, tempOffset)
            }

        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)

        setCurrentItem(0, false)
    }

    override fun setCurrentItem(item: Int) {
        if (currentItem != item) {
            setCurrentItem(item, true)
        } else {
            //防止和上一个item一样，不计算不回调
            listener?.onPageSelected(item)
        }
    }

    private val MIN_SCALE = 0.875f

    private val mCoverFadePageTransformer = object : ViewPager.PageTransformer {
        override fun transformPage(page: View, offset: Float) {
            // E.g. offset 0.5 gives 0.875 + 0.125 × 0.5 = 0.9375, and an offset of ±1 gives 0.875.
            val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(offset))
            if (offset == 0.0f) {
                page.scaleX = 1F
                page.scaleY = 1F
            } else {
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
        }
    }

}
