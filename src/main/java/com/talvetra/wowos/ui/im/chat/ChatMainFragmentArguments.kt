package com.talvetra.wowos.ui.im.chat

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Supplies the given [Fragment]'s arguments, failing when it has none. */
class ChatMainFragmentArguments(private val fragment: Fragment) : () -> Bundle {
  /**
   * The arguments are read on every call, so they must be set before the first invoke.
   */
  override fun invoke(): Bundle =
    fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
