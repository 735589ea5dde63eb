/*
 * Ignores taps and long presses on chat messages, because both handlers return at once without
 * using the message or view.
 */
package com.talvetra.wowos.ui.im.chat

import android.view.View
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.ui.im.ItemCallBack

class ChatItemCallBack : ItemCallBack<WMessage>{
    override fun onItemClick(data: WMessage, view: View) {
        return
    }

    override fun onItemLongClick(data: WMessage) {
        return
    }
}
