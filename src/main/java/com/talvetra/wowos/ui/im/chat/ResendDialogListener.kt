/*
 * Dialog click handler that resends the given message through WowoIm.sendMessageOnly, whichever
 * button was pressed.
 */
package com.talvetra.wowos.ui.im.chat

import android.content.DialogInterface
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage

class ResendDialogListener(private val data: WMessage) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    WowoIm.sendMessageOnly(data)
  }
}
