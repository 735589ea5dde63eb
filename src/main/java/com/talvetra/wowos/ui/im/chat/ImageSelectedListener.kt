/*
 * Logs the selected image paths at debug level when a selection arrives and takes no other action.
 */
package com.talvetra.wowos.ui.im.chat

import android.net.Uri
import com.talvetra.wowos.album.listener.OnSelectedListener
import com.talvetra.wowos.base.util.WowoLog

object ImageSelectedListener : OnSelectedListener {
  override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
    WowoLog.d(
      "onSelected\n                                    onSelected: pathList=$pathList"
    )
  }
}
