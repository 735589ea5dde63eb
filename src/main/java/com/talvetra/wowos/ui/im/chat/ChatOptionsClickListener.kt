/*
 * Opens the chat's overflow bottom dialog and sends the picked label to the fragment's clear,
 * report or add-to-blacklist handler.
 */
package com.talvetra.wowos.ui.im.chat

import android.view.View
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog

class ChatOptionsClickListener(private val fragment: ChatMainFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    val dialog =
      WCommonBottomDialog(
        fragment.context!!,
        object : CommonDialogClickListener {
          override fun onItemClick(content: String, position: Int) {
            if (content == fragment.SELECT_CLEAR) {
              // Clearing uses the fragment's stored dbSessoinId rather than args.sessionId.
              fragment.onClearMessage(fragment.dbSessoinId)
            } else if (content == fragment.SELECT_REPORT) {
              fragment.onReport()
            } else if (content == fragment.SELECT_ADD_BLACK) {
              fragment.onAddBlack()
            }
          }

          override fun cancleClick() {}
        },
        true
      )
    // Official accounts get only the clear option. Every other session gets clear, add black and
    // report, in that order.
    if (WowoKit.isOfficialAccount(fragment.args.sessionId)) {
      dialog.showDialog(mutableListOf(fragment.SELECT_CLEAR))
    } else {
      dialog.showDialog(
        mutableListOf(
          fragment.SELECT_CLEAR,
          fragment.SELECT_ADD_BLACK,
          fragment.SELECT_REPORT
        )
      )
    }
  }
}
