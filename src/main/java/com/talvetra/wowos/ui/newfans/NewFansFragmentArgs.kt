/*
 * Carries the single timeStamp navigation argument between a Bundle and a typed object, defaulting
 * to 0 when it is absent.
 */
package com.talvetra.wowos.ui.newfans

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewFansFragmentArgs(
  val timeStamp: Long = 0L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("timeStamp", this.timeStamp)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewFansFragmentArgs {
      // Set before reading so that the bundle unmarshals with this class's loader.
      bundle.classLoader = NewFansFragmentArgs::class.java.classLoader
      val __timeStamp : Long
      if (bundle.containsKey("timeStamp")) {
        __timeStamp = bundle.getLong("timeStamp")
      } else {
        __timeStamp = 0L
      }
      return NewFansFragmentArgs(__timeStamp)
    }
  }
}
