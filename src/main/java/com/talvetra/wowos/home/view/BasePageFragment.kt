/*
 * Scales a page's clip view between 0.9 and 1 during pager scrolling. Subclasses provide that view
 * through getClipView and can take feed data through updateData.
 */
package com.talvetra.wowos.home.view

import android.view.View

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.ui.BaseImpFragment
import com.talvetra.wowos.home.listener.OnPageChangeListener

abstract class BasePageFragment : BaseImpFragment(), OnPageChangeListener {
    val minScale = 0.9f
    abstract fun getClipView() : View?
    override fun onPageScrolled(positionOffset: Float, isCurrent: Boolean, isBack: Boolean) {
        // Example: at offset 0.3, the current page moving forward gets 0.9 + 0.7/10 = 0.97. The
        // other branch gives 0.9 + 0.03 = 0.93.
        val scale = when {
            positionOffset == 1f -> 1f
            (isCurrent && !isBack) || (!isCurrent && isBack) -> minScale + ((1 - positionOffset) / 10)
            else -> minScale + (0.1f * positionOffset)
        }
        getClipView()?.scaleY = scale
        getClipView()?.scaleX = scale
    }

    open fun updateData(data: FeedBean?) {
    }

}
