/*
 * Installs a resize listener on the chat layout that infers the soft keyboard opening or closing
 * from height changes. It then updates the fragment's keyboard flag, panel, footer and scroll
 * position.
 */
package com.talvetra.wowos.ui.im.chat

import com.talvetra.wowos.R
import com.talvetra.wowos.base.screenHeight
import com.talvetra.wowos.base.softKeyboardHeight
import com.talvetra.wowos.base.util.WowoLog
import android.widget.EditText

class ResizeListenerSetup(private val fragment: ChatItemFragment) :Runnable{

    override fun run() {
        fragment.binding.resizeLayout.setOnResizeListener { _, h, _, oh ->
            if (!fragment.isResumed) {
                return@setOnResizeListener
            }
            if (h < oh){
                // A shrink that leaves the layout above 80% of screen height does not count as a
                // keyboard. For example, on a 2000 screen, a shrink from 2000 to 1200 passes
                // because 1200 is below 1600.
                if (h > screenHeight*0.8){
                    return@setOnResizeListener
                }
                if (!fragment.isKeyboardShow){
                    WowoLog.d("open")
                    fragment.isKeyboardShow = true
                    // The lost height becomes the keyboard height, which is 800 in that example.
                    softKeyboardHeight = oh - h
                    fragment.hidePannel()
                    fragment.binding.messageList.scrollToBottom()
                    fragment.changeFootOption(false)
                    fragment.showKeyBoardPost(
                        fragment.binding.inputBar.findViewById<EditText>(R.id.editText))
                }
            } else{
                // Growth counts as closing only from 80% or below to at least 80%. For example,
                // 1200 to 2000 closes, but 1700 to 2000 or 1200 to 1500 is ignored. Equal heights
                // also reach this branch.
                if (oh > screenHeight * 0.8) {
                    return@setOnResizeListener
                }
                if (h < screenHeight*0.8){
                    return@setOnResizeListener
                }
                WowoLog.d("close")
                fragment.isKeyboardShow = false
                fragment.binding.messageList.scrollToBottom()
                fragment.changeFootOption(true)
            }
        }
    }
}
