/*
 * Handles player state codes. On 3, it posts a task keyed by the player's hash code that shows the
 * loading indicator after 100 ms. On 4 or 5, it hides the indicator and cancels that task.
 */
package com.talvetra.wowos.home.view

import android.view.View

import app.player.MediaPlayer2.StateListener

import com.talvetra.wowos.base.util.task.AccountHelper

class FeedFragmentInitEventListener(val fragment: FeedFragment) : StateListener {
    override fun onStateChanged(i: Int) {
        when (i) {
            3 -> {
                AccountHelper.post(fragment.binding.player.hashCode()
                    ,FeedFragmentInitEventRunnable(this),100)
            }
            4, 5 -> {
                fragment.binding.loading.visibility = View.GONE
                AccountHelper.cancel(fragment.binding.player.hashCode())
                // Stops playback when the fragment is not resumed.
                if (!fragment.isResumed && fragment.binding.player.isPlaying) {
                    fragment.binding.player.pause()
                }
            }
        }
    }
}
