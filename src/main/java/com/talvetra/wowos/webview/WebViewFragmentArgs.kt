/*
 * Converts the web view screen's title, url, type and actId arguments between a typed object and a
 * Bundle. toBundle writes all four keys. fromBundle reads them back and throws if title or url is
 * missing or null. It falls back to 0 for a missing type and to null for a missing actId.
 */
package com.talvetra.wowos.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val title: String,
  val url: String,
  val type: Int = 0,
  val actId: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // All four keys are always written, so fromBundle on the result gives an equal object; a null
    // actId is stored as a present key whose value is null.
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    result.putInt("type", this.type)
    result.putString("actId", this.actId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __type : Int
      if (bundle.containsKey("type")) {
        // A present type key is read as an Int; an absent one gives 0, the same as the constructor
        // default.
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      val __actId : String?
      if (bundle.containsKey("actId")) {
        __actId = bundle.getString("actId")
      } else {
        __actId = null
      }
      return WebViewFragmentArgs(__title, __url, __type, __actId)
    }
  }
}
