/*
 * Hides the given layout, if present, on every touch.
 */
package com.talvetra.wowos.home.view

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class FeedFragmentTipsTouchListener(private val optionsSpalsh: RelativeLayout?) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        optionsSpalsh?.visibility = View.GONE
        // Returns false so the event stays unconsumed for the touched view.
        return false
    }
}
