/*
 * Click listener that hides the view that was clicked.
 */
package com.talvetra.wowos.home.view

import android.view.View

internal object FeedFragmentTipsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
