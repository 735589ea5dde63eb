/*
 * Album-picker selection listener that writes the chosen file paths to the debug log and takes no
 * other action.
 */
package com.talvetra.wowos.profile

import android.net.Uri
import com.talvetra.wowos.album.listener.OnSelectedListener
import com.talvetra.wowos.base.util.WowoLog

object EditProfileFragmentGotoAlbumSelectedListener : OnSelectedListener {
    override fun onSelected(uriList: MutableList<Uri>, pathList: MutableList<String>) {
        WowoLog.d("onSelected\n                                    onSelected: pathList=$pathList")
    }

}
