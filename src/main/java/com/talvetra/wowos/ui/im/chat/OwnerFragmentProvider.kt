/*
 * Function object that returns the same Fragment it was built with on every call.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.fragment.app.Fragment

public class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
