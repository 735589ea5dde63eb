/*
 * Dialog listener that passes the stored message to WowoIm.sendMessageOnly on every click,
 * ignoring the dialog and the button index.
 */
package com.talvetra.wowos.home.view

import android.content.DialogInterface

import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage

class FeedFragmentResendDialogListener(private val data: WMessage) :
    DialogInterface.OnClickListener {
    /**
     * 重新发送消息
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        WowoIm.sendMessageOnly(data)
    }
}
