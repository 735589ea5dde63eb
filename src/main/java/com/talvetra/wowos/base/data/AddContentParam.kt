/*
 * Parcelable request carrying a feed id and its text, with action defaulting to "0".
 */
package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddContentParam(
  val fid: String="",//Feed ID
  val feedContents: String="",//文本信息
  val action: String="0"
) : Parcelable
