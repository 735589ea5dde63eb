/*
 * Reacts to player state changes for a chat item fragment. State 3 shows the loading view after a
 * delay, and states 4 or 5 hide it.
 */
package com.talvetra.wowos.ui.im.chat

import android.view.View
import app.player.MediaPlayer2
import com.talvetra.wowos.base.util.task.AccountHelper

class ChatItemStateListener(
    private val fragment: ChatItemFragment
) : MediaPlayer2.StateListener {

    override fun onStateChanged(state: Int) {
        when (state) {
            4, 5 -> {
                fragment.binding.loading.visibility = View.GONE
                // This uses the same player hashCode key that postDelayed uses, so a state 3 that
                // ends quickly can drop the pending show and the indicator never flashes.
                AccountHelper.cancel(fragment.binding.player.hashCode())
                // Playback is paused here only while the fragment is not resumed.
                if (!fragment.isResumed) {
                    if (fragment.binding.player.isPlaying) fragment.binding.player.pause()
                }
            }
            3 -> {
                // Show the loading indicator only if the state lasts longer than 100 ms
                AccountHelper.postDelayed(fragment.binding.player.hashCode(), Runnable {
                    fragment.binding.loading.visibility = View.VISIBLE
                }, 100L)
            }
        }
    }
}
