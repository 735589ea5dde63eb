package com.talvetra.wowos.ui.im.chat

import android.view.View
import j.j.n.a.a

class HideKeyboardClickListener(private val fragment: ChatMainFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.hideKeyBoard()
    // The keyboard is hidden before this call, which is given 100 ms.
    a.b.a(fragment.tag, Runnable { fragment.dialog.showDialog(fragment.listOption) }, 100L)
  }

}
