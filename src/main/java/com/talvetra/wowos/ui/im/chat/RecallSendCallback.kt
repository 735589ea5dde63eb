/*
 * Send callback for a recall request. Status 0 counts as success and applies the recall to the
 * given message locally through WowoIm. Any other status shows the returned status message as a
 * toast.
 */
package com.talvetra.wowos.ui.im.chat

import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage
import app.toast.BaseToast

class RecallSendCallback(private val data: WMessage) : PhotonIMClient.PhotonIMSendCallback {

  override fun onSent(sendStatus: Int, statusMessage: String?, sequenceId: Long) {
    if (sendStatus == 0) {
      WowoIm.onRecallMessage(data)
    } else {
      BaseToast.show(statusMessage)
    }
  }
}
