package com.talvetra.wowos.ui.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.talvetra.wowos.R
import com.talvetra.wowos.base.util.UIUtils

class EmojiPannelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : FrameLayout(context, attrs, def) {
    private var index: Int = -1

    val viewPager: ViewPager = ViewPager(context)

    val navigation: LinearLayout = LinearLayout(context)

    init {
        viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(viewPager)

        // The dot row is centred and anchored to the bottom.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = UIUtils.dipToPx(56.0f)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        navigation.layoutParams = layoutParams
        addView(navigation)
    }

    fun onPageChangeListener(current: Int, count: Int, isBlack: Boolean) {
        // An out-of-range page, including any page when count is 0, leaves the existing dots
        // untouched.
        if (index == current || current >= count) {
            return
        }

        // Every call rebuilds all the dots instead of moving the highlight.
        navigation.removeAllViews()

        for (index in 0 until count) {
            val dot = View(context)
            // A 4dp dot with a 4dp margin on each side gives a 12dp step between dots.
            val dotWidth = UIUtils.dipToPx(4.0f)
            val layoutPamars = LinearLayout.LayoutParams(dotWidth, dotWidth)
            layoutPamars.setMargins( dotWidth, dotWidth, dotWidth, dotWidth)
            dot.layoutParams = layoutPamars
            // The current page gets the highlighted drawable. The colours of both the highlighted
            // and the plain dots depend on isBlack.
            if (current == index) {
                if (isBlack) {
                    dot.setBackgroundResource(R.drawable.shape_ffffffff_round_dot)
                } else {
                    dot.setBackgroundResource(R.drawable.shape_c4bo88_round_90)
                }
            } else {
                if (isBlack) {
                    dot.setBackgroundResource(R.drawable.shape_emoji_text_bg)
                } else {
                    dot.setBackgroundResource(R.drawable.shape_0f363636_round_90)
                }
            }
            navigation.addView(dot)
        }
    }
}
