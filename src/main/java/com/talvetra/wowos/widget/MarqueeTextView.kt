/*
 * Reports itself as always focused, so marquee scrolling, which TextView runs for focused views,
 * can run without real focus.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MarqueeTextView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                def: Int = 0) : TextView(context, attrs, def) {
    override fun isFocused(): Boolean = true

}
