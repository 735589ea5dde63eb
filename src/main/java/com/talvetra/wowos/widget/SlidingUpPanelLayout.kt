package com.talvetra.wowos.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The home screen's profile panel host (fragment_home_wrap_layout): the sliding-up panel library's
 * layout under the name the binding gives it.
 */
class SlidingUpPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : com.sothree.slidinguppanel.SlidingUpPanelLayout(context, attrs, defStyle)
