/*
 * Holds the view list screen's two navigation arguments and moves them into and out of a Bundle
 * under the keys "timeStamp" and "isLikeList". fromBundle falls back to 0 and false for any
 * missing key, the same defaults the constructor uses.
 */
package com.talvetra.wowos.ui.viewlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewListFragmentArgs(
  val timeStamp: Long = 0,
  val isLikeList: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("timeStamp", this.timeStamp)
    result.putBoolean("isLikeList", this.isLikeList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewListFragmentArgs {
      bundle.setClassLoader(ViewListFragmentArgs::class.java.classLoader)
      val __timeStamp : Long
      // Each key is checked explicitly, so an absent entry gets the declared default.
      if (bundle.containsKey("timeStamp")) {
        __timeStamp = bundle.getLong("timeStamp")
      } else {
        __timeStamp = 0L
      }
      val __isLikeList : Boolean
      if (bundle.containsKey("isLikeList")) {
        __isLikeList = bundle.getBoolean("isLikeList")
      } else {
        __isLikeList = false
      }
      return ViewListFragmentArgs(__timeStamp, __isLikeList)
    }
  }
}
