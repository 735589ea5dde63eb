/*
 * Resends the given message when the dialog is clicked, whatever dialog or button index is passed.
 */
package com.talvetra.wowos.ui.im.chat

import android.content.DialogInterface
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage

class ResendDialogClickListener(private val data: WMessage) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        WowoIm.sendMessageOnly(data)
    }
}
