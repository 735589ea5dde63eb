/*
 * Holds the arguments for a navigation destination, packing them into a Bundle with toBundle and
 * rebuilding them with fromBundle, using the same string key for each field in both directions.
 * fromBundle decides which keys are required: feedList, sessoinId and from must be present or it
 * throws IllegalArgumentException. position, transition, total and title fall back to the same
 * defaults the constructor declares.
 */
package com.talvetra.wowos.ui.im.chat

import android.os.Bundle

import com.talvetra.wowos.base.bean.network.FeedBean

import androidx.navigation.NavArgs

data class ChatSecondFragmentArgs(
  val feedList: Array<FeedBean>?,
  val position: Int = 0,
  val sessoinId: String,
  val transition: Boolean = false,
  val from: String,
  val total: Int = 0,
  val title: String = " "
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putParcelableArray accepts null, so a null feedList is still written under its key, and
    // fromBundle reads that back as null instead of rejecting it as missing.
    result.putParcelableArray("feedList", this.feedList)
    result.putInt("position", this.position)
    result.putString("sessoinId", this.sessoinId)
    result.putBoolean("transition", this.transition)
    result.putString("from", this.from)
    result.putInt("total", this.total)
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatSecondFragmentArgs {
      // The class loader is set before any parcelable is read so that the FeedBean elements can be
      // unparceled with this app's classes.
      bundle.setClassLoader(ChatSecondFragmentArgs::class.java.classLoader)
      val __feedList : Array<FeedBean>?
      if (bundle.containsKey("feedList")) {
        // getParcelableArray returns an array of Parcelable, so each element is cast into a new
        // FeedBean array; an element of another type would throw ClassCastException.
        val __array = bundle.getParcelableArray("feedList")
        if (__array != null) {
          __feedList = Array(__array.size) { __array[it] as FeedBean }
        } else {
          __feedList = null
        }
      } else {
        // feedList has no default, so a missing key throws even though a present null value is
        // allowed.
        throw IllegalArgumentException("Required argument \"feedList\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      // sessoinId and from must be non-null whether or not their key is present: a missing key and
      // a null value both throw.
      val __sessoinId : String?
      if (bundle.containsKey("sessoinId")) {
        __sessoinId = bundle.getString("sessoinId")
        if (__sessoinId == null) {
          throw IllegalArgumentException("Argument \"sessoinId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessoinId\" is missing and does not have an android:defaultValue")
      }
      val __transition : Boolean
      if (bundle.containsKey("transition")) {
        __transition = bundle.getBoolean("transition")
      } else {
        __transition = false
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      val __total : Int
      if (bundle.containsKey("total")) {
        __total = bundle.getInt("total")
      } else {
        __total = 0
      }
      // title is the one optional String: a missing key gives the single-space default, but a key
      // holding null still throws.
      val __title : String
      if (bundle.containsKey("title")) {
        val __titleTypeAssert = bundle.getString("title")
        if (__titleTypeAssert != null) {
          __title = __titleTypeAssert
        } else {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        __title = " "
      }
      return ChatSecondFragmentArgs(__feedList, __position, __sessoinId, __transition, __from,
          __total, __title)
    }
  }
}
