/*
 * Callback that hands a WMessage to be sent again.
 */
package com.talvetra.wowos.ui.im.chat

import com.talvetra.wowos.base.objectbox.im.WMessage

interface MessageCallback {
    fun onMessageResend(data: WMessage)
}
