/*
 * Shows the fragment's loading indicator when the task posted by the listener runs.
 */
package com.talvetra.wowos.home.view

import android.view.View

class FeedFragmentInitEventRunnable(private val listener: FeedFragmentInitEventListener) :
    Runnable {
    override fun run() {
        listener.fragment.binding.loading.visibility = View.VISIBLE
    }
}
