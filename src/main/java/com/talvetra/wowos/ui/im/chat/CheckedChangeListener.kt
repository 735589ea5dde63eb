/*
 * Logs each check-state change at debug level and takes no other action.
 */
package com.talvetra.wowos.ui.im.chat

import com.talvetra.wowos.album.listener.OnCheckedListener
import com.talvetra.wowos.base.util.WowoLog

object CheckedChangeListener : OnCheckedListener {
  override fun onCheck(isChecked: Boolean) {
    WowoLog.d(
      "isChecked,\n                        onCheck: isChecked=$isChecked"
    )
  }
}
