/*
 * Dismisses the relation reminder. It hides the view and records the remind time in the view
 * model. It then sets the message list to clip to padding, with 24 dp horizontal and zero vertical
 * padding.
 */
package com.talvetra.wowos.ui.im.chat

import android.view.View
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.UIUtils

class RelationRemindClickListener(
  private val remindView: View,
  private val fragment: ChatMainFragment,
  private val session: WSession
) : View.OnClickListener {
  override fun onClick(v: View?) {
    remindView.visibility = View.GONE
    fragment.viewModel.updateLastRemindTime()
    fragment.binding.list.clipToPadding = true
    fragment.binding.list.setPadding(
      UIUtils.dipToPx(24f), 0, UIUtils.dipToPx(24f), 0
    )
  }
}
