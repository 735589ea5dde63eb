/*
 * Album-picker check listener that only writes each new checked state to the debug log.
 */
package com.talvetra.wowos.profile

import com.talvetra.wowos.album.listener.OnCheckedListener
import com.talvetra.wowos.base.util.WowoLog

object EditProfileFragmentGotoAlbumCheckedListener : OnCheckedListener {
    override fun onCheck(isChecked: Boolean) {
        WowoLog.d("isChecked,\n                        onCheck: isChecked=$isChecked")
    }
}
