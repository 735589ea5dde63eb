/*
 * Hides the keyboard, then posts a task under the fragment's tag that opens the chat options
 * dialog 100 ms later.
 */
package com.talvetra.wowos.ui.im.chat

import android.view.View
import com.talvetra.wowos.base.util.task.AccountHelper

class HideKeyboardClickListener(private val fragment: ChatMainFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.hideKeyBoard()
    AccountHelper.postDelayed(fragment.tag, Runnable { ChatOptionsClickListener(fragment).onClick(v) }, 100L)
  }

}
