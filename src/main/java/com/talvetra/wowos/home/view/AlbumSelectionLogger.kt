/*
 * Implements OnSelectedListener by writing the selected path list to WowoLog.d; the uri list it
 * receives is not logged.
 */
package com.talvetra.wowos.home.view

import android.net.Uri
import com.talvetra.wowos.album.listener.OnSelectedListener
import com.talvetra.wowos.base.util.WowoLog

object AlbumSelectionLogger : OnSelectedListener {
    override fun onSelected(uriList: MutableList<Uri>, pathList: MutableList<String>) {
        WowoLog.d(
            "onSelected\n                                    onSelected: pathList=${pathList}"
        )
    }
}
