/*
 * Writes every checked-state change from the album picker to WowoLog.d and does nothing else.
 */
package com.talvetra.wowos.home.view

import com.talvetra.wowos.album.listener.OnCheckedListener
import com.talvetra.wowos.base.util.WowoLog

object AlbumCheckLogger : OnCheckedListener {
    override fun onCheck(isChecked: Boolean) {
        WowoLog.d(
            "isChecked,\n                        onCheck: isChecked=${isChecked}"
        )
    }
}
