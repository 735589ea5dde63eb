/*
 * Dialog click handler that loads the WSession with the given id from the user ObjectBox store and
 * clears its messages through WowoIm.
 */
package com.talvetra.wowos.ui.im.chat

import android.content.DialogInterface
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession

class ClearSessionDialogListener(private val id: Long) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface?, i: Int) {
    // The pressed button index i is ignored, so any button clears the session.
    WowoIm.clearMessageForSession(ObjectBox.userBoxStore.boxFor(WSession::class.java).get(id))
  }
}
