/*
 * A zoomable imagezoom view that also calls singleTapListener with itself on each confirmed single
 * tap.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import it.sephiroth.android.library.imagezoom.ImageViewTouch

class WImageViewTouch : ImageViewTouch {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    )

    var singleTapListener: OnClickListener? = null

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        singleTapListener?.onClick(this)
        // The base result is returned, so the library's own tap handling still runs.
        return super.onSingleTapConfirmed(e)
    }
}
